/*
 * Fills the three bound view fields of WpMubanTopTabSegmentFragment from the inflated layout, each
 * lookup requiring a view of the given type under its id. unbind clears them again.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.fenvidor.aksldfjl.shoji.R;

public class WpMubanTopTabSegmentFragment_ViewBinding implements Unbinder {
  private WpMubanTopTabSegmentFragment target;

  public WpMubanTopTabSegmentFragment_ViewBinding(WpMubanTopTabSegmentFragment target,
      View source) {
    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", QMUIViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    WpMubanTopTabSegmentFragment target = this.target;
    // The first unbind nulls target, so any further call throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.mContentViewPager = null;
    target.topbar = null;
  }
}
