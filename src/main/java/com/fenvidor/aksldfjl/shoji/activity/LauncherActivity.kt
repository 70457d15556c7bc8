package com.fenvidor.aksldfjl.shoji.activity

import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * Launch screen after the privacy gate: shows the app's mark and goes on to MainActivity.
 */
class LauncherActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_launcher
    }

    override fun init() {
        // Finishing right after the start means back from MainActivity does not return here.
        startActivity<MainActivity>()
        finish()
    }
}
