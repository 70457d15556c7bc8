/*
 * Binds MubanDetailActivity's views. It looks up six views under a root view and assigns them to
 * the activity's fields. The download button also gets a click listener that forwards to
 * onViewClick. unbind nulls the fields and removes that listener.
 */
package com.fenvidor.aksldfjl.shoji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;

public class MubanDetailActivity_ViewBinding implements Unbinder {
  private MubanDetailActivity target;

  /**
   * Kept so unbind can detach the click listener. The field on target is nulled first, so this
   * reference is still needed.
   */
  private View viewBtnDownload;

  @UiThread
  public MubanDetailActivity_ViewBinding(MubanDetailActivity target) {
    // The decor view is used as root, so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MubanDetailActivity_ViewBinding(final MubanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SubsamplingScaleImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // One lookup serves both the field and the listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClick'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    viewBtnDownload = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // A quick double tap therefore starts one permission request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id onViewClick checks.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MubanDetailActivity target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.bannerView = null;
    target.btnDownload = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
  }
}
