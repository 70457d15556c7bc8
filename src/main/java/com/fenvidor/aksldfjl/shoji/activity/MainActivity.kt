/*
 * Builds the main screen: a row of four QMUITabSegment tabs bound to a QMUIViewPager holding four
 * fragments, plus a full-screen video ad and a small banner unless ads are disabled. init applies
 * a fade transition, then initView builds tabs before pages, then the ads load. Tabs and pages are
 * added in the same order and setupWithViewPager links them by index, so the two lists must stay
 * aligned.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.fenvidor.aksldfjl.shoji.ad.AdConfig
import com.fenvidor.aksldfjl.shoji.ad.AdManager
import com.fenvidor.aksldfjl.shoji.adapter.FragmentAdapter
import com.fenvidor.aksldfjl.shoji.base.BaseFragment
import com.fenvidor.aksldfjl.shoji.fragment.Main3Fragment
import com.fenvidor.aksldfjl.shoji.fragment.SettingFragment
import com.fenvidor.aksldfjl.shoji.fragment.Tab2SubFragment
import com.fenvidor.aksldfjl.shoji.fragment.WpMubanTopTabSegmentFragment

class MainActivity : AdActivity() {

    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initView()
        showDialogAd()
    }

    private fun showDialogAd() {
        // With ads disabled, neither the video ad nor the banner is shown.
        if (AdConfig.adDisable) {
            return
        }
        AdManager.getInstance()
            .setActivity(this)
            .loadFullVideoAd(false)
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))
    }

    private fun initView() {
        //加载公共viewpage Fragment tab
        initTabs()
        //加载content
        initPages()
    }

    private fun initTabs() {
        // Pages change only through tab taps, not by swiping.
        findViewById<QMUIViewPager>(R.id.pager).setSwipeable(false)

        // One builder is reused for all four tabs; getTab resets the drawables, text and colours
        // on each call, so values from an earlier tab do not carry over.
        val builder = findViewById<QMUITabSegment>(R.id.tabs).tabBuilder()
        // Equal normal and selected sizes (13sp) keep selected text from growing; grey marks
        // normal and blue marks selected.
        builder.setSelectedIconScale(1f)
            .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
            .setColor(Color.parseColor("#AAAAAA"), Color.parseColor("#344ED8"))
            .setDynamicChangeIconColor(false)
        findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(getTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "首页"))
        findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(getTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "文档"))
        findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(getTab(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, "教学"))
        findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(getTab(builder, R.mipmap.tab4_nor, R.mipmap.tab4_sel, "我的"))

        // Makes the segment render the tabs just added.
        findViewById<QMUITabSegment>(R.id.tabs).notifyDataChanged()
    }

    private fun getTab(
        builder: QMUITabBuilder,
        normalDrawableId: Int,
        selectedDrawableId: Int,
        text: String
    ): QMUITab {
        return builder
            .setNormalDrawable(ContextCompat.getDrawable(this, normalDrawableId))
            .setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableId))
            .setText(text)
            .setColor(Color.parseColor("#AAAAAA"), Color.parseColor("#344ED8"))
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this)
    }

    private fun initPages() {
        // Order must match the tabs in initTabs, since selection maps by index.
        var page = ArrayList<BaseFragment>()
        page.add(WpMubanTopTabSegmentFragment())
        page.add(Tab2SubFragment())
        page.add(Main3Fragment())
        page.add(SettingFragment())
        findViewById<QMUIViewPager>(R.id.pager).adapter = FragmentAdapter(supportFragmentManager, page)//加载适配器
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs does
        // not destroy and rebuild pages.
        findViewById<QMUIViewPager>(R.id.pager).offscreenPageLimit = page.size
        // Passing false keeps the tabs built in initTabs instead of replacing them with adapter
        // titles.
        findViewById<QMUITabSegment>(R.id.tabs)
            .setupWithViewPager(findViewById(R.id.pager), false)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }
}
