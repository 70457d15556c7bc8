/*
 * Shows a top bar over a scrollable tab strip and a view pager, with one tab and one
 * RecyclerViewFragment page per entry in typeList. init calls initTabAndPager, which fills
 * typeList and then adds a tab and a page for each entry in the same loop, so tab i and page i
 * share a category. setupWithViewPager links strip and pager so that selecting one moves the
 * other. When started by a scheme, onCreate and refreshFromScheme only show the received arguments
 * in toasts.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.ad.AdFragment;
import com.fenvidor.aksldfjl.shoji.base.BaseFragment;
import com.fenvidor.aksldfjl.shoji.entity.MubanTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class WpMubanTopTabSegmentFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    QMUIViewPager mContentViewPager;
    /**
     * Filled by initType; its order sets the order of both tabs and pages.
     */
    private List<MubanTypeEntity> typeList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStartedByScheme()) {
            Toast.makeText(getContext(), "started by scheme", Toast.LENGTH_SHORT).show();
            Bundle arguments = getArguments();
            if(arguments != null) {
                // Bundle.getInt yields 0 when "mode" is missing, and getString yields null for a
                // missing "name".
                int mode = arguments.getInt("mode");
                String name = arguments.getString("name");
                Toast.makeText(getContext(), "mode = " + mode + "; name = " + name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void refreshFromScheme(Bundle data) {
        // Only shows the new name; the tabs and pages are left as they are.
        String name = data.getString("name");
        Toast.makeText(getContext(), "refreshFromScheme: name = " + name, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void init() {
        topbar.setTitle("首页");
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        initType();
        // 16dp in pixels, used both as the gap between tabs and as the strip's side padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        // One builder is reused; each build takes the text and colors set just before it.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        for (MubanTypeEntity typeEntity : typeList) {
            tabSegment.addTab(
                    builder.setText(typeEntity.getTitle()).setColor(Color.parseColor("#4F6679"),Color.parseColor("#344ED8")).build(getContext())
            );
            RecyclerViewFragment fragment = new RecyclerViewFragment();
            // Each page gets its category tag, such as "36" for the first entry.
            fragment.setCategoryItemId(typeEntity.getTag());
            fragments.add(fragment);
        }
        tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setPadding(space, 0, space, 0);
        // Called after all tabs are added so the strip shows them.
        tabSegment.notifyDataChanged();

        // The child fragment manager keeps the pages owned by this fragment.
        mContentViewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
        mContentViewPager.setCurrentItem(0,false);
        // Passing false keeps the tabs built above instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(mContentViewPager, false);

    }

    private void initType() {
        // Tag first, then title; the tags are not in numeric order, and list order alone decides
        // tab order.
        typeList.add(new MubanTypeEntity("36", "求职简历"));
        typeList.add(new MubanTypeEntity("38", "商务合同"));
        typeList.add(new MubanTypeEntity("37", "毕业论文"));
        typeList.add(new MubanTypeEntity("42", "职场办公"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_viewpager_layout;
    }

    /**
     * Hands out the pages built in initTabAndPager by position; the count is the number of
     * categories.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
