/*
 * Shows a list screen whose contents are chosen by a title passed in the launch intent. startMore
 * puts the title into the "title" extra. init reads it into mTitle, sets up the top bar and
 * adapter, then calls loadData to fill the list by exact title match. Tapping a row plays that
 * row's video.
 */
package com.fenvidor.aksldfjl.shoji.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.ad.AdActivity;
import com.fenvidor.aksldfjl.shoji.adapter.Tab3Adapter;
import com.fenvidor.aksldfjl.shoji.entity.DataModel;

import java.util.ArrayList;

public class MoreActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Tab3Adapter mAdapter;
    private String mTitle;

    /**
     * The title is the only input; loadData compares it to fixed strings, so callers must pass one
     * of them exactly.
     */
    public static void startMore(Context ctx,String title){
        Intent intent = new Intent(ctx, MoreActivity.class);
        intent.putExtra("title",title);
        ctx.startActivity(intent);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }


    @Override
    protected void init() {
        // Precondition: the intent must carry a "title" extra, because loadData calls equals on
        // mTitle.
        mTitle = getIntent().getStringExtra("title");
        topbar.setTitle(mTitle);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        mAdapter = new Tab3Adapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position comes from the adapter, so it indexes the same list that loadData
            // filled.
            DataModel model = mAdapter.getItem(position);
            SimplePlayer.Companion.playVideo(this, model.title, model.rawUrl);
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        loadData();
        showSecondPage_SmallBanner(bannerView);
    }

    private void loadData() {
        // A title that matches no branch adds nothing and leaves the list empty.
        if(mTitle.equals("精彩视频")){
            mAdapter.addData(DataModel.getShiyong());
        }else if(mTitle.equals("实用操作")){
            mAdapter.addData(DataModel.getShiyong());
        }else if(mTitle.equals("基础入门")){
            mAdapter.addData(DataModel.getBase());
        }else if(mTitle.equals("精选教学")){
            mAdapter.addData(DataModel.getJingxuan());
        }else if(mTitle.equals("热门教程")){
            mAdapter.addData(DataModel.getHot());
        }
    }
}
