/*
 * Hosts a rich-text editor that runs inside a WebView on a bundled HTML page. Java drives the page
 * through RichEditorAction, and the page reports back through a RichEditorCallback registered as
 * the JavaScript object "MRichEditor". init builds a toolbar of ActionImageViews tagged by
 * ActionType, plus an EditorMenuFragment. The fragment's actions pass through
 * MOnActionPerformListener, which either calls RichEditorAction directly or clicks the toolbar
 * view with the matching tag. Opening with a "doc" extra loads that document's saved HTML once the
 * page finishes loading. Saving needs storage permission, pulls the HTML from the page, writes it
 * to a file, stores or updates the DocModel, posts SaveDocEvent and finishes.
 */
package com.fenvidor.aksldfjl.shoji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenvidor.aksldfjl.shoji.App;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.ad.AdActivity;
import com.fenvidor.aksldfjl.shoji.entity.DocModel;
import com.fenvidor.aksldfjl.shoji.entity.MediaModel;
import com.fenvidor.aksldfjl.shoji.entity.SaveDocEvent;
import com.fenvidor.aksldfjl.shoji.fragment.doc.EditorMenuFragment;
import com.fenvidor.aksldfjl.shoji.util.FileUtils;
import com.fenvidor.aksldfjl.shoji.util.ThisUtils;
import com.fenvidor.aksldfjl.shoji.view.doc.ActionImageView;
import com.fenvidor.aksldfjl.shoji.view.doc.ActionType;
import com.fenvidor.aksldfjl.shoji.view.doc.OnActionPerformListener;
import com.fenvidor.aksldfjl.shoji.view.doc.RichEditorAction;
import com.fenvidor.aksldfjl.shoji.view.doc.RichEditorCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout id comes from getContentViewId and the setup from init, both overrides of AdActivity.
 */
public class DocEditorActivity extends AdActivity {

    @BindView(R.id.wv_container)
    WebView mWebView;

    /**
     * Created in initView and registered on the WebView. It is also passed to refreshHtml so the
     * page's HTML comes back through it.
     */
    private RichEditorCallback mRichEditorCallback;
    /**
     * Created at the end of initView, which init calls before its toolbar loop; otherwise every
     * ActionImageView would receive null here.
     */
    private RichEditorAction mRichEditorAction;

    @BindView(R.id.fl_action)
    FrameLayout flAction;
    @BindView(R.id.ll_action_bar_container)
    LinearLayout llActionBarContainer;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.banner_ad_view)
    FrameLayout bannerView;

    private DocModel model;

    /**
     * The order sets the toolbar order and must match mActionTypeIconList index for index, with 24
     * entries each. The loop in init reads both lists by the same index, so a shorter icon list
     * throws IndexOutOfBoundsException.
     */
    private final List<ActionType> mActionTypeList = Arrays.asList(
            ActionType.BOLD, ActionType.ITALIC, ActionType.UNDERLINE, ActionType.STRIKETHROUGH,
            ActionType.SUBSCRIPT, ActionType.SUPERSCRIPT,
            ActionType.NORMAL, ActionType.H1, ActionType.H2, ActionType.H3, ActionType.H4, ActionType.H5, ActionType.H6,
            ActionType.INDENT, ActionType.OUTDENT, ActionType.JUSTIFY_LEFT, ActionType.JUSTIFY_CENTER,
            ActionType.JUSTIFY_RIGHT, ActionType.JUSTIFY_FULL,
            ActionType.ORDERED, ActionType.UNORDERED, ActionType.LINE, ActionType.BLOCK_CODE, ActionType.BLOCK_QUOTE);

    /**
     * The icon at index i belongs to mActionTypeList.get(i), e.g. index 13 is INDENT with the
     * indent-increase icon, and index 14 is OUTDENT with the indent-decrease icon.
     */
    private final List<Integer> mActionTypeIconList = Arrays.asList(
            R.mipmap.ic_format_bold, R.mipmap.ic_format_italic, R.mipmap.ic_format_underlined,
            R.mipmap.ic_format_strikethrough, R.mipmap.ic_format_subscript, R.mipmap.ic_format_superscript,
            R.mipmap.ic_format_para,
            R.mipmap.ic_format_h1, R.mipmap.ic_format_h2, R.mipmap.ic_format_h3,
            R.mipmap.ic_format_h4, R.mipmap.ic_format_h5, R.mipmap.ic_format_h6,
            R.mipmap.ic_format_indent_increase, R.mipmap.ic_format_indent_decrease,
            R.mipmap.ic_format_align_left, R.mipmap.ic_format_align_center,
            R.mipmap.ic_format_align_right, R.mipmap.ic_format_align_justify,
            R.mipmap.ic_format_list_numbered, R.mipmap.ic_format_list_bulleted,
            R.mipmap.ic_line, R.mipmap.ic_code_block, R.mipmap.ic_format_quote);

    /**
     * Assigned after initView has already started loading the page, which is why
     * MRichEditorCallback null-checks it.
     */
    private EditorMenuFragment mEditorMenuFragment;

    /**
     * refreshHtml hands the page's current HTML to saveDoc through this reference.
     */
    private final RichEditorCallback.OnGetHtmlListener onGetHtmlListener = this::saveDoc;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doc_editor;
    }

    @Override
    protected void init() {
        // Save goes through savePermission, not straight to saveDoc, so the permission check
        // always runs first.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        mTopBar.addRightImageButton(R.mipmap.ic_doc_redo, R.id.top_bar_right_image1)
                .setOnClickListener(v -> mRichEditorAction.redo());
        mTopBar.addRightImageButton(R.mipmap.ic_doc_undo, R.id.top_bar_right_image2)
                .setOnClickListener(v -> mRichEditorAction.undo());
        mTopBar.addRightImageButton(R.mipmap.ic_doc_save, R.id.top_bar_right_image)
                .setOnClickListener(v -> savePermission());

        // Without this extra, model stays null, and saveDoc then asks for a title and creates a
        // new record.
        if (getIntent().hasExtra("doc")) {
            model = (DocModel) getIntent().getSerializableExtra("doc");
        }

        // Must run before the toolbar loop, because it creates the mRichEditorAction that each
        // button is given.
        initView();

        // Converts dp to pixels; e.g. at density 2.0, 40dp gives 80px buttons and 9dp gives 18px
        // padding, and the int cast truncates any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                9, getResources().getDisplayMetrics());
        int length = mActionTypeList.size();

        for (int i = 0; i < length; i++) {
            ActionImageView actionImageView = new ActionImageView(this);
            actionImageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            actionImageView.setPadding(padding, padding, padding, padding);
            actionImageView.setActionType(mActionTypeList.get(i));
            // Tagging with the ActionType lets findViewWithTag(actionType) find this exact view
            // from both listeners. This relies on each type appearing only once in the list.
            actionImageView.setTag(mActionTypeList.get(i));
            actionImageView.setActivatedColor(R.color.colorAccent);
            actionImageView.setDeactivatedColor(R.color.tintColor);
            actionImageView.setRichEditorAction(mRichEditorAction);
            actionImageView.setImageResource(mActionTypeIconList.get(i));
            // A click runs the view's own command with the RichEditorAction set above.
            actionImageView.setOnClickListener(v -> actionImageView.command());
            llActionBarContainer.addView(actionImageView);
        }

        mEditorMenuFragment = new EditorMenuFragment();
        // The menu fragment gets its own listener wrapping the same RichEditorAction, so both
        // inputs edit the same page.
        mEditorMenuFragment.setActionClickListener(new MOnActionPerformListener(mRichEditorAction));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_action, mEditorMenuFragment, EditorMenuFragment.class.getName()).commit();


        showSecondPage_SmallBanner(bannerView);

    }

    /**
     * Turns menu actions into editor calls: it sends value-carrying actions to RichEditorAction,
     * opens pickers for insert actions, and forwards toggle actions to the matching toolbar
     * button.
     */
    private class MOnActionPerformListener implements OnActionPerformListener {

        private final RichEditorAction mRichEditorAction;

        public MOnActionPerformListener(RichEditorAction richEditorAction) {
            mRichEditorAction = richEditorAction;
        }

        @Override
        public void onActionPerform(ActionType actionType, Object... value) {
            if (mRichEditorAction == null) {
                return;
            }

            // v stays "" when no value is given. For SIZE and LINE_HEIGHT, value[0] must be a
            // numeric String, and for any case it must be a String or the cast throws.
            String v = "";
            if (value != null && value.length > 0) {
                v = (String) value[0];
            }

            switch (actionType) {
                case SIZE:
                    // e.g. a value of "16" becomes fontSize(16.0).
                    mRichEditorAction.fontSize(Double.parseDouble(v));
                    break;
                case LINE_HEIGHT:
                    mRichEditorAction.lineHeight(Double.parseDouble(v));
                    break;
                case FORE_COLOR:
                    mRichEditorAction.foreColor(v);
                    break;
                case BACK_COLOR:
                    mRichEditorAction.backColor(v);
                    break;
                case FAMILY:
                    mRichEditorAction.fontName(v);
                    break;
                // IMAGE, LINK and TABLE reuse the same handlers as the layout's click targets.
                case IMAGE:
                    onClickInsertImage();
                    break;
                case LINK:
                    onClickInsertLink();
                    break;
                case TABLE:
                    onClickInsertTable();
                    break;
                case BOLD:
                case ITALIC:
                case UNDERLINE:
                case SUBSCRIPT:
                case SUPERSCRIPT:
                case STRIKETHROUGH:
                case JUSTIFY_LEFT:
                case JUSTIFY_CENTER:
                case JUSTIFY_RIGHT:
                case JUSTIFY_FULL:
                case CODE_VIEW:
                case ORDERED:
                case UNORDERED:
                case INDENT:
                case OUTDENT:
                case BLOCK_QUOTE:
                case BLOCK_CODE:
                case NORMAL:
                case H1:
                case H2:
                case H3:
                case H4:
                case H5:
                case H6:
                case LINE:
                    // Clicking the toolbar view reuses its command and state handling. If no view
                    // has the tag, nothing happens; for example, CODE_VIEW is not in
                    // mActionTypeList, so it does nothing here.
                    ActionImageView actionImageView = llActionBarContainer.findViewWithTag(actionType);
                    if (actionImageView != null) {
                        actionImageView.performClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient());

        // JavaScript must be enabled for the editor page and for the bridge added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mRichEditorCallback = new MRichEditorCallback();

        // Registered before loadUrl, so the page can see the "MRichEditor" object as soon as it
        // loads.
        mWebView.addJavascriptInterface(mRichEditorCallback, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/doc/richEditor.html");

        mRichEditorAction = new RichEditorAction(mWebView);
    }

    @OnClick(R.id.iv_action)
    void onClickAction() {
        // Toggles the menu container only between VISIBLE and GONE.
        if (flAction.getVisibility() == View.VISIBLE) {
            flAction.setVisibility(View.GONE);
        } else {
            flAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the page when the style at the cursor changes. It updates the toolbar button for
     * that type and the menu fragment's state.
     */
    private class MRichEditorCallback extends RichEditorCallback {
        @Override
        public void notifyFontStyleChange(ActionType actionType, String value) {
            ActionImageView actionImageView = llActionBarContainer.findViewWithTag(actionType);
            if (actionImageView != null) {
                actionImageView.notifyFontStyleChange(actionType, value);
            }

            if (mEditorMenuFragment != null) {
                mEditorMenuFragment.updateActionStates(actionType, value);
            }
        }
    }

    /**
     * model.getContent holds a file path, not the HTML. An empty path gets a new file in
     * getDocPath named <millis>.txt. An existing file is deleted and rewritten at the same path.
     */
    private void setEntityContent(String html, DocModel model) {
        String path = model.getContent();
        if (TextUtils.isEmpty(path)) {
            path = App.getContext().getDocPath() + "/" + System.currentTimeMillis() + ".txt";
        } else {
            FileUtils.delFile(path);
        }
        FileUtils.writeFile(html, path);
        model.setContent(path);
    }

    /**
     * Only when every requested permission is granted does this ask the page for its HTML, which
     * then arrives in saveDoc. Otherwise a toast says storage access was not granted and the
     * document cannot be saved.
     */
    private void savePermission() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            mRichEditorAction.refreshHtml(mRichEditorCallback, onGetHtmlListener);
                        } else {
                            Toast.makeText(DocEditorActivity.this, "未授予访问存储权限，无法保存！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * With no model, the name dialog is posted through mWebView so it is shown from the main
     * thread's queue. With a model, the file is rewritten and rows matching "dbId=<id>" are
     * updated.
     */
    private void saveDoc(String html) {
        if (model == null) {
            mWebView.post(() -> showEditTextDialog(html));
        } else {
            setEntityContent(html, model);
            model.setTime(ThisUtils.getCurrDateStr());
            model.updateAll("dbId=" + model.getDbId());
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new SaveDocEvent());
            finish();
        }
    }

    /**
     * An empty name shows a toast asking for one and keeps the dialog open. A non-empty name
     * creates, saves and closes.
     */
    private void showEditTextDialog(String html) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("文档名字").setPlaceholder("请输入文档名字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        model = new DocModel();
                        model.setTitle(text.toString());
                        setEntityContent(html, model);
                        // dbId is the current millis as a string. It is read separately from the
                        // millis used for the file name, so the two values can differ.
                        model.setDbId(String.valueOf(System.currentTimeMillis()));
                        model.setTime(ThisUtils.getCurrDateStr());
                        // save inserts a new row, while the existing-doc branch in saveDoc uses
                        // updateAll.
                        model.save();
                        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new SaveDocEvent());
                        finish();
                    } else {
                        Toast.makeText(this, "请输入文档名字", Toast.LENGTH_SHORT).show();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @OnClick(R.id.iv_text_color)
    void onClickTextColor() {
        // These three shortcuts apply fixed values: blue text, red highlight and a line height of
        // 20.
        mRichEditorAction.foreColor("blue");
    }

    @OnClick(R.id.iv_highlight)
    void onClickHighlight() {
        mRichEditorAction.backColor("red");
    }

    @OnClick(R.id.iv_line_height)
    void onClickLineHeight() {
        mRichEditorAction.lineHeight(20d);
    }

    @OnClick(R.id.iv_insert_image)
    void onClickInsertImage() {
        // Only pictures can be picked. For the first result, its file name (the text after the
        // last '/', e.g. "a.jpg" from ".../a.jpg") and its Base64 bytes go to insertImageData; an
        // empty list does nothing.
        PickerMediaActivity.show(this, PickerMediaActivity.typePicture, 1, 1, new PickerMediaActivity.PickerListener() {
            @Override
            public void onPicker(ArrayList<MediaModel> modelList) {
                if (!modelList.isEmpty()) {
                    String path = modelList.get(0).getPath();
                    mRichEditorAction.insertImageData(path.substring(path.lastIndexOf("/") + 1),
                            encodeFileToBase64Binary(path));
                }
            }
        });
    }

    private static String encodeFileToBase64Binary(String path) {
        byte[] data = FileUtils.readFile2BytesByStream(path);
        // NO_WRAP leaves out line breaks, so the encoded image is a single unbroken string.
        byte[] encode = Base64.encode(data, Base64.NO_WRAP);
        return new String(encode);
    }

    // Launchers must be registered before the activity is started
    private final ActivityResultLauncher<Intent> linkLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A link is created only when both address and displayText are non-empty.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String address = result.getData().getStringExtra("address");
                    String text = result.getData().getStringExtra("displayText");
                    if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(text)) {
                        mRichEditorAction.createLink(text, address);
                    }
                }
            });

    private final ActivityResultLauncher<Intent> tableLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // A missing extra reads as 0, and a zero in either rows or cols skips the
                    // table insertion.
                    int rows = result.getData().getIntExtra("rows", 0);
                    int cols = result.getData().getIntExtra("cols", 0);
                    if (rows != 0 && cols != 0) {
                        mRichEditorAction.insertTable(rows, cols);
                    }
                }
            });

    @OnClick(R.id.iv_link)
    void onClickInsertLink() {
        // Hides the keyboard before switching to the input activity.
        QMUIKeyboardHelper.hideKeyboard(mTopBar);
        linkLauncher.launch(new Intent(this, DocEditorHyperlinkActivity.class));
    }

    @OnClick(R.id.iv_table)
    void onClickInsertTable() {
        QMUIKeyboardHelper.hideKeyboard(mTopBar);
        tableLauncher.launch(new Intent(this, DocEditorTableActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (flAction.getVisibility() == View.INVISIBLE) {
            flAction.setVisibility(View.GONE);
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 means the page has loaded. Only then can the saved HTML, read from the
            // model's file path, be inserted into the editor, and the menu is hidden.
            if (newProgress == 100) {
                if (model != null && !TextUtils.isEmpty(model.getContent())) {
                    mRichEditorAction.insertHtml(FileUtils.getString(model.getContent()));
                    flAction.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Opens the editor on an existing document. The model travels as the Serializable "doc" extra
     * that init reads back.
     */
    public static void previewDoc(Context context, DocModel model) {
        Intent intent = new Intent(context, DocEditorActivity.class);
        intent.putExtra("doc", model);
        context.startActivity(intent);
    }


}
