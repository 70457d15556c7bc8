/*
 * Shows a list of drawable resource ids, one item_mine row per id, and sets each id directly as
 * the row's image.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer data) {
        holder.setImageResource(R.id.iv_item_mine, data);
    }
}
