/*
 * Shows either the privacy policy or the user agreement from bundled asset HTML in a WebView,
 * chosen by an int "type" extra. Once a page finishes loading, it calls two JavaScript functions
 * in that page and passes the company name and app name string resources into them.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseActivity
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity() {

    companion object {

        const val ShowPolicy = 0
        const val ShowUserAgreement = 1

        /**
         * A null context is ignored; the type travels as the "type" extra that init reads back.
         */
        @JvmStatic
        fun showRule(context: Context?, type: Int) {
            if (context == null) {
                return
            }
            context.startActivity<PrivacyActivity>("type" to type)
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_privacy
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        val type = intent.getIntExtra("type", ShowPolicy)
        // JavaScript and the client are set before loadUrl, so the first page already gets the
        // onPageFinished calls.
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // The calls run after loading, once the page's functions exist; their results are
            // ignored.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<WebView>(R.id.webView).evaluateJavascript("setCompany('${getString(R.string.companyname)}')") {
                }
                findViewById<WebView>(R.id.webView).evaluateJavascript("textModify('${getString(R.string.app_name)}')") {

                }
            }

        }
        // Any value other than ShowPolicy shows the user agreement, and a missing extra defaults
        // to the policy.
        if (type != ShowPolicy) {
            findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("用户协议")
            findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/user_agreement.html")
        } else {
            findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("隐私政策")
            findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/privacy_policy.html")
        }
    }
}
