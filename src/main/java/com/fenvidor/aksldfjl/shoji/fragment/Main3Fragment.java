/*
 * Builds the teaching tab when BaseFragment calls init after the view exists. Each CATEGORIES
 * title is inflated as an item_category TextView into the ll_category row, and a tap passes that
 * title to MoreActivity.startMore. The video list joins getTab3Top and getTab3Down into one new
 * list, top entries first. A tap passes the item's title and rawUrl to SimplePlayer.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.activity.MoreActivity;
import com.fenvidor.aksldfjl.shoji.activity.SimplePlayer;
import com.fenvidor.aksldfjl.shoji.adapter.Tab3Adapter;
import com.fenvidor.aksldfjl.shoji.base.BaseFragment;
import com.fenvidor.aksldfjl.shoji.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Teaching tab: the category buttons that open MoreActivity, then the teaching videos (top rows,
 * then the lower rows), each played in SimplePlayer on a tap.
 */
public class Main3Fragment extends BaseFragment {

    /** The categories MoreActivity.loadData knows, in the order shown. */
    private static final String[] CATEGORIES = {"精彩视频", "实用操作", "基础入门", "精选教学", "热门教程"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main3;
    }

    @Override
    protected void init() {
        // requireView is valid here because init runs from onViewCreated.
        requireView().<QMUITopBarLayout>findViewById(R.id.topbar).setTitle("教学");
        LinearLayout llCategory = requireView().findViewById(R.id.ll_category);
        RecyclerView list = requireView().findViewById(R.id.list);
        for (String title : CATEGORIES) {
            // With attachToRoot false, inflate returns the TextView itself, which the cast needs,
            // while llCategory still supplies its layout params. addView does the attaching.
            TextView category = (TextView) getLayoutInflater().inflate(R.layout.item_category, llCategory, false);
            category.setText(title);
            // Each lambda captures its own loop title, so each button opens its own category.
            // getContext is read at tap time.
            category.setOnClickListener(v -> MoreActivity.startMore(getContext(), title));
            llCategory.addView(category);
        }
        // Copying into a new ArrayList means the addAll below grows only this list, not the one
        // getTab3Top returned.
        List<DataModel> videos = new ArrayList<>(DataModel.getTab3Top());
        videos.addAll(DataModel.getTab3Down());
        Tab3Adapter adapter = new Tab3Adapter(videos);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's data, for example position 0 is the first top entry.
            DataModel model = adapter.getItem(position);
            SimplePlayer.Companion.playVideo(getContext(), model.title, model.rawUrl);
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }
}
