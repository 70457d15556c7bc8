/*
 * Shows a local document file in a full-size TbsReaderView, on a screen with a titled top bar, a
 * back button and a small banner. The companion show helper passes the title and path as intent
 * extras. init reads those extras, builds the reader and opens the file. The file type is guessed
 * from the path's ending, and onDestroy stops the reader.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.FrameLayout

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tencent.smtt.sdk.TbsReaderView
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity

import org.jetbrains.anko.startActivity

class TbsPrewActivity : AdActivity() {
    companion object {
        /**
         * Starts the activity with the extras "title" and "path"; init requires "path" to be
         * non-null.
         */
        fun show(context: Context, title: String, path: String) {
            context.startActivity<TbsPrewActivity>("title" to title, "path" to path)
        }
    }

    /**
     * Set in init; onDestroy reads it, so it throws if init never ran.
     */
    private lateinit var tbsReaderView: TbsReaderView


    override fun init() {
        //设置标题
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(intent.getStringExtra("title"))
        //设置返回按钮
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }


        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        // The reader callback ignores every event it receives.
        tbsReaderView = TbsReaderView(activity, TbsReaderView.ReaderCallback { _, _, _ -> })
        //设置大小
        val frameLayout = findViewById<FrameLayout>(R.id.containerView)
        frameLayout.addView(tbsReaderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))


        // The !! throws if the intent has no "path" extra.
        showPdf(intent.getStringExtra("path")!!)
        val stringExtra = intent.getStringExtra("path")!!

        Log.d("TAG", "stringExtra: $stringExtra")
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_tbs_prew
    }

    private fun showPdf(filePath: String) {
        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        // 缓存文件夹
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().absolutePath +
                "/" + R.string.app_name)
        // The file is opened only when preOpen accepts the guessed type; otherwise only a message
        // is printed.
        val result = tbsReaderView.preOpen(getFileType(filePath), false)
        if (result) {
            print("准备成功")
            tbsReaderView.openFile(bundle)
        } else {
            print("准备失败")
        }
    }

    /**
     * Suffix checks are case-sensitive and run in order, so "a.xlsx" gives "xlsx", while "A.PDF"
     * or any unmatched ending falls back to "epub".
     */
    private fun getFileType(paramString: String): String {
        var str: String
        if (paramString.endsWith("doc"))
            str = "doc"
        else if(paramString.endsWith("docx"))
            str = "docx"
        else if(paramString.endsWith("ppt"))
            str="ppt"
        else if(paramString.endsWith("pptx"))
            str="pptx"
        else if(paramString.endsWith("xls"))
            str="xls"
        else if(paramString.endsWith("xlsx"))
            str="xlsx"
        else if(paramString.endsWith("pdf"))
            str="pdf"
        else if(paramString.endsWith("txt"))
            str="txt"
        else
            str = "epub"
        return str
    }

    override fun onDestroy() {
        super.onDestroy()
        tbsReaderView.onStop()
    }

}
