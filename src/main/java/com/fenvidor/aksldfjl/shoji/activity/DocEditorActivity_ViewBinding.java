/*
 * Connects a DocEditorActivity to its views. The constructor looks up five views by id and stores
 * them in the activity's fields. It then looks up seven buttons, keeps each in a field of its own,
 * and gives each a listener that calls the activity's matching no-argument method. unbind reverses
 * this in the same shape: it nulls the activity's view fields, then clears each button's listener
 * and reference. A binding can be unbound only once.
 */
package com.fenvidor.aksldfjl.shoji.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;

/**
 * Binds DocEditorActivity's views and the clicks of its bottom buttons (menu, colours, line
 * height, picture, link, table), and undoes both on unbind.
 */
public class DocEditorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private DocEditorActivity target;

  /**
   * Hold the clicked views so unbind can remove the listeners that capture the activity.
   */
  private View viewIvAction;
  private View viewIvTextColor;
  private View viewIvHighlight;
  private View viewIvLineHeight;
  private View viewIvInsertImage;
  private View viewIvLink;
  private View viewIvTable;

  @UiThread
  public DocEditorActivity_ViewBinding(DocEditorActivity target) {
    // Lookups search under the window's decor view, so they only find views once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocEditorActivity_ViewBinding(final DocEditorActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has another type. The
    // quoted text names the field or method in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WebView.class);
    target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
    target.llActionBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_bar_container, "field 'llActionBarContainer'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_ad_view, "field 'bannerView'", FrameLayout.class);
    // Debouncing drops quick repeat taps, so one tap opens one screen or sends one command.
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClickAction'");
    viewIvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on. Each handler learns which button was pressed only
        // from which method is called.
        target.onClickAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_color, "method 'onClickTextColor'");
    viewIvTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_highlight, "method 'onClickHighlight'");
    viewIvHighlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line_height, "method 'onClickLineHeight'");
    viewIvLineHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLineHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insert_image, "method 'onClickInsertImage'");
    viewIvInsertImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link, "method 'onClickInsertLink'");
    viewIvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_table, "method 'onClickInsertTable'");
    viewIvTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertTable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocEditorActivity target = this.target;
    // A second unbind fails here, before any field is touched, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeat call is caught even though this method goes
    // on using the local copy.
    this.target = null;

    // From here on the activity's view fields are null, so code running after unbind must not use
    // them.
    target.mWebView = null;
    target.flAction = null;
    target.llActionBarContainer = null;
    target.mTopBar = null;
    target.bannerView = null;

    // Each listener is cleared before its field is nulled, since the field is the only handle to
    // that button here.
    viewIvAction.setOnClickListener(null);
    viewIvAction = null;
    viewIvTextColor.setOnClickListener(null);
    viewIvTextColor = null;
    viewIvHighlight.setOnClickListener(null);
    viewIvHighlight = null;
    viewIvLineHeight.setOnClickListener(null);
    viewIvLineHeight = null;
    viewIvInsertImage.setOnClickListener(null);
    viewIvInsertImage = null;
    viewIvLink.setOnClickListener(null);
    viewIvLink = null;
    viewIvTable.setOnClickListener(null);
    viewIvTable = null;
  }
}
