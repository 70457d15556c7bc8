/*
 * Shows pickable media and keeps the selection in checkModels, with each tap toggling an item in
 * or out. New picks stop at maxCheckSize with a dialog, and convert draws each radio button from
 * that list. The adapter registers itself as its own click listener.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    /**
     * Holds the picked items in tap order; contains and remove rely on MediaModel equality.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();
    private final int maxCheckSize;

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel data) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(data.getPath()).into(imageView);
        RadioButton radioButton = holder.getView(R.id.rb_item);
        radioButton.clearFocus();
        // The checked state comes only from checkModels, so a recycled row never keeps a previous
        // item's check.
        radioButton.setChecked(checkModels.contains(data));
        TextView textView = holder.getView(R.id.tv_item);
        // Flag 0 hides the duration text; any other flag shows getDuration.
        if (data.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(data.getDuration());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel mediaModel = getItem(position);
        //判断是否选中项目
        if (checkModels.contains(mediaModel)) {
            checkModels.remove(mediaModel);
            notifyItemChanged(position);
        } else {
            // Removing is always allowed, but adding stops at the limit. With a limit of 9 and 9
            // picked, a tenth tap opens the dialog, and its unit is chosen by the tapped item's
            // flag.
            if (checkModels.size() >= maxCheckSize) {
                String unit = mediaModel.getFlag() == 0 ? "张图片" : "个视频";
                new QMUIDialog.MessageDialogBuilder(getContext())
                        .setMessage("最多" + maxCheckSize + unit + "！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .show();
            } else {
                checkModels.add(mediaModel);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the selection without
     * refreshing rows.
     */
    public ArrayList<MediaModel> getCheckModels() {
        return checkModels;
    }
}
