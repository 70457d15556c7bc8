/*
 * Binds each DownloadModel in the given list to an item_download row and shows only its title. The
 * list is passed straight to the base adapter.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.DownloadModel;

import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter<DownloadModel, BaseViewHolder> {
    public DownloadAdapter(List<DownloadModel> data) {
        super(R.layout.item_download, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadModel data) {
        holder.setText(R.id.tv_item, data.getTitle());
    }
}
