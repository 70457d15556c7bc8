/*
 * Fills the fragment's bound view fields from the inflated layout and clears them again. The
 * constructor sets all three at once; unbind nulls them and works only once per binding object.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;

/**
 * Binds the three views of Tab2SubFragment from the inflated layout. Each lookup is required and
 * throws if the id is missing.
 */
public class Tab2SubFragment_ViewBinding implements Unbinder {
  private Tab2SubFragment target;

  public Tab2SubFragment_ViewBinding(Tab2SubFragment target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    Tab2SubFragment target = this.target;
    // The first unbind nulls target, so a second call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.list = null;
    target.topbar = null;
  }
}
