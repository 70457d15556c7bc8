/*
 * Lets the user pick local pictures or videos and hands the chosen MediaModel list back to the
 * caller. The show overloads put type, min and max into an intent, register a one-off result
 * callback on the caller and launch this screen; that callback passes a non-empty result list to
 * PickerListener. Inside, init reads the extras, builds a four-column grid, asks for storage
 * permission and then loads media through MediaUtils into the adapter. nextStep checks the
 * selection count and returns the checked models as the activity result.
 */
package com.fenvidor.aksldfjl.shoji.activity

import android.content.Intent
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvidor.aksldfjl.shoji.R
import com.fenvidor.aksldfjl.shoji.ad.AdActivity
import com.fenvidor.aksldfjl.shoji.adapter.PickerMediaAdapter
import com.fenvidor.aksldfjl.shoji.entity.MediaModel
import com.fenvidor.aksldfjl.shoji.util.MediaUtils
import java.io.Serializable
import org.jetbrains.anko.textColor

class PickerMediaActivity : AdActivity() {

    /**
     * Only typeVideo changes the title, but loading checks for typePicture, so any value other
     * than typePicture loads videos.
     */
    companion object {
        const val typePicture = 1
        const val typeVideo = 2

        /**
         * pickerMedia is both the result extra key and the prefix of the registry key.
         */
        private const val paramsType = "type"
        private const val paramsMin = "min"
        private const val paramsMax = "max"
        private const val pickerMedia = "pickerMedia"

        /**
         * Single pick: min and max are both 1.
         */
        @JvmStatic
        fun show(
            context: ComponentActivity?,
            type: Int,
            listener: PickerListener?,
        ) {
            show(context, type, 1, 1, listener)
        }

        /**
         * Min is fixed at 1, so max alone sets the range.
         */
        @JvmStatic
        fun show(
            context: ComponentActivity?,
            type: Int,
            max: Int,
            listener: PickerListener?,
        ) {
            show(context, type, 1, max, listener)
        }

        @JvmStatic
        fun show(
            context: ComponentActivity?,
            type: Int,
            min: Int,
            max: Int,
            listener: PickerListener?,
        ) {
            // A null context returns without launching, and the listener is never called.
            if (context == null) {
                return
            }
            val intent = Intent(context, PickerMediaActivity::class.java)
            intent.putExtra(paramsType, type)
            intent.putExtra(paramsMax, max)
            intent.putExtra(paramsMin, min)
            // Registered at launch time on the caller's registry without a lifecycle owner, which
            // androidx allows at any time (a click comes after the caller is started); the
            // registration is dropped once the result is in.
            var launcher: ActivityResultLauncher<Intent>? = null
            // Appending System.nanoTime gives each call its own registry key, so a second call
            // does not clash with a registration that is still waiting.
            launcher = context.activityResultRegistry.register(pickerMedia + System.nanoTime(), ActivityResultContracts.StartActivityForResult()) {
                // Unregistering comes first, so the registration is removed even when the result
                // is cancelled or empty.
                launcher?.unregister()
                if (it.resultCode == RESULT_OK && it.data != null) {
                    // A non-OK code or missing data skips the listener; an empty or null list is
                    // also skipped.
                    val mediaList = it.data!!.getSerializableExtra(pickerMedia) as ArrayList<MediaModel>?
                    if (!mediaList.isNullOrEmpty()) {
                        listener?.onPicker(mediaList)
                    }
                }
            }
            launcher.launch(intent)
        }

    }

    /**
     * 媒体类型，默认图片
     */
    private var type = typePicture

    /**
     * 类型标题
     */
    private var title = "图片"

    /**
     * 选取最大数量
     */
    private var max = 1

    /**
     * 选取最小数量
     */
    private var min = 1

    /**
     * Created in init; loadPic, loadVideo, isEmpty and nextStep all need it.
     */
    private lateinit var adapter: PickerMediaAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_picker_media
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("下一步", R.id.top_bar_right_text)
            .apply {
                textColor = Color.WHITE
                setOnClickListener {
                    nextStep()
                }
            }

        // A missing extra keeps the default typePicture; type must be read before the title is
        // chosen and set.
        type = intent.getIntExtra(paramsType, type)
        if (type == typeVideo) {
            title = "视频"
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(title)

        max = intent.getIntExtra(paramsMax, max)
        min = intent.getIntExtra(paramsMin, min)
        // The list starts empty and is filled only by the load callbacks; max is handed to the
        // adapter as given.
        adapter = PickerMediaAdapter(arrayListOf(), max)
        findViewById<RecyclerView>(R.id.recycler_picker_media).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_picker_media).adapter = adapter
        (findViewById<RecyclerView>(R.id.recycler_picker_media).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        // A partial grant (all false) and a refusal both lead to noPermission.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    if (type == typePicture) {
                        loadPic()
                    } else {
                        loadVideo()
                    }
                } else {
                    noPermission()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                noPermission()
            }
        })
    }

    /**
     * The empty view's button opens the system permission screen for read and write storage;
     * turnSystemPermissionBack reloads once both are granted.
     */
    private fun noPermission() {
        findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
            false,
            "未授予访问存储权限，无法访问本地${title}！",
            "",
            "去授权",
        ) {
            XXPermissions.startPermissionActivity(
                this,
                arrayOf(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * If both storage permissions are now granted, shows a loading state and reloads the current
     * type; otherwise the no-permission view stays.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(true, "正在加载...", null, null, null)
            if (type == typePicture) {
                loadPic()
            } else {
                loadVideo()
            }
        }
    }

    /**
     * The callback replaces the adapter's whole data set, then refreshes the empty state.
     */
    private fun loadPic() {
        MediaUtils.loadPictures(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                adapter.setNewInstance(list)
                isEmpty()
            }
        })
    }

    private fun loadVideo() {
        MediaUtils.loadVideos(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                adapter.setNewInstance(list)
                isEmpty()
            }
        })
    }

    /**
     * The empty view is hidden when there is at least one item; otherwise it shows a message that
     * names the title.
     */
    private fun isEmpty() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).hide()
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(false, "暂无${title}", null, null, null)
        }
    }

    /**
     * The checks run in order: nothing selected gives a plain prompt, then fewer than min gives a
     * message built from min, unit and title. For example, min 3 with 2 checked stops here. There
     * is no max check at this step.
     */
    private fun nextStep() {
        if (adapter.getCheckModels().isEmpty()) {
            showNormalTip(findViewById(R.id.topBar), "请选择${title}")
            return
        }

        if (adapter.getCheckModels().size < min) {
            // Pictures take one counting word and every other type takes another.
            val unit = if (type == typePicture) "张" else "个"
            showNormalTip(findViewById(R.id.topBar), "最少$min${unit}${title}")
            return
        }

        val intent = Intent()
        // The selection is written as a Serializable extra, which the launcher reads back with
        // getSerializableExtra under the same key.
        intent.putExtra(pickerMedia, adapter.getCheckModels() as Serializable)
        // The launcher callback reads the list only together with RESULT_OK.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Called only with a non-empty list.
     */
    interface PickerListener {
        fun onPicker(mediaList: ArrayList<MediaModel>)
    }
}
