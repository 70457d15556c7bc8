/*
 * Plays one video from a URL with a title given by the caller, using NiceVideoPlayer's native
 * decoder and a TxVideoPlayerController, with a banner below. playVideo checks its input and
 * starts the screen. init sets up the player and starts playback at once. onDestroy releases the
 * player through the shared manager, and back first leaves full screen.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Context
import android.content.Intent
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController

class SimplePlayer : AdActivity() {

    companion object {

        /**
         * A null context or an empty title or URL launches nothing.
         */
        fun playVideo(context: Context?, title: String, url: String) {
            if (context == null || title.isEmpty() || url.isEmpty()) {
                return
            }
            val intent = Intent(context, SimplePlayer::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_simple_player
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        initVideoPlayer()
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))
    }

    private fun initVideoPlayer() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(title)
        // The decoder type is set before setUp, and the controller is attached before start.
        findViewById<NiceVideoPlayer>(R.id.video_player).setPlayerType(NiceVideoPlayer.TYPE_NATIVE) //使用原生播放器解码
        findViewById<NiceVideoPlayer>(R.id.video_player).setUp(url, null)
        val controller = TxVideoPlayerController(this)
        controller.setTitle(title)
        findViewById<NiceVideoPlayer>(R.id.video_player).setController(controller)
        findViewById<NiceVideoPlayer>(R.id.video_player).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released through the manager singleton; any exception is printed and
        // swallowed so that destruction completes.
        try {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While in full screen, back only exits full screen; the next back goes to the base handling.
     */
    override fun doOnBackPressed() {
        if (findViewById<NiceVideoPlayer>(R.id.video_player) != null && findViewById<NiceVideoPlayer>(R.id.video_player).isFullScreen) {
            findViewById<NiceVideoPlayer>(R.id.video_player).exitFullScreen()
            return
        }
        super.doOnBackPressed()
    }
}
