/*
 * Binds each Main4Model to an item_video row, loading the icon by Glide into iv and setting the
 * title text. It draws the same fields as Main4Adapter but with a different layout.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.Main4Model;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<Main4Model, BaseViewHolder> {
    public VideoAdapter(List<Main4Model> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main4Model data) {
        Glide.with(getContext()).load(data.getIcon()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.title, data.getTitle());
    }
}
