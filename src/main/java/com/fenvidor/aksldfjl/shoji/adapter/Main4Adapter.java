/*
 * Binds each Main4Model to an item_main4 row, loading its icon through Glide and showing its
 * title.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.Main4Model;

import java.util.List;

public class Main4Adapter extends BaseQuickAdapter<Main4Model, BaseViewHolder> {
    public Main4Adapter(List<Main4Model> data) {
        super(R.layout.item_main4, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main4Model data) {
        // Glide loads the icon asynchronously into iv_item and cancels any earlier request on that
        // recycled view.
        Glide.with(getContext()).load(data.getIcon()).into((ImageView) holder.getView(R.id.iv_item));
        holder.setText(R.id.tv_item, data.getTitle());
    }
}
