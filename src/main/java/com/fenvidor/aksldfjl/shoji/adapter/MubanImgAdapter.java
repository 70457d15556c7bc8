/*
 * Binds MubanEntityVo items to rows that show a title and an image, and can replace the whole list
 * in one call.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.MubanEntityVo;
import com.fenvidor.aksldfjl.shoji.util.GlideRoundTransform;

import java.util.Collection;

public class MubanImgAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {

    public MubanImgAdapter( ) {
        super(R.layout.item_section_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo mubanEntity) {
        helper.setText(R.id.tv,mubanEntity.getTitle());
        // The placeholder shows until the image URL loads, and the image passes through
        // GlideRoundTransform with 5 as its argument.
        Glide.with(helper.itemView).load(mubanEntity.getImgUrl()).placeholder(R.mipmap.img_default).
                apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 5))).
                into((ImageView) helper.getView(R.id.iv));
    }

    public void clearAddData(Collection<? extends MubanEntityVo> newData) {
        // The size is read before clearing, and the removed range starts after any header rows.
        // With 2 headers and 4 items, positions 2 to 5 are reported removed, and then addData
        // appends and notifies the new items.
        int removed = getData().size();
        getData().clear();
        notifyItemRangeRemoved(getHeaderLayoutCount(), removed);
        super.addData(newData);
    }
}
