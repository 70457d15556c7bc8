/*
 * Binds Main1Model rows in two shapes. An item without a model shows only its time, and an item
 * with a model shows the model's title.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.Main1Model;

import java.util.List;

public class Main1Adapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {
    public Main1Adapter(List<Main1Model> data) {
        super(R.layout.item_main1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main1Model data) {
        // setGone with true hides a view, so exactly one of ll_item and tv_item1 is visible. Both
        // are set on every bind because rows are recycled.
        if (data.getModel() == null) {
            holder.setGone(R.id.ll_item, true);
            holder.setGone(R.id.tv_item1, false);
            holder.setText(R.id.tv_item1, data.getTime());
        } else {
            holder.setGone(R.id.ll_item, false);
            holder.setGone(R.id.tv_item1, true);
            holder.setText(R.id.tv_item2, data.getModel().getTitle());
        }
    }
}
