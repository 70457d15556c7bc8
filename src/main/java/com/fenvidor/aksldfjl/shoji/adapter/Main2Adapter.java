/*
 * Binds each Main2Model to an item_main2 row, showing its icon as an image resource and its title
 * and type as text.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.Main2Model;

import java.util.List;

public class Main2Adapter extends BaseQuickAdapter<Main2Model, BaseViewHolder> {
    public Main2Adapter(List<Main2Model> data) {
        super(R.layout.item_main2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main2Model data) {
        // getIcon must be a drawable resource id, because setImageResource treats the int as one.
        holder.setImageResource(R.id.iv_item, data.getIcon());
        holder.setText(R.id.tv_item1, data.getTitle());
        holder.setText(R.id.tv_item2, data.getType());
    }
}
