/*
 * Lists every Document stored through LitePal in a vertical RecyclerView and shows an empty-state
 * image while the adapter has no items. Taps go through editLauncher with the tapped Document as
 * the "data" extra. The adapter is lateinit and is set in init, which BaseActivity runs from
 * onCreate, so the launcher callback and isEmpty assume init has run.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.adapter.DocumentAdapter
import com.fenvidor.aksldfjl.shoji.base.BaseActivity
import com.fenvidor.aksldfjl.shoji.entity.Document

import org.litepal.LitePal

/**
 * Lists the saved mind maps. A tap opens one in DocumentAddActivity, and a save there (RESULT_OK)
 * reloads the list.
 */
class DocumentListActivity : BaseActivity() {
    lateinit var adapter: DocumentAdapter

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * result API requires. Any result other than RESULT_OK leaves the list unchanged.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // Reads the whole table again instead of patching one row, so whatever was saved on
            // the other screen shows.
            adapter.setList(LitePal.findAll(Document::class.java))
            isEmpty()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_document_list
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的思维导图")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // Loads all rows at once on the calling thread.
        adapter = DocumentAdapter(LitePal.findAll(Document::class.java))
        // position indexes the adapter's own list, so getItem returns the tapped Document, which
        // travels as a Serializable extra.
        adapter.setOnItemClickListener { _, _, position ->
            editLauncher.launch(Intent(this, DocumentAddActivity::class.java)
                .putExtra("data", adapter.getItem(position)))
        }
        findViewById<RecyclerView>(R.id.recycler_document).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_document).adapter = adapter
        isEmpty()
    }

    /**
     * Shows the empty image when no map is saved.
     */
    fun isEmpty() {
        findViewById<ImageView>(R.id.iv_empty).visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }
}
