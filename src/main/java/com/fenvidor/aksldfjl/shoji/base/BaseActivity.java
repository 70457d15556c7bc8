package com.fenvidor.aksldfjl.shoji.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout from getContentViewId, binds the ButterKnife fields, then
 * calls init; it also shows the loading and tip dialogs and routes back presses through
 * doOnBackPressed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** How long a tip stays on screen. */
    private static final long TIP_MILLIS = 1500;

    protected BaseActivity activity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        // The layout is set before binding, since ButterKnife looks the views up in it.
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // init runs last, so the bound fields, activity and mContext are all set by then.
        init();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed while the window still exists, so it does not outlive the
        // activity.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    public void showLoading(String msg) {
        // Any loading dialog already shown is closed first; only one is held, and a replaced one
        // could no longer be dismissed.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showSuccessTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    public void showErrorTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showNormalTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    public void showNoIconTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    /** Shows a tip and closes it again after TIP_MILLIS, timed on the given view. */
    private void showTip(View view, int iconType, String msg) {
        // A finishing activity shows no tip, so no dialog opens on a window about to go.
        if (isFinishing()) {
            return;
        }
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tip.show();
        // view must not be null; the tip closes itself and is not kept.
        view.postDelayed(tip::dismiss, TIP_MILLIS);
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** What back does; screens that ask before closing override it. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /** Called on the return from the system permission screen that XXPermissions opened. */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to subclasses; those overriding this must call super to
        // keep the permission return.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }
}
