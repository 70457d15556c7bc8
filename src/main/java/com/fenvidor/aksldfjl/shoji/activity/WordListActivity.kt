/*
 * Shows the saved documents (DocModel rows in LitePal) newest first, grouped under a header row
 * for each distinct time value, in a RecyclerView driven by Main1Adapter. loadData rebuilds the
 * whole list on every onResume and after each delete, so the screen follows the database. Tapping
 * a document row opens it after a storage-permission check, and tapping its icon opens a popup to
 * share, edit or delete it. Opening a document whose file has disappeared removes its database row
 * instead. Sharing renders the file's text into an A4 PDF in external storage and hands that path
 * to the share helper.
 */
package com.fenvidor.aksldfjl.shoji.activity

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
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.fenvidor.aksldfjl.shoji.adapter.Main1Adapter
import com.fenvidor.aksldfjl.shoji.entity.DocModel
import com.fenvidor.aksldfjl.shoji.entity.Main1Model
import com.fenvidor.aksldfjl.shoji.util.FileUtils
import com.fenvidor.aksldfjl.shoji.util.UriUtils

import java.io.File

import org.litepal.LitePal

/**
 * Screen listing stored documents; the layout comes from getContentViewId and the setup from init.
 */
class WordListActivity : AdActivity() {
    private lateinit var adapter: Main1Adapter
    override fun getContentViewId(): Int {
        return R.layout.activity_word_list
    }


    /**
     * Wires the top bar, the layout manager and the click listeners to an empty adapter; rows only
     * appear once onResume calls loadData.
     */
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的文档")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler_main1).layoutManager=LinearLayoutManager(this)

        adapter = Main1Adapter(ArrayList())

        // Only taps on the iv_item view are routed to the child-click listener below; other taps
        // on the row go to the item-click listener.
        adapter.addChildClickViewIds(R.id.iv_item)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Main1Model?
            if (item!!.model==null){
                return@setOnItemChildClickListener
            }
            itemModelOp(item,view)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Main1Model
            // Header rows carry no document, so tapping one does nothing.
            if (item.model == null) return@setOnItemClickListener
            editor(item)
        }
        findViewById<RecyclerView>(R.id.recycler_main1).adapter=adapter
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up documents added or changed in other screens.
        loadData()
    }

    /**
     * Walks the rows sorted by time descending and inserts a header whenever the time value
     * changes. For example, times 5, 5, 3 give header 5, doc, doc, header 3, doc. Only exactly
     * equal time values share a header.
     */
    fun loadData() {
        val findAll = LitePal.order("time desc").find(DocModel::class.java)
        val list1 = ArrayList<Main1Model>()
        if (findAll.size>0){
            var tempTime=findAll[0].time
            list1.add(Main1Model(tempTime))
            for (value in findAll) {
                if (value.time==tempTime){
                    list1.add(Main1Model(value))
                }else{
                    tempTime=value.time
                    list1.add(Main1Model(tempTime))
                    list1.add(Main1Model(value))
                }
            }
        }
        // Any document brings its own header, so itemCount is 0 only when there are no documents,
        // and only then is the empty image shown.
        adapter.setNewInstance(list1)
        if (adapter.itemCount>0){
            findViewById<ImageView>(R.id.iv_empty).visibility= View.GONE
        }else{
            findViewById<ImageView>(R.id.iv_empty).visibility= View.VISIBLE
        }

    }

    /**
     * 编辑文档
     */
    fun editor(model: Main1Model) {
        // Callers must pass a document row; both click paths filter out headers before calling.
        val entity = model.model!!
        val file = File(entity.content)
        // The row points at a file that no longer exists, so the row is deleted and the list
        // reloaded instead of opening it.
        if (!file.exists()) {
            LitePal.delete(DocModel::class.java, entity.id)
            Toast.makeText(activity, "文件已被删除！", Toast.LENGTH_SHORT).show()
            loadData()
            return
        }
        entity.let { readPermission(it) }
    }

    /**
     * Opens the preview only when every requested permission is granted; a partial grant shows a
     * failure toast.
     */
    private fun readPermission(model: DocModel) {
        XXPermissions.with(activity).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        DocEditorActivity.previewDoc(activity, model)
                    } else {
                        Toast.makeText(activity, "未授予访问存储权限，打开失败！", Toast.LENGTH_SHORT).show()
                    }
                }

            })
    }

    /**
     * 文档操作弹框：分享、编辑、删除
     */
    private fun itemModelOp(model: Main1Model, view: View) {
        // Declared before the popup exists so the item listener can dismiss it; it is assigned
        // when the popup is built below.
        var popup:QMUIPopup?=null
        val adapter = ArrayAdapter(
            activity, R.layout.item_main1_op,
            R.id.tv_item, arrayOf("分享", "编辑", "删除")
        )
        val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            popup?.dismiss()
            // Positions follow the label array order: 0 shares, 1 edits, any other deletes.
            if (position==0){
                shareDoc(model)
            }else if (position==1) {
                editor(model)
            } else {
                // Deletion asks for confirmation first; only the second action removes anything.
                val builder = QMUIDialog.MessageDialogBuilder(activity)
                builder.setMessage("您确定要删除："+model.model!!.title+"?")
                    .addAction("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        // The file is removed first, then its database row, then the list is
                        // rebuilt so the row and a now-empty header disappear.
                        FileUtils.delFile(model.model!!.content)
                        LitePal.delete(DocModel::class.java, model.model!!.id)
                        loadData()
                    }
                    .show()
            }
        }

        // The 100dp width and 300dp size are given in pixels through dp2px; the popup opens below
        // the tapped view, shifted 5dp down.
        popup = QMUIPopups.listPopup(
            activity,
            QMUIDisplayHelper.dp2px(activity, 100),
            QMUIDisplayHelper.dp2px(activity, 300),
            adapter,
            itemClickListener
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            .offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, 5))
            .skinManager(QMUISkinManager.defaultInstance(activity))
            .shadow(true)
            .show(view)


    }

    /**
     * 将文档生成PDF后分享
     */
    fun shareDoc(model: Main1Model) {
        // Sharing needs storage access both to read the document file and to write the PDF.
        XXPermissions.with(activity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (all) {
                        // The whole document file is read into one string and becomes the PDF
                        // content.
                        val content = FileUtils.getString(model.model!!.content)

                        activity?.let {
                            val pdf = CreatePdf(it)



                            pdf.setPdfName(model.model!!.title)
                                .openPrintDialog(false)
                                .setContentBaseUrl(null)
                                .setPageSize(PrintAttributes.MediaSize.ISO_A4)
                                .setContent(content)
                                .setFilePath(Environment.getExternalStorageDirectory().absolutePath)
                                .setCallbackListener(object : CreatePdf.PdfCallbackListener {
                                    override fun onFailure(errorMsg: String) {
                                        // Failure only shows a toast; nothing is shared.
                                        Toast.makeText(activity, "文档创建失败，请重试！", Toast.LENGTH_SHORT).show()
                                    }

                                    override fun onSuccess(filePath: String) {

                                        UriUtils.getUriFromFile(activity, filePath)
                                        // Shares the path of the PDF that was just generated.
                                        FileUtils.shareFile(activity, filePath)

                                    }
                                })
                                .create()
                        }
                    } else {
                        Toast.makeText(activity, "无法访问本地存储", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
}
