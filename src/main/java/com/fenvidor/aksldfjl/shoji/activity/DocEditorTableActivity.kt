/*
 * Asks for table dimensions and returns them to the activity that started this one for a result.
 * The OK handler rejects an empty row field, then an empty column field, each with a toast and no
 * result. Otherwise it hides the keyboard and returns both counts with RESULT_OK. Leaving through
 * the back button sets no result, so the caller receives RESULT_CANCELED.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.base.BaseActivity

class DocEditorTableActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_doc_editor_table
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.edit_table)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            val rows = findViewById<EditText>(R.id.et_rows).text.toString()
            if (rows.isEmpty()) {
                Toast.makeText(activity, "请输入行数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val cols = findViewById<EditText>(R.id.et_cols).text.toString()
            if (cols.isEmpty()) {
                Toast.makeText(activity, "请输入列数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            QMUIKeyboardHelper.hideKeyboard(findViewById<QMUITopBarLayout>(R.id.topBar))

            val intent = Intent()
            // The counts are stored as Int, so the caller reads them with getIntExtra; input "3"
            // and "4" arrive as 3 and 4.
            intent.putExtra("rows", rows.toInt())
            intent.putExtra("cols", cols.toInt())
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
