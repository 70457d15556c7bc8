/*
 * Lists saved documents from the LitePal DocModel table, newest first, with a header row wherever
 * the time value changes, and lets the user open, share or delete each one. onResume calls
 * loadData, which rebuilds the adapter rows. Tapping a row goes through editor, which checks the
 * backing file before asking for storage permission and opening the preview. The row's icon opens
 * a popup that leads to shareDoc, editor or a confirmed delete. Deleting a document and finding
 * its file missing both remove the database row and call loadData again, so the list and
 * empty-state image stay in step.
 */
package com.fenvidor.aksldfjl.shoji.fragment

import android.os.Environment
import android.print.PrintAttributes
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.soltario.pdfgenerator.CreatePdf
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.activity.DocEditorActivity
import com.fenvidor.aksldfjl.shoji.ad.AdFragment
import com.fenvidor.aksldfjl.shoji.adapter.Main1Adapter
import com.fenvidor.aksldfjl.shoji.entity.DocModel
import com.fenvidor.aksldfjl.shoji.entity.Main1Model
import com.fenvidor.aksldfjl.shoji.util.FileUtils
import com.fenvidor.aksldfjl.shoji.util.UriUtils
import java.io.File
import org.jetbrains.anko.support.v4.startActivity
import org.litepal.LitePal

class Main1Fragment : AdFragment() {
    /**
     * Set in initKotlinWidget; loadData uses it, so it needs initKotlinWidget to have run first or
     * the lateinit access throws.
     */
    private lateinit var adapter: Main1Adapter
    override fun initKotlinWidget() {
        super.initKotlinWidget()
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("首页")
        // The top-bar button opens DocEditorActivity with no extras, for a new document, then asks
        // the base class to show a video ad.
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar)
            .addRightImageButton(R.mipmap.add_icon, R.id.top_bar_left_image).setOnClickListener {
                //新建文档
                startActivity<DocEditorActivity>()
                showVideoAd()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_main1).layoutManager = LinearLayoutManager(mContext)
        adapter = Main1Adapter(ArrayList())
        // Only the iv_item view inside each row raises child clicks; taps elsewhere on the row go
        // to the item click listener below.
        adapter.addChildClickViewIds(R.id.iv_item)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (item.model == null) return@setOnItemChildClickListener
            itemModelOp(item, view)
            showVideoAd()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // date header rows carry no document
            if (item.model == null) return@setOnItemClickListener
            editor(item)
            showVideoAd()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_main1).adapter = adapter
    }

    /**
     * Shows a three-item popup anchored to the tapped icon; the list position picks the action, so
     * the array order must match the when branches.
     */
    private fun itemModelOp(model: Main1Model, view: View) {
        // Declared before the listener so the listener can dismiss the popup; it is assigned when
        // listPopup returns, before any item can be clicked.
        var menu: QMUIPopup? = null
        val adapterListItems = ArrayAdapter(
            mContext,
            R.layout.item_main1_op,
            R.id.tv_item,
            arrayOf("分享", "编辑", "删除")
        )
        val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
            menu?.dismiss()
            when (position) {
                0 -> { //分享
                    shareDoc(model)
                }
                1 -> {//编辑
                    editor(model)
                }
                else -> { //删除
                    // Deleting waits for confirmation; the file at content is removed first, then
                    // the database row by id, and then loadData rebuilds the list.
                    QMUIDialog.MessageDialogBuilder(activity)
                        .setMessage("您确定要删除：${model.model.title}?")
                        .addAction("取消", { dialog, index -> dialog.dismiss() })
                        .addAction("确定") { dialog, index ->
                            dialog.dismiss()
                            FileUtils.delFile(model.model.content)
                            LitePal.delete(DocModel::class.java, model.model.id)
                            loadData()
                        }
                        .show()
                }
            }
        }
        menu = QMUIPopups.listPopup(
            activity,
            QMUIDisplayHelper.dp2px(activity, 100),
            QMUIDisplayHelper.dp2px(activity, 300),
            adapterListItems, listener
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            .offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, 5))
            .skinManager(QMUISkinManager.defaultInstance(activity))
            .shadow(true)
            .show(view)
    }

    /**
     * Reads the stored content file into a string, renders it as an A4 PDF named by the title
     * under the external storage root without a print dialog, and on success passes the callback's
     * path string to FileUtils.shareFile.
     */
    fun shareDoc(model: Main1Model) {
        // Nothing is exported until permission is granted; a partial grant shows an error toast
        // instead.
        XXPermissions.with(activity).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        val content = FileUtils.getString(model.model.content)
                        // If the fragment has no activity, no PDF is created and no message is
                        // shown.
                        activity?.let {
                            CreatePdf(it)
                                .setPdfName(model.model.title)
                                .openPrintDialog(false)
                                .setContentBaseUrl(null)
                                .setPageSize(PrintAttributes.MediaSize.ISO_A4)
                                .setContent(content)
                                .setFilePath(Environment.getExternalStorageDirectory().absolutePath)
                                .setCallbackListener(object :
                                    CreatePdf.PdfCallbackListener {
                                    override fun onFailure(s: String) {
                                        Toast.makeText(
                                            activity,
                                            "文档创建失败，请重试！",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    override fun onSuccess(s: String) {
                                        UriUtils.getUriFromFile(
                                            activity,
                                            s
                                        )
                                        FileUtils.shareFile(activity, s)
                                    }
                                }).create()
                        }

                    } else {
                        Toast.makeText(
                            activity,
                            "无法访问本地存储",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })

    }

    /**
     * Checks that the file named by content still exists; if it is gone, the stale database row is
     * deleted, a toast is shown and the list reloads, so the row disappears.
     */
    internal fun editor(model: Main1Model) {
        val file = File(model.model.content)
        if (!file.exists()) {
            LitePal.delete(DocModel::class.java, model.model.id)
            Toast.makeText(activity, "文件已被删除！", Toast.LENGTH_SHORT).show()
            loadData()
            return
        }
        //文档编辑
        readPermission(model.model)
    }

    /**
     * The preview opens through DocEditorActivity.previewDoc only when every requested permission
     * is granted; otherwise a toast is shown.
     */
    private fun readPermission(model: DocModel) {
        XXPermissions.with(activity).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        DocEditorActivity.previewDoc(
                            activity,
                            model
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            "未授予访问存储权限，打开失败！",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
    }
    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that rows added, edited or deleted on other screens show up
        // on return.
        loadData()
    }

    /**
     * Builds the flat row list. Sorting by time descending keeps equal time values together, and a
     * header row is emitted before each run. Example: times [B, B, A] give header B, doc, doc,
     * header A, doc. The first header is added before the loop, so the first document takes the
     * else branch.
     */
    internal fun loadData() {
        val listResult = LitePal.order("time desc").find(
            DocModel::class.java
        )
        val list = ArrayList<Main1Model>()
        if (listResult.size > 0) {
            var group = listResult[0].time
            list.add(Main1Model(group))
            listResult.forEach { model ->
                if (model.time != group) {
                    group = model.time
                    list.add(Main1Model(group))
                    list.add(Main1Model(model))
                } else {
                    list.add(Main1Model(model))
                }
            }
        }
        adapter.setNewInstance(list)
        // An empty table yields no rows, and only then is the empty-state image shown.
        if (adapter.itemCount > 0) {
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main1
    }
}
