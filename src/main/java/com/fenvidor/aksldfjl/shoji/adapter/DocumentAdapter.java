/*
 * Binds Document items to item_document rows, showing the title and time as text. The thumbnail is
 * loaded by Glide from the item's path, or a default image is shown when there is no path.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.Document;

import java.util.List;

public class DocumentAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {
    public DocumentAdapter(List<Document> data) {
        super(R.layout.item_document, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Document data) {
        holder.setText(R.id.tv_item_document_title, data.getTitle());
        holder.setText(R.id.tv_item_document_time, data.getTime());
        //有缩略图时显示缩略图
        System.out.println("document.getThumbnailPath()" + data.getThumbnailPath());
        // Null or empty paths skip loading; a recycled row then drops the image it last showed.
        if (data.getThumbnailPath() != null && !data.getThumbnailPath().isEmpty()) {
            // Glide loads the path asynchronously into the row's image view and replaces any
            // earlier request on that view.
            Glide.with(getContext()).load(data.getThumbnailPath()).into((ImageView) holder.getView(R.id.iv));
        } else {
            // Clearing first cancels a load still pending from the row's previous item, so that
            // load cannot overwrite the default image set on the next line.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv));
            holder.setImageResource(R.id.iv, R.mipmap.img_default);
        }
    }
}
