/*
 * Sets up process-wide state when the app starts and supplies the folders other code reads and
 * writes. attachBaseContext installs MultiDex before onCreate runs. onCreate then stores the
 * static instance and a main-thread Handler, and initializes the swipe-back manager,
 * RxHttpManager, LitePal, UMConfigure pre-init and the QbSdk X5 environment. The path helpers
 * build absolute paths: one under the cache directory, and the rest under public media folders
 * inside a subfolder named by the app_name string. Most of them create the folder before returning
 * it. getContext returns null until onCreate has run, so static callers must run after the
 * application is created.
 */
package com.fenvidor.aksldfjl.shoji;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.fenvidor.aksldfjl.shoji.ad.AdConfig;
import com.fenvidor.aksldfjl.shoji.util.FileUtils;
import com.fenvidor.aksldfjl.shoji.util.RxHttpManager;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Bound to the main looper in onCreate, so posted work runs on the UI thread; it is null
     * before then.
     */
    public static Handler handler;
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK calls below, so QbSdk already gets a non-null getContext().
        context = this;
        handler = new Handler(context.getMainLooper());

        QMUISwipeBackActivityManager.init(this);

        RxHttpManager.init(this);

        LitePal.initialize(this);

        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

        // Both callbacks are empty, so nothing here learns whether X5 init succeeded.
        QbSdk.initX5Environment(getContext(), new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the init code there.
        MultiDex.install(this);
    }


    public String getCachePath() {
        // getExternalCacheDir can return null when external storage is not available; the internal
        // cache dir is then used. The returned path has no trailing slash, so callers append
        // "/name".
        File cacheFile = getExternalCacheDir();
        if (cacheFile == null || !cacheFile.exists()) {
            cacheFile = getCacheDir();
        }
        return cacheFile.getAbsolutePath();
    }

    public String getCacheTempPath() {
        // The path is returned even if mkdirs fails; its boolean result is only printed.
        File tempFile = new File(getCachePath() + "/temp");
        if (!tempFile.exists()) {
            boolean b = tempFile.mkdirs();
            System.out.println("getCacheTempPath: " + b);
        } else if (tempFile.isFile()) {
            boolean b = tempFile.mkdirs();
            System.out.println("getCacheTempPath: " + b);
        }
        return tempFile.getAbsolutePath();
    }

    public String getDatabasePath() {
        // Unlike the other helpers, this only builds the string and never creates the directory.
        return getCachePath() + "/databases";
    }

    public String getImgPath() {
        // Gives e.g. <Pictures>/<app_name>. Video, audio, download and doc paths follow the same
        // pattern under their own public directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public String getImgScanPath() {
        // Nested one level deeper, at <Pictures>/<app_name>/scan.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/" + getText(R.string.app_name) + "/scan";
        FileUtils.createFolder(path);
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public File getHuaweiThemeFile() {
        // Uses the same create-if-missing steps as getCacheTempPath, but under the external
        // storage root, and returns the File itself.
        File tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Huawei/Themes");
        if (!tempFile.exists()) {
            boolean b = tempFile.mkdirs();
            System.out.println("getHuaweiThemeFile: " + b);
        } else if (tempFile.isFile()) {
            boolean b = tempFile.mkdirs();
            System.out.println("getHuaweiThemeFile: " + b);
        }
        return tempFile;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public String getDocPath() {
        // DocEditorActivity writes newly saved documents here as <millis>.txt.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

}
