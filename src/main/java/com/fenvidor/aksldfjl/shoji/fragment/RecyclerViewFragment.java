/*
 * Shows one template category in a two-column grid. setCategoryItemId must run before the page is
 * shown, because init reads the id with requireArguments, which throws when no arguments were set.
 * init builds the adapter, then loadData requests page "1" through RxHttp. showEmpty sets the
 * status text and shows it only while the adapter holds no items. A tapped template is turned into
 * JSON with Gson and sent to MubanDetailActivity as the "entity" extra.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.activity.MubanDetailActivity;
import com.fenvidor.aksldfjl.shoji.adapter.MubanImgAdapter;
import com.fenvidor.aksldfjl.shoji.base.BaseFragment;
import com.fenvidor.aksldfjl.shoji.entity.MubanEntityVo;
import com.fenvidor.aksldfjl.shoji.entity.MubanListEntity;
import com.fenvidor.aksldfjl.shoji.entity.MubanReqMsg;

import rxhttp.wrapper.param.RxHttp;

/**
 * One template category: loads its first page from the template server and shows it in a
 * two-column grid; a tap opens MubanDetailActivity with the template as JSON.
 */
public class RecyclerViewFragment extends BaseFragment {

    private TextView emptyView;
    private MubanImgAdapter adapter;

    /**
     * Replaces any earlier arguments. It must run before the page is added, since setArguments
     * throws once the fragment's state is saved.
     */
    public void setCategoryItemId(String categoryItemId) {
        // Kept in the arguments, which a page restored with its recreated activity still has.
        Bundle arguments = new Bundle();
        arguments.putString("categoryItemId", categoryItemId);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void init() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        emptyView = requireView().findViewById(R.id.empty_view);
        adapter = new MubanImgAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getContext(), MubanDetailActivity.class);
            intent.putExtra("entity", new Gson().toJson(adapter.getItem(position)));
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // Only the first page is requested. getString returns null if the arguments lack the key.
        loadData(MubanReqMsg.getInstance("1", requireArguments().getString("categoryItemId")));
    }

    private void loadData(MubanReqMsg msg) {
        // The loading text stays visible with whatever visibility the layout gave it until a reply
        // or error reaches showEmpty.
        emptyView.setText("正在加载...");
        // RxLife.toMain delivers the result on the main thread and drops it once this fragment is
        // destroyed, so the callbacks may touch views.
        RxHttp.get("https://api.download-service.example/v1/goods/list")
                .add("categoryItemId", msg.categoryItemId)
                .add("page", msg.page)
                .asClass(MubanListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // A null data list leaves the grid as it was. Otherwise the page's items go to
                    // the adapter through clearAddData.
                    if (entity.data != null) {
                        adapter.clearAddData(entity.data);
                    }
                    // Also runs on success: the empty text becomes visible only if the reply left
                    // the adapter empty, for example when data was null or an empty list.
                    showEmpty("暂无模板");
                }, throwable -> showEmpty("加载失败"));
    }

    private void showEmpty(String text) {
        emptyView.setText(text);
        // Visibility follows the adapter's items, not the outcome, so a failure shows its text
        // only when the grid has nothing to show.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
