/*
 * Gates app entry on privacy consent. Accepting opens LauncherActivity, and declining just
 * finishes. When showPrivacy returns false, the screen goes straight to LauncherActivity without
 * waiting for a click.
 */
package com.fenvidor.aksldfjl.shoji.activity

import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseActivity
import com.fenvidor.aksldfjl.shoji.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        val showSuccess = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                startActivity<LauncherActivity>()
                finish()
            }

            override fun onNegativeClick() {
                finish()
            }
        })
        if (!showSuccess) {
            startActivity<LauncherActivity>()
            finish()
        }
    }

}
