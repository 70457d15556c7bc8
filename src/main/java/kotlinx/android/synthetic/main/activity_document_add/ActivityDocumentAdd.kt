package kotlinx.android.synthetic.main.activity_document_add

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.view.document.TreeView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/*
 * Stands for the accessors that the old Kotlin Android Extensions plugin generated for
 * layout/activity_document_add.xml: one property per view id, looked up with findViewById.
 */

val Activity.topBar: QMUITopBarLayout
    get() = findViewById<View>(R.id.topBar) as QMUITopBarLayout

/**
 * Every read calls findViewById again; nothing is cached. The cast throws when the id is absent or
 * names another view class.
 */
val Activity.tree_view: TreeView
    get() = findViewById<View>(R.id.tree_view) as TreeView

val Activity.iv_document_add_back: ImageView
    get() = findViewById<View>(R.id.iv_document_add_back) as ImageView

val Activity.iv_document_add_reback: ImageView
    get() = findViewById<View>(R.id.iv_document_add_reback) as ImageView

val Activity.iv_document_add_item: ImageView
    get() = findViewById<View>(R.id.iv_document_add_item) as ImageView

val Activity.iv_document_add_item_child: ImageView
    get() = findViewById<View>(R.id.iv_document_add_item_child) as ImageView
