/*
 * Fills the about screen: getContentViewId names the layout BaseActivity shows, and init titles
 * the bar, sends the back button to normal back handling, draws the launcher icon and sets a fixed
 * version label.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseActivity

class AboutUsActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_about_us
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("关于我们")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            this.onBackPressed()
        }

        // RoundedCorners takes its radius in pixels, so 15 is not scaled by screen density.
        val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(15))
        Glide.with(this).load(R.mipmap.ic_launcher).apply(options).into(findViewById<ImageView>(R.id.iv_about_us))

        val appVersion: TextView = findViewById(R.id.tv_app_version)
        appVersion.text = "V1.1"
    }
}
