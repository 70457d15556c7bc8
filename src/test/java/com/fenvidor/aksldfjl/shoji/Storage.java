package com.fenvidor.aksldfjl.shoji;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/** Test helper: the all-files access that the storage screens ask for, granted or not. */
public final class Storage {

    private Storage() {
    }

    /** Robolectric has no external storage volume until told, which Environment's check needs. */
    public static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        // Must come before the next line, which reads getExternalStorageDirectory and would find
        // no volume without it.
        ShadowEnvironment.addExternalDir("sdcard");
        // as on a device, the public folders (Download, Pictures…) lie inside external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots per process, while Robolectric's storage is new for each test
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // The op is kept per uid and package, so both must be the app's; MODE_ERRORED is what a
        // refusal looks like.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }
}
