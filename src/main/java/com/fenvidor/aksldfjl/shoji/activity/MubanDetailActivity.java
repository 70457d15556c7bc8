/*
 * Shows one template that arrives as JSON in the "entity" extra. It loads a preview image scaled
 * to the screen width and lets the user toggle a favourite, stored as LitePal rows with
 * collectionFlag 1. Downloading runs as a chain: storage permission, then fetching the download
 * address, then saving the file under Downloads/lucky, then recording it and posting an event.
 * entityVo is shared by every step. isCollection mirrors the stored favourite state and drives the
 * top-bar icon.
 */
package com.fenvidor.aksldfjl.shoji.activity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.ad.AdActivity;
import com.fenvidor.aksldfjl.shoji.entity.DownloadModel;
import com.fenvidor.aksldfjl.shoji.entity.DownloadUrlEntity;
import com.fenvidor.aksldfjl.shoji.entity.MubanEntityVo;
import com.fenvidor.aksldfjl.shoji.entity.Tab2InitListEvent;
import com.fenvidor.aksldfjl.shoji.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class MubanDetailActivity extends AdActivity {
    private static final String TAG = "MubanDetailActivity";
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.iv)
    SubsamplingScaleImageView iv;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.btnDownload)
    Button btnDownload;
    private MubanEntityVo entityVo;
    /**
     * Set by initCollection from the database and flipped by clickCollection. updateCollectionIcon
     * reads it.
     */
    private boolean isCollection = false;
    private SharedPreferences sp;
    private ImageButton collectionButton;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_muban_detail;
    }

    @Override
    protected void init() {
        topBar.setTitle("模板详情");
        topBar.addLeftImageButton(R.mipmap.my_back_icon, R.id.top_bar_left_image).setOnClickListener((v -> finish()));
        collectionButton = topBar.addRightImageButton(R.mipmap.ic_collection, R.id.top_bar_right_image);
        collectionButton.setOnClickListener(v -> clickCollection());
        sp = getSharedPreferences("collection_list", MODE_PRIVATE);
        String data = getIntent().getStringExtra("entity");

        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so a missing extra reaches the finish()
        // branch below.
        entityVo = gson.fromJson(data, MubanEntityVo.class);

        if (entityVo == null) {
            finish();
            return;
        }

        tvTitle.setText(entityVo.getTitle());
        tvDesc.setText(entityVo.getTitle());

        // downloadOnly yields a local file, so its dimensions can be read from disk and the image
        // view can load it by URI.
        Glide.with(this).load(entityVo.getImgUrl()).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, @androidx.annotation.Nullable Transition<? super File> transition) {
                iv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                // Min and max scale are the same value, so zoom is locked at "image width fills
                // screen width".
                iv.setMinScale(getFitWidthScale(resource));
                iv.setMaxScale(getFitWidthScale(resource));
                iv.setImage(ImageSource.uri(Uri.fromFile(resource)),
                        new ImageViewState(getFitWidthScale(resource), new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            }
        });

        initCollection();
        updateCollectionIcon();

        showSecondPage_SmallBanner(bannerView);
    }

    /**
     * Screen width divided by image width. For example, 1080 px screen / 720 px image = 1.5.
     */
    private float getFitWidthScale(File resource) {
        float screen = getWindowManager().getDefaultDisplay().getWidth();
        float imgW = getImageWidth(resource);
        return screen / imgW;
    }

    private float getImageWidth(File resource) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth is filled without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resource.getAbsolutePath(), opts);
        return opts.outWidth;
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
    }

    @OnClick(R.id.btnDownload)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnDownload) {
            requestDownloadPermission();
        }
    }

    private void requestDownloadPermission() {
        // Downloading starts only when every requested permission is granted. A partial grant
        // shows a toast instead.
        XXPermissions.with(mContext)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getDownloadUrl();
                        } else {
                            Toast.makeText(mContext, "无法访问本地存储", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Scans all stored rows and stops at the first one with the same entityId and collectionFlag
     * 1.
     */
    private void initCollection() {
        isCollection = false;

        List<MubanEntityVo> all = LitePal.findAll(MubanEntityVo.class);
        if (all.size() > 0) {
            for (MubanEntityVo vo : all) {
                if (vo.getCollectionFlag() == 1 && vo.getEntityId() == entityVo.getEntityId()) {
                    isCollection = true;
                    return;
                }
            }
        }
    }


    private void clickCollection() {
        // The in-memory flag flips first, and the branch then persists the new state.
        isCollection = !isCollection;
        if (isCollection) {//添加
            showNoIconTip(iv, "收藏成功");
            entityVo.setCollectionFlag(1);
            entityVo.save();
        } else {//移除
            entityVo.setCollectionFlag(0);
            // Deletes every favourite row for this entityId, so repeated saves are all removed at
            // once.
            LitePal.deleteAll(MubanEntityVo.class, "entityId=" + entityVo.getEntityId() + " and collectionFlag=1");

        }
        updateCollectionIcon();
    }

    private void getDownloadUrl() {
        // Every later path hides this loading view: the error branch here, the path guard, and
        // both outcomes of the file download.
        showLoading("正在下载");
        RxHttp.get("https://api.download-service.example/v1/down/addr")
                .add("goodsId", entityVo.getEntityId())
                .asClass(DownloadUrlEntity.class)
                .to(RxLife.toMain(MubanDetailActivity.this))
                .subscribe(entity -> {
                    // The address from the response becomes the URL, and the template title
                    // becomes the file name.
                    downloadFile(entity.getData().getDownAddr(), entityVo.getTitle());
                }, throwable -> {
                    hideLoading();
                    showErrorTip(iv, "下载失败");
                });
    }

    private void downloadFile(String url, String fileName) {
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

        String finalDir = basePath + "/lucky/download";
        File dirFile = new File(finalDir);
        if (!dirFile.exists()) {
            // mkdirs on lucky/download also creates its parent lucky, which is where destFile is
            // written.
            dirFile.mkdirs();
        }
        // The extension is taken from the last '.' of the URL to its end. For example, title "Foo"
        // with url ".../b.zip" gives ".../lucky/Foo.zip".
        String destFile = basePath + "/lucky/" + fileName + url.substring(url.lastIndexOf("."), url.length());
        Log.d(TAG, "destAddr: " + destFile);
        // The title goes straight into the path, so separators or ".." in it could point outside
        // lucky. Such a path is refused.
        if (!isInsideDir(new File(basePath, "lucky"), new File(destFile))) {
            hideLoading();
            showErrorTip(iv, "下载失败");
            return;
        }

        RxHttp.get(url)
                .asDownload(destFile)
                .to(RxLife.toMain(MubanDetailActivity.this))
                .subscribe(res -> {
                    hideLoading();
                    File resFile = new File(destFile);
                    // Records size, path and downloaded flag on the entity and saves it, so the
                    // stored row reflects the download.
                    entityVo.setFileSize(FileUtils.getFileSize(resFile));
                    entityVo.setLocalFilePath(destFile);
                    entityVo.setDownloadFlag(1);
                    entityVo.save();
                    // Also listed by DownloadActivity, as Main3ItemDetailsActivity's downloads are.
                    DownloadModel model = new DownloadModel();
                    model.setTitle(entityVo.getTitle());
                    model.setPath(destFile);
                    model.save();

                    // Notifies EventBus subscribers with a Tab2InitListEvent carrying 1.
                    EventBus.getDefault().post(new Tab2InitListEvent(1));
                    showSuccessTip(iv, "下载成功");
                }, throwable -> {
                    hideLoading();
                    showErrorTip(iv, "下载失败");
                });
    }

    private void updateCollectionIcon() {
        // Selected icon when a favourite, plain icon otherwise.
        collectionButton.setImageResource(isCollection ? R.mipmap.ic_collection_sel : R.mipmap.ic_collection);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "/x/lucky2/f" from matching the
            // prefix "/x/lucky". Canonical paths resolve ".." before the comparison.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the download is refused.
            return false;
        }
    }


}
