/*
 * Wires the mine tab. init sets the top bar title and gives every id in ROWS the same handler,
 * onRowClick. That handler maps the clicked view's id to a destination: six rows start a screen
 * through open, and the two policy rows call PrivacyActivity.showRule with ShowPolicy or
 * ShowUserAgreement. ROWS and the branches must name the same ids. An id only in ROWS gets a
 * listener that does nothing, and an id only in a branch is never reached.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.activity.AboutUsActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocEditorActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocumentAddActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocumentListActivity;
import com.fenvidor.aksldfjl.shoji.activity.DownloadActivity;
import com.fenvidor.aksldfjl.shoji.activity.PrivacyActivity;
import com.fenvidor.aksldfjl.shoji.activity.WordListActivity;
import com.fenvidor.aksldfjl.shoji.base.BaseFragment;

/**
 * Mine tab: one row per screen that the other tabs don't reach.
 */
public class SettingFragment extends BaseFragment {

    /**
     * Each id must exist in fragment_setting, since init calls setOnClickListener directly on the
     * result of findViewById.
     */
    private static final int[] ROWS = {R.id.tv_my_docs, R.id.tv_new_doc, R.id.tv_new_mind_map,
            R.id.tv_mind_maps, R.id.tv_downloads, R.id.tv_about_us, R.id.tv_privacy_policy,
            R.id.tv_user_agreement};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        requireView().<QMUITopBarLayout>findViewById(R.id.topbar).setTitle("我的");
        // requireView is valid because BaseFragment calls init from onViewCreated.
        for (int id : ROWS) {
            requireView().findViewById(id).setOnClickListener(this::onRowClick);
        }
    }

    private void onRowClick(View view) {
        // Ids are compared one by one, and an id matching no branch does nothing.
        int id = view.getId();
        if (id == R.id.tv_my_docs) {
            open(WordListActivity.class);
        } else if (id == R.id.tv_new_doc) {
            open(DocEditorActivity.class);
        } else if (id == R.id.tv_new_mind_map) {
            open(DocumentAddActivity.class);
        } else if (id == R.id.tv_mind_maps) {
            open(DocumentListActivity.class);
        } else if (id == R.id.tv_downloads) {
            open(DownloadActivity.class);
        } else if (id == R.id.tv_about_us) {
            open(AboutUsActivity.class);
        } else if (id == R.id.tv_privacy_policy) {
            PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
        } else if (id == R.id.tv_user_agreement) {
            PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
        }
    }

    /**
     * Starts the screen with a plain Intent carrying no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(getContext(), screen));
    }
}
