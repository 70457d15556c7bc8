/*
 * Collects a hyperlink from two text fields and returns it to the activity that started this one
 * for a result. The OK handler checks the address first, then the display text, and stops at the
 * first empty field with a toast. When both are filled, it hides the keyboard and returns them as
 * extras with RESULT_OK. The back button finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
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

class DocEditorHyperlinkActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_doc_editor_hyperlink
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.edit_hyperlink)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            val address = findViewById<EditText>(R.id.et_address).text.toString()
            if (address.isEmpty()) {
                Toast.makeText(activity, "请输入链接地址", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val display = findViewById<EditText>(R.id.et_display_text).text.toString()
            if (display.isEmpty()) {
                Toast.makeText(activity, "请输入链接描述", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            QMUIKeyboardHelper.hideKeyboard(findViewById<QMUITopBarLayout>(R.id.topBar))

            val intent = Intent()
            // These keys must match the ones the caller reads from the returned Intent.
            intent.putExtra("address", address)
            intent.putExtra("displayText", display)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
