package com.fenvidor.aksldfjl.shoji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.DataModel;

import java.util.List;

/**
 * Type 1 rows use the top layout, types 2 and 0 the lower one.
 */
public class Tab3Adapter extends BaseMultiItemQuickAdapter<DataModel, BaseViewHolder> {
    public Tab3Adapter(List<DataModel> data) {
        super(data);
        addItemType(1, R.layout.item_tab3_top);
        addItemType(2, R.layout.item_tab3_down);
        // The category lists of MoreActivity are built with kind 0; they use the lower layout.
        addItemType(0, R.layout.item_tab3_down);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel data) {
        Glide.with(getContext()).load(data.img).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img));
        // Only kind 1 sets duration, presumably because only the top layout has that view.
        if (data.kind == 1) {
            holder.setText(R.id.duration, data.duration);
        }
        holder.setText(R.id.title, data.title);
    }
}
