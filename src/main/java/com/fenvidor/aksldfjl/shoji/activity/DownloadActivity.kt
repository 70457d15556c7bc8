/*
 * Lists the download records saved through LitePal and lets the user share or delete each one.
 * init loads every DownloadModel row into a DownloadAdapter, shows the rows in a vertical list and
 * sets the empty placeholder. Tapping an item opens a two-entry popup built by itemModelOp. A
 * delete goes through a confirm dialog, then removes the file on disk, the database row and the
 * adapter entry in that order, and isEmpty refreshes the placeholder. adapter must be assigned in
 * init before isEmpty or itemModelOp runs.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.adapter.DownloadAdapter
import com.fenvidor.aksldfjl.shoji.base.BaseActivity
import com.fenvidor.aksldfjl.shoji.entity.DownloadModel
import com.fenvidor.aksldfjl.shoji.util.FileUtils

import org.litepal.LitePal

class DownloadActivity : BaseActivity() {
    lateinit var adapter: DownloadAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_download
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("模板下载")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        adapter = DownloadAdapter(LitePal.findAll(DownloadModel::class.java))
        adapter.addChildClickViewIds(R.id.iv_item)
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            itemModelOp(adapter.getItem(position), view)
        }
        findViewById<RecyclerView>(R.id.recycler_download).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_download).adapter = adapter
        isEmpty()
    }

    private fun itemModelOp(model: DownloadModel, view: View) {
        // Declared before the listener so the lambda can capture it. It is still null while the
        // listener is built and gets the popup only after listPopup returns, which happens before
        // any click can reach the listener.
        var menu: QMUIPopup? = null
        val menuAdapter = ArrayAdapter(
            this, R.layout.item_main1_op, R.id.tv_item, arrayOf("分享", "删除")
        )
        val listener: (AdapterView<*>, View, Int, Long) -> Unit = { parent, view, position, id ->
            run {
                menu?.dismiss()
                // Row 0 calls shareFile; any other row, which with this two-entry array means row
                // 1, asks to delete.
                if (position == 0) {
                    FileUtils.shareFile(this, model.path)
                } else {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("您确定要删除：" + model.title + "?")
                        .addAction("取消") { dialog, index -> dialog.dismiss() }
                        .addAction("确定") { dialog, index ->
                            dialog.dismiss()
                            FileUtils.delFile(model.path)
                            LitePal.delete(DownloadModel::class.java, model.id)
                            // Removing the item from the adapter updates the list without
                            // reloading from the database, so isEmpty sees the lower item count at
                            // once.
                            adapter.remove(model)
                            isEmpty()
                        }
                        .show()
                }
            }
        }
        menu = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dp2px(this, 100),
            QMUIDisplayHelper.dp2px(this, 300),
            menuAdapter,
            listener
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            .offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .shadow(true)
        menu?.show(view)
    }

    fun isEmpty() {
        findViewById<ImageView>(R.id.iv_empty).visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }
}
