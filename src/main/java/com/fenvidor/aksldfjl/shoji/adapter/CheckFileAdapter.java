/*
 * Binds each DocumentModel to one check_file_item row, showing a fixed icon, the title, and the
 * date after a fixed label. The item list is empty when the adapter is built and is supplied
 * later.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel itemData) {
        holder.setImageResource(R.id.img,R.mipmap.word_icon);
        holder.setText(R.id.title,itemData.getTitle());
        holder.setText(R.id.date,"创建时间 "+itemData.getDate());
    }
}
