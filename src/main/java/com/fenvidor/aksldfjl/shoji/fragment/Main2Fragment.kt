/*
 * Inflates the fragment_tb2 layout and does no widget setup of its own.
 */
package com.fenvidor.aksldfjl.shoji.fragment

import com.tencent.smtt.sdk.TbsReaderView
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseFragment

class Main2Fragment : BaseFragment() {
    private lateinit var tbsReaderView: TbsReaderView

    override fun initKotlinWidget() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tb2
    }

}
