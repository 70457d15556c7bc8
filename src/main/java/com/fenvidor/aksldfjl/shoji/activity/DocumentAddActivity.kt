/*
 * Lets the user build or edit a document as a tree of text nodes, with undo and redo, then save it
 * to the LitePal database or share it as an image. An intent extra selects edit mode, which
 * rebuilds the tree from stored items; without it, a single root node starts a new document. Every
 * node change goes through add(), which appends to the ops history that back() and reback() walk
 * using opIndex and the opDelete list of undone steps. Save and share first show a video ad, and
 * clickType holds which button was pressed until adCloseCallBack runs that action.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.fenvidor.aksldfjl.shoji.entity.Document
import com.fenvidor.aksldfjl.shoji.entity.DocumentItem
import com.fenvidor.aksldfjl.shoji.entity.DocumentOp
import com.fenvidor.aksldfjl.shoji.util.FileUtils
import com.fenvidor.aksldfjl.shoji.util.ImageUtils
import com.fenvidor.aksldfjl.shoji.util.MyPermissionsUtils
import com.fenvidor.aksldfjl.shoji.view.InputDialog
import com.fenvidor.aksldfjl.shoji.view.document.NodeView
import com.fenvidor.aksldfjl.shoji.view.document.RightTreeLayoutManager
import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel
import com.fenvidor.aksldfjl.shoji.view.document.model.TreeModel
import kotlinx.android.synthetic.main.activity_document_add.*
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 创建文档页面
 */
class DocumentAddActivity : AdActivity() {
    /**
     * 是创建还是编辑
     */
    private var mIsCreate = false
    /**
     * 临时数据承载
     */
    private var mTreeModel: TreeModel<String>? = null
    /**
     * 数据承载
     */
    internal var mDocument: Document = Document()

    /**
     * 记录操作步骤
     */
    private val ops = ArrayList<DocumentOp>()
    /**
     * 记录出栈操作步骤
     */
    private val opDelete = ArrayList<DocumentOp>()
    /**
     * 当前操作位置
     * （-1为无可撤销位置，若执行操作后从-1变为0，则说明该操作可以撤销）
     * （size-1为无可前进位置）
     */
    private var opIndex = -1
    /**
     * 具体执行的操作
     * 1-保存，2-分享
     */
    internal var clickType = 0

    /**
     * Both right buttons only set clickType and start the ad, so the save or share itself waits
     * for adCloseCallBack; share must first be granted the storage permission.
     */
    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topBar.addRightImageButton(R.mipmap.ic_document_save, R.id.top_bar_right_image1)
                .setOnClickListener {
                    clickType = 1
                    showVideoAd()
                }
        topBar.addRightImageButton(R.mipmap.ic_document_share, R.id.top_bar_right_image)
                .setOnClickListener {
                    MyPermissionsUtils.requestPermissionsTurn(this@DocumentAddActivity,
                            object:MyPermissionsUtils.HavePermissionListener{
                                override fun havePermission() {
                                    clickType = 2
                                    showVideoAd()
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                }
        // Image level 1 marks a button as disabled: back, reback and the insert handlers return
        // early on it, so undo and redo start switched off.
        iv_document_add_back.setImageLevel(1)
        iv_document_add_reback.setImageLevel(1)
        initTreeView()
        Toast.makeText(activity, "长按标签可编辑或删除", Toast.LENGTH_SHORT).show()
    }

    /**
     * 初始化树状图
     */
    private fun initTreeView() {
        // The same 40dp spacing is passed as both arguments of the layout manager.
        val space = QMUIDisplayHelper.dp2px(applicationContext, 40)
        tree_view.setTreeLayoutManager(RightTreeLayoutManager(space, space))
        // A long press opens the edit or delete menu for the pressed node.
        tree_view.setTreeViewItemLongClick { view -> itemOp((view as NodeView).treeNode) }
        val data = intent.getSerializableExtra("data")
        // Only a Document extra means edit mode; a missing extra or one of another type starts a
        // new document.
        if (data != null&&data is Document) { // 说明为编辑
            mIsCreate = false
            mDocument = data
            readMind()
        } else {
            mIsCreate = true
            // Flag 1 marks a user document, while adCloseCallBack and doOnBackPressed treat flag 0
            // as a sample template that cannot be saved or shared.
            mDocument.flag = 1
            val mainNode = NodeModel<String>("主题内容")
            mTreeModel = TreeModel(mainNode)

            tree_view.treeModel = mTreeModel
        }
        tree_view.focusMidLocation()
    }

    /**
     * 读取保存的文档
     */
    private fun readMind() {
        val mainNode = NodeModel<String>(mDocument.mainTheme)
        mTreeModel = TreeModel(mainNode)
        tree_view.treeModel = mTreeModel

        val mDocumentItems = mDocument.documentItems
        addSubNode(mainNode,mDocumentItems)
    }

    /**
     * Rebuilds stored items depth-first: each item becomes a node whose parentNode is set before
     * it is passed to addNode, then its children, looked up by its id as a string, are added
     * beneath it the same way. An empty list ends the recursion.
     */
    private fun addSubNode(mainNode: NodeModel<String>, mDocumentItems: ArrayList<DocumentItem>) {
        for (item in mDocumentItems) {
            val model = NodeModel<String>(item.secondaryTheme)
            model.parentNode = mainNode
            tree_view.addNode(model)
            val subDocumentItem = item.getDocumentItems(item.id.toString())
            addSubNode(model, subDocumentItem)
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // The ad has already been shown by now, so a sample template only gets an error tip here.
        if (mDocument.flag==0) {
            showErrorTip(topBar,"示例模板不支持分享和保存")
        }else{
            when (clickType) {
                1 -> saveFile()
                2 -> share()
                else -> {
                }
            }
        }
    }

    /**
     * 分享
     */
    private fun share() {
        showLoading("")
        // Rendering the view and writing the JPG run off the UI thread; hiding the loader and
        // sharing the path are posted back to it.
        Thread {
            val bitmap = ImageUtils.getViewBitmap(tree_view)
            val path = ImageUtils.saveBitmapJPG(this@DocumentAddActivity, bitmap)
            runOnUiThread {
                hideLoading()
                FileUtils.shareFile(this@DocumentAddActivity,path)
            }
        }.start()
    }

    /**
     * 保存并退出文件
     */
    private fun saveFile() {
        if (!TextUtils.isEmpty(mDocument.title)) {
            // doSaveFile closes the page once its thread is done, after setting RESULT_OK.
            doSaveFile(mDocument.title)
        } else {
            // A document without a title asks for one first, and the typed text becomes the title.
            InputDialog(this, "标题", "请输入标题")
                    .setListener { s -> doSaveFile(s) }
                    .show()
        }
    }

    /**
     * 数据保存操作
     *
     * @param fileName 文件名
     */
    private fun doSaveFile(fileName: String) {
        mTreeModel = tree_view.treeModel
        val mainNode = mTreeModel!!.rootNode

        // Editing rewrites the whole document: the stored item tree is deleted depth-first and the
        // old row removed, before the tree is saved again from the view.
        if (!mIsCreate) {
            if (mDocument.documentItems.size > 0) {
                clearItem(mDocument.documentItems)
                mDocument.documentItems.clear()
            }
            LitePal.delete(Document::class.java, mDocument.id)
        }
        val mCalendar = Calendar.getInstance()
        val time = mCalendar.time
        // applyPattern replaces the constructor's pattern, so March 5 at 14:07 is stored as 3月05日
        // 14:07.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        simpleDateFormat.applyPattern("M月dd日 HH:mm")
        mDocument.title = fileName
        mDocument.time = simpleDateFormat.format(time)
        mDocument.mainTheme = mainNode.value
        // Only the root's direct children go into documentItems; each is saved before saveItem
        // runs, so its id exists to be written into its children's documentItemId.
        mainNode.childNodes.forEach {
            val documentItem = DocumentItem()
            documentItem.secondaryTheme = it.value
            documentItem.save()
            saveItem(documentItem, it)
            mDocument.documentItems.add(documentItem)
        }
        showLoading("")
        // The thumbnail is taken from the view and the document saved off the UI thread; setResult
        // and finish run back on it afterwards.
        Thread {
            val bitmap = ImageUtils.getViewBitmap(tree_view)
            mDocument.thumbnailPath = ImageUtils.saveBitmapJPG(this@DocumentAddActivity, bitmap)
            mDocument.save()
            runOnUiThread {
                hideLoading()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.start()
    }

    /**
     * 清除文档节点
     *
     * @param items 节点
     */
    private fun clearItem(items: ArrayList<DocumentItem>) {
        // Deletes children before the item itself, finding them by the item's id as a string.
        items.forEach {
            val subDocumentItems = it.getDocumentItems(it.id.toString())
            clearItem(subDocumentItems)
            LitePal.delete(DocumentItem::class.java, it.id)
        }
    }
    /**
     * Mirrors clearItem: each child node becomes a DocumentItem whose documentItemId is its parent
     * item's id, saved before recursing so its own id exists for the next level.
     */
    private fun saveItem(item: DocumentItem, nodeModel: NodeModel<String>){
        nodeModel.childNodes.forEach{
            val items=DocumentItem()
            items.secondaryTheme = it.value
            items.documentItemId=item.id
            items.save()
            saveItem(items,it)
        }
    }

    /**
     * 树操作
     *
     * @param v 当前点击控件
     */
    fun opTreeView(v: View) {
        // Dispatches on the identity of the clicked view; any other view does nothing.
        when {
            v === iv_document_add_back -> back()
            v === iv_document_add_reback -> reback()
            v === iv_document_add_item -> addItem()
            v === iv_document_add_item_child -> addItemChild()
        }
    }

    /**
     * 撤销
     */
    private fun back() {
        // Reverses ops[opIndex], then setReback steps opIndex back: an add (opType 0) is deleted,
        // a delete (opType 2) is re-added, and an edit (opType 1) writes updateValue back. For an
        // edit, the replacing op stores the text being overwritten, so a later redo swaps it
        // again. Example: three ops with opIndex 2 take three undos to reach -1, which disables
        // undo.
        if (iv_document_add_back.drawable.level == 1) return
        val op=ops[opIndex]
        when(op.opType){
            0->{
                tree_view.deleteNode(op.node)
                opDelete.add(op)
                setReback()
            }
            1->{
                val value=op.node.value
                val model=tree_view.changeNodeValue(op.node, op.updateValue)
                val documentOp=DocumentOp(model,value,0,1)
                ops[opIndex]=documentOp
                opDelete.add(documentOp)
                setReback()
            }
            2->{
                tree_view.addNode(op.node)
                opDelete.add(op)
                setReback()
            }
        }
        if (opIndex<0){
            iv_document_add_back.setImageLevel(1)
        }
    }

    /**
     * 前进
     */
    private fun reback() {
        // Advances opIndex through setBack before replaying that op and taking it out of opDelete;
        // an edit is swapped again as in back(). Redo switches off once opIndex reaches the last
        // op.
        if (iv_document_add_reback.drawable.level == 1) return
        setBack()
        val op=ops[opIndex]
        opDelete.remove(op)
        when(op.opType){
            0->{
                // Sibling inserts and child inserts are both replayed by addNode with the stored
                // node.
                if (op.addType==2){
                    tree_view.addNode(op.node)
                }else if (op.addType==1){
                    tree_view.addNode(op.node)
                }
            }
            1->{
                val value=op.node.value
                val model=tree_view.changeNodeValue(op.node, op.updateValue)
                val documentOp=DocumentOp(model,value,0,1)
                ops[opIndex]=documentOp
            }
            2->{
                tree_view.deleteNode(op.node)
            }
        }
        if (opIndex>=ops.size-1){
            iv_document_add_reback.setImageLevel(1)
        }

    }

    /**
     * 开启撤回
     */
    private fun setReback() {
        // Ops after opIndex count as undone, and -1 means nothing is left to undo.
        opIndex--
        iv_document_add_reback.setImageLevel(0)
    }

    /**
     * 开启前进
     */
    private fun setBack() {
        opIndex++
        iv_document_add_back.setImageLevel(0)
    }

    /**
     * 插入同级
     */
    private fun addItem() {
        if (iv_document_add_item.drawable.level == 1) return

        val nodeModel = tree_view.currentFocusNode

        // The root has no parent, so no sibling can be inserted beside it.
        if (nodeModel.parentNode == null) {
            Toast.makeText(this, "该主题不支持此操作！", Toast.LENGTH_SHORT).show()
        } else {
            InputDialog(this, "插入同级", "请输入内容")
                    .setListener { s ->
                        val op= DocumentOp(tree_view.addNode(s),1,0)
                        add(op)
                    }
                    .show()
        }
    }

    /**
     * 增加子级
     */
    private fun addItemChild() {
        if (iv_document_add_item_child.drawable.level == 1) return

        InputDialog(this, "插入子级", "请输入内容")
                .setListener { s ->
                    val op= DocumentOp(tree_view.addSubNode(s),2,0)
                    add(op)
                }
                .show()
    }

    /**
     * A new step discards the redo history: every undone op is removed from ops before appending,
     * so opIndex points at the new last entry. Example: ops a, b, c with c undone (opIndex 1,
     * opDelete holding c); adding d leaves a, b, d and opIndex 2.
     */
    internal fun add(op: DocumentOp){
        ops.removeAll(opDelete)
        opDelete.clear()
        ops.add(op)
        opIndex=ops.size-1
        iv_document_add_back.setImageLevel(0)
        iv_document_add_reback.setImageLevel(1)
    }

    /**
     * 节点操作
     *
     * @param nodeModel 当前节点模型
     */
    private fun itemOp(nodeModel: NodeModel<String>) {
        // The root (floor 0) can only be edited, never deleted.
        val items = if (nodeModel.floor == 0) {
            arrayOf("编辑")
        } else {
            arrayOf("编辑", "删除")
        }
        QMUIDialog.MenuDialogBuilder(this)
                .setTitle(nodeModel.value)
                .addItems(items) { di, i ->
                    when (i) {
                        0 -> {
                            InputDialog(this, "编辑", "请输入内容", nodeModel.value)
                                    .setListener { s ->
                                        val oldValue = nodeModel.value
                                        val model= tree_view.changeNodeValue(nodeModel, s)
                                        // The op keeps the pre-edit text, read before the change,
                                        // as the text that undo writes back.
                                        val op=DocumentOp(model,oldValue,0,1)
                                        add(op)
                                    }
                                    .show()
                        }
                        1 -> {
                            // The node is removed first, then recorded as opType 2 so that undo
                            // re-adds the same node object.
                            tree_view.deleteNode(nodeModel)
                            val op= DocumentOp(nodeModel,0,2)
                            add(op)
                        }
                        else -> {
                        }
                    }
                    // The menu closes after any choice, while an edit's input dialog stays open on
                    // its own.
                    di.dismiss()
                }.create().show()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_document_add
    }

    override fun doOnBackPressed() {
        // Sample templates leave at once, since they can never be saved.
        if (mDocument.flag==0){
            finish()
            return
        }
        // A new document always asks before leaving. An edited one leaves at once only when undo
        // and redo are both disabled; after undoing every step redo is still enabled, so the
        // prompt still appears.
        val flag=if (mIsCreate){
            false
        }else{
            iv_document_add_back.drawable.level==1&&iv_document_add_reback.drawable.level==1
        }

        if (flag){
            finish()
        }else{
            QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提示")
                    .setMessage("文档还未保存确认退出吗?")
                    .addAction("取消") { dialog, index -> dialog.dismiss() }
                    .addAction("确认") { dialog, index ->
                        dialog.dismiss()
                        finish()
                    }.create().show()
        }
    }
}
