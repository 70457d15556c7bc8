/*
 * Shows one item received in the "details" intent extra and downloads its file once the user has
 * watched a video ad. Tapping the download button only calls showVideoAd; adCloseCallBack then
 * asks for storage permission, getDownloadUrl fetches the file address by goodsId, and download
 * saves the file under the app's download path, scans it and records a DownloadModel. The loading
 * indicator shown in getDownloadUrl spans both network calls and is hidden in whichever callback
 * ends the chain.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.fenvidor.aksldfjl.shoji.App
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.fenvidor.aksldfjl.shoji.entity.DownloadModel
import com.fenvidor.aksldfjl.shoji.entity.DownloadUrlEntity
import com.fenvidor.aksldfjl.shoji.entity.Main3ItemModel
import com.fenvidor.aksldfjl.shoji.util.FileUtils

import java.io.File

import rxhttp.wrapper.param.RxHttp

class Main3ItemDetailsActivity : AdActivity() {
    /**
     * Assigned only in init, and only when the extra has the right type; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsModel: Main3ItemModel.DataModel

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A missing extra or one of another type closes the screen, so detailsModel is always set
        // before any download code reads it.
        val d = intent.getSerializableExtra("details")
        if (d != null && d is Main3ItemModel.DataModel) {
            detailsModel = d
            findViewById<TextView>(R.id.tv_details).text = detailsModel.title
            Glide.with(this).load(detailsModel.cover.imgUrl).into(findViewById<ImageView>(R.id.pv_details))

            findViewById<QMUITopBarLayout>(R.id.topBar)
                .addRightImageButton(R.mipmap.ic_download, R.id.top_bar_right_image)
                .setOnClickListener {
                    // Nothing downloads here; the chain continues in adCloseCallBack after the ad
                    // closes.
                    showVideoAd()
                }
            showSecondPage_SmallBanner(findViewById(R.id.bannerView))
        } else {
            finish()
        }
    }

    /**
     * Runs once the video ad is closed, after the base class's own handling, and hands off to the
     * permission step.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        getPermission()
    }

    private fun getPermission() {
        // The permission is requested by its string name; the download continues only when every
        // requested permission is granted, otherwise a toast is shown and the chain stops.
        XXPermissions.with(this)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        getDownloadUrl()
                    } else {
                        Toast.makeText(this@Main3ItemDetailsActivity, "无法访问本地存储，无法下载！", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun getDownloadUrl() {
        // The indicator stays up across both requests until the error handler below or download
        // hides it.
        showLoading("正在下载")
        // goodsId is sent as a query parameter and the reply is parsed into DownloadUrlEntity;
        // RxLife.toMain delivers callbacks on the main thread and binds the subscription to this
        // activity's lifecycle.
        RxHttp.get("https://api.example/v1/down/addr")
            .add("goodsId", detailsModel.id)
            .asClass(DownloadUrlEntity::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ data ->
                download(data.data!!.downAddr)
            }, { throwable ->
                hideLoading()
                showErrorTip(findViewById(R.id.topBar), "下载失败！")
            })
    }

    private fun download(url:String){
        // The name is taken from the last slash on and keeps that slash, e.g. ".../x/a.pdf" gives
        // downloadPath + "//a.pdf", which File treats as one separator.
        val destPath = App.getContext().downloadPath +
                "/" + url.substring(url.lastIndexOf("/"))
        val file = File(destPath)
        // 检测文件是否存在
        if (file.exists()) {
            hideLoading()
            showSuccessTip(findViewById(R.id.topBar),"文档已下载~")
            return
        }
        // asDownload streams the response body straight into destPath.
        RxHttp.get(url)
            .asDownload(destPath)
            .to(RxLife.toMain(this))
            .subscribe({ _ ->
                hideLoading()
                if (file.exists()) {
                    // Lets the media index pick up the new file.
                    FileUtils.scanFile(this, destPath)//扫描文件
                }
                // Each finished download is recorded with its local path and the item's title.
                val model = DownloadModel()
                model.path = destPath
                model.title = detailsModel.title
                model.save()
                showSuccessTip(findViewById(R.id.topBar),"下载成功~")
            }, { _ ->
                hideLoading()
                // A partial file would pass the exists check above on the next try.
                file.delete()
                showErrorTip(findViewById(R.id.topBar), "下载失败！")
            })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_main3_item_details
    }
}
