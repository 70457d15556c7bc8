/*
 * Shows a fixed course list from Main4Model.getModels1. Tapping a course stores it in model and
 * asks for a video ad. When the base class reports the ad closed, fragmentAdClose plays the stored
 * course's url with SimplePlayer under its title.
 */
package com.fenvidor.aksldfjl.shoji.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.activity.SimplePlayer
import com.fenvidor.aksldfjl.shoji.ad.AdFragment
import com.fenvidor.aksldfjl.shoji.adapter.Main4Adapter
import com.fenvidor.aksldfjl.shoji.entity.Main4Model

class Main4Fragment : AdFragment() {
    private var model: Main4Model?=null

    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("人气课程")
        requireView().findViewById<RecyclerView>(R.id.recycler_main4_1).layoutManager = LinearLayoutManager(context)
        val adapter1 = Main4Adapter(Main4Model.getModels1())
        adapter1.setOnItemClickListener { adapter, view, position ->
            model =  adapter1.getItem(position)
            showVideoAd()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_main4_1).adapter = adapter1
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Nothing plays if no course has been tapped yet, since model stays null until the first
        // click.
        if(model!==null){
            SimplePlayer.playVideo(context, model!!.title, model!!.url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main4
    }
}
