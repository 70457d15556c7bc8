/*
 * Robolectric tests for rich-text documents. The editor turns toolbar and menu taps into RE.*
 * JavaScript calls on its WebView, and a style report from the page tints and selects the matching
 * controls. The link and table forms validate their fields before inserting. A picture picked from
 * the MediaStore is inserted as Base64, and documents are saved as HTML files referenced by
 * LitePal rows. The document list groups rows by date and can share a document as a PDF. Scripts
 * sent to the page are read from the shadow's last evaluated JavaScript, and the page's calls back
 * are made by invoking the registered "MRichEditor" interface directly. Saves are counted by an
 * EventBus subscriber registered around each test.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Images;
import android.util.Base64;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.aksldfjl.shoji.activity.*;
import com.fenvidor.aksldfjl.shoji.adapter.Main1Adapter;
import com.fenvidor.aksldfjl.shoji.entity.*;
import com.fenvidor.aksldfjl.shoji.fragment.Main1Fragment;
import com.fenvidor.aksldfjl.shoji.util.*;
import com.fenvidor.aksldfjl.shoji.view.doc.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

/** Rich-text documents: editor, link, table, picture, save, list, share as PDF. */
@RunWith(RobolectricTestRunner.class)
public class RichTextTest {

    /**
     * How many SaveDocEvent posts this test saw; JUnit makes a new instance per test, so it starts
     * at 0.
     */
    private int saved;

    @Before
    public void setUp() {
        Storage.allFilesAccess(true);
        // Registered per test and unregistered in tearDown, so a finished test's instance stops
        // counting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the count is
     * updated before the posting call returns.
     */
    @Subscribe
    public void onSaved(SaveDocEvent event) {
        saved++;
    }

    @Test
    public void buttonsAndMenuSendTheirCallsAndAStyleReportTintsThem() {
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        // The editor page is a bundled asset; every RE.* call below is sent to it.
        assertEquals("file:///android_asset/doc/richEditor.html", shadowOf((WebView) editor.findViewById(R.id.wv_container)).getLastLoadedUrl());
        // The bold button is found by its ActionType tag inside the action bar.
        ImageView bold = editor.findViewById(R.id.ll_action_bar_container).findViewWithTag(ActionType.BOLD);
        bold.performClick();
        assertEquals("RE.bold();", js(editor));
        View menu = editor.findViewById(R.id.fl_action);
        // The icon toggles the menu, so only a change in visibility is checked, whatever the start
        // state.
        int shown = menu.getVisibility();
        editor.findViewById(R.id.iv_action).performClick();
        assertNotEquals(shown, menu.getVisibility());
        find(menu, TextView.class, "18").performClick();
        // The size entry "18" is sent as a float, 18.0.
        assertEquals("RE.fontSize(18.0);", js(editor));
        find(menu, TextView.class, "斜体").performClick();
        assertEquals("RE.italic();", js(editor));

        // Simulates the page reporting the current style as JSON; the idle lets work the callback
        // posts to the main thread run before checking.
        callback(editor).updateCurrentStyle("{\"BOLD\":\"true\",\"SIZE\":\"18\"}");
        ShadowLooper.idleMainLooper();
        // Active styles tint their button with the accent colour in SRC_ATOP mode and mark the
        // matching menu entries as selected.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(editor, R.color.colorAccent),
                PorterDuff.Mode.SRC_ATOP), bold.getColorFilter());
        assertTrue(find(menu, TextView.class, "18").isSelected());
        assertTrue(find(menu, TextView.class, "粗体").isSelected());
    }

    @Test
    public void linkAndTableRefuseEmptyFieldsAndAreInserted() {
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        Activity link = form(editor, R.id.iv_link, DocEditorHyperlinkActivity.class, "请输入链接地址",
                R.id.et_address, "https://a.cn", "请输入链接描述", R.id.et_display_text, "官网");
        // The address arrives with its slashes escaped as \/ inside the single-quoted call.
        assertEquals("RE.createLink('官网','https:\\/\\/a.cn');", js(editor));
        assertTrue(link.isFinishing());
        form(editor, R.id.iv_table, DocEditorTableActivity.class, "请输入行数", R.id.et_rows, "2",
                "请输入列数", R.id.et_cols, "3");
        // Rows and columns arrive as plain numbers.
        assertEquals("RE.insertTable(2,3);", js(editor));
    }

    @Test
    public void aPicturePickedFromTheMediaStoreIsInsertedAsBase64() throws Exception {
        // Inserting a MediaStore row gives the picker an image to list; the DATA column tells
        // where the shadow provider expects its file.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaColumns.DISPLAY_NAME, "p.png");
        values.put(MediaColumns.RELATIVE_PATH, "DCIM/");
        File picture;
        try (Cursor row = resolver.query(resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            picture = new File(row.getString(0));
        }
        // The content need not be a real image: the test expects these bytes to come back
        // Base64-encoded unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), bytes);

        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        editor.findViewById(R.id.iv_insert_image).performClick();
        // The picker is started for a result and then built from that same request intent.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PickerMediaActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        // The grid fills asynchronously, so this polls up to 50 times at 100 ms for its first
        // item.
        for (int i = 0; i < 50 && grid.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The top bar's text button confirms the selection and sets the picker's result.
        picker.findViewById(R.id.top_bar_right_text).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The call carries the file name and the bytes as Base64 with NO_WRAP, so it contains no
        // line breaks.
        assertEquals("RE.insertImageData('" + picture.getName() + "','"
                + Base64.encodeToString(bytes, Base64.NO_WRAP) + "');", js(editor));
    }

    @Test
    public void aNewDocumentAsksForANameAndIsSaved() {
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        // Saving first asks the page for its HTML; the page answers through returnHtml.
        editor.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("RE.refreshHtml();", js(editor));
        callback(editor).returnHtml("<p>季度报告</p>");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Confirming with an empty name shows a toast and keeps the dialog open.
        find(root, TextView.class, "确定").performClick();
        assertEquals("请输入文档名字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        find(root, EditText.class, null).setText("周报");
        find(root, TextView.class, "确定").performClick();

        List<DocModel> docs = LitePal.findAll(DocModel.class);
        assertEquals(1, docs.size());
        assertEquals("周报", docs.get(0).getTitle());
        // The row keeps a path to a file in the documents folder that holds the HTML, a positive
        // numeric dbId and today's date.
        assertEquals(App.getContext().getDocPath(), new File(docs.get(0).getContent()).getParent());
        assertEquals("<p>季度报告</p>", FileUtils.getString(docs.get(0).getContent()));
        assertTrue(Long.parseLong(docs.get(0).getDbId()) > 0);
        assertEquals(ThisUtils.getCurrDateStr(), docs.get(0).getTime());
        // Exactly one save event per save.
        assertEquals(1, saved);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aListedDocumentOpensWithItsHtmlAndIsSavedInPlace() {
        DocModel doc = doc("旧文", "<p>旧内容</p>", "2024-01-01");
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class).setup().get();
        // Row 0 is the date header, so the document itself is row 1.
        row(list, 1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class, open).setup().get();
        WebView webView = editor.findViewById(R.id.wv_container);
        // Progress 100 makes the editor load the stored HTML, with "/" escaped as in the link
        // call.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("RE.insertHtml('<p>旧内容<\\/p>');", js(editor));
        // An existing document is saved without asking for a name, keeping the same dbId and file
        // while the content and date change.
        editor.findViewById(R.id.top_bar_right_image).performClick();
        callback(editor).returnHtml("<p>新内容</p>");
        ShadowLooper.idleMainLooper();

        List<DocModel> docs = LitePal.findAll(DocModel.class);
        assertEquals(1, docs.size());
        assertEquals(doc.getDbId(), docs.get(0).getDbId());
        assertEquals(doc.getContent(), docs.get(0).getContent());
        assertEquals("<p>新内容</p>", FileUtils.getString(doc.getContent()));
        assertEquals(ThisUtils.getCurrDateStr(), docs.get(0).getTime());
        assertEquals(1, saved);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theListGroupsNewestFirstDropsGoneFilesAndDeletesOnConfirm() {
        // The controller is kept so that pause and resume can make the list reload.
        ActivityController<WordListActivity> controller = Robolectric.buildActivity(WordListActivity.class).setup();
        WordListActivity list = controller.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_empty).getVisibility());
        DocModel a = doc("甲", "<p>甲</p>", "2024-01-01");
        doc("乙", "<p>乙</p>", "2024-01-02");
        // The third document's file is deleted while its row stays.
        FileUtils.delFile(doc("丙", "<p>丙</p>", "2024-01-03").getContent());
        controller.pause().resume();
        // Dates are headers, newest first, each followed by its documents; the document without a
        // file is still listed until it is tapped.
        assertEquals(Arrays.asList("2024-01-03", "丙", "2024-01-02", "乙", "2024-01-01", "甲"), labels(list));
        assertEquals(View.GONE, list.findViewById(R.id.iv_empty).getVisibility());

        // A header row starts nothing.
        row(list, 0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // Tapping the document whose file is gone shows a toast and drops it together with its now
        // empty header.
        row(list, 1).performClick();
        assertEquals("文件已被删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2024-01-02", "乙", "2024-01-01", "甲"), labels(list));

        // Position 3 is now 甲, and entry 2 is delete; its confirm dialog names the document.
        menu(list, 3, 2);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(confirm, TextView.class, "您确定要删除：甲?"));
        find(confirm, TextView.class, "确定").performClick();
        assertFalse(new File(a.getContent()).exists());
        assertEquals(Arrays.asList("2024-01-02", "乙"), labels(list));
        // The delete removes the file and the row, and the list keeps only 乙 and its header; the
        // tap above had already removed 丙's row.
        assertEquals(1, LitePal.findAll(DocModel.class).size());
    }

    @Test
    public void shareTurnsTheDocumentIntoAPdfAndOffersIt() throws Exception {
        doc("报告", "<h1>季度</h1><p>report</p>", "2024-01-01");
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class).setup().get();
        // Position 1 is the first document, entry 0 is share.
        menu(list, 1, 0);
        File pdf = new File(Environment.getExternalStorageDirectory(), "报告.pdf");
        // ISO-8859-1 maps each byte to one char, so raw PDF operators can be searched as text.
        String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("<5B635EA6> Tj")); // 季度 in UTF-16
        // Text is written as hex strings of UTF-16 code units drawn with Tj, for both the heading
        // and the paragraph.
        assertTrue(text.contains("<007200650070006F00720074> Tj"));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF is offered through the app's FileProvider, under its "external" path, with the
        // title as file name.
        assertEquals("com.fenvidor.aksldfjl.shoji.fileprovider/external/报告.pdf", stream.getAuthority() + stream.getPath());
    }

    @Test
    public void main1FragmentListsTheDocumentsAndItsAddButtonOpensANewOne() {
        doc("周报", "<p>周报</p>", "2024-01-01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow builds the fragment's view at once, so its list can be read right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Main1Fragment()).commitNow();
        assertEquals(Arrays.asList("2024-01-01", "周报"), labels(host));
        // The fragment's left top-bar button opens an empty editor.
        host.findViewById(R.id.top_bar_left_image).performClick();
        assertEquals(DocEditorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a form from the editor, taps OK with each field empty in turn, fills it, returns the result. */
    private static Activity form(Activity editor, int button, Class<? extends Activity> type, String toast1,
                                 int field1, String value1, String toast2, int field2, String value2) {
        // Taps OK three times: with both fields empty it expects toast1, with only the first
        // filled toast2, and with both filled the form sets its result, which is then handed to
        // the editor.
        editor.findViewById(button).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(type, request).setup().get();
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals(toast1, ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(field1)).setText(value1);
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals(toast2, ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(field2)).setText(value2);
        form.findViewById(R.id.btn_ok).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return form;
    }

    private static DocModel doc(String title, String html, String time) {
        DocModel doc = new DocModel();
        doc.setTitle(title);
        // The HTML is written to a file named after the title in the documents folder, and the row
        // keeps only that path.
        doc.setContent(App.getContext().getDocPath() + "/" + title + ".txt");
        FileUtils.writeFile(html, doc.getContent());
        // nanoTime gives each row in the test a different numeric dbId.
        doc.setDbId(String.valueOf(System.nanoTime()));
        doc.setTime(time);
        doc.save();
        return doc;
    }

    /**
     * Only the last script is kept, so each check must directly follow the action it verifies.
     */
    private static String js(Activity editor) {
        return shadowOf((WebView) editor.findViewById(R.id.wv_container)).getLastEvaluatedJavascript();
    }

    /** The page's side, as the page reaches it. */
    private static RichEditorCallback callback(Activity editor) {
        // The object registered as "MRichEditor" is called the way the page would call it.
        return (RichEditorCallback) shadowOf((WebView) editor.findViewById(R.id.wv_container)).getJavascriptInterface("MRichEditor");
    }

    private static View row(Activity list, int position) {
        // The idle lets the RecyclerView lay out before a position is asked for; an unbound
        // position throws.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) list.findViewById(R.id.recycler_main1)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's text: a header's time or a document's title. */
    private static List<String> labels(Activity list) {
        List<String> labels = new ArrayList<>();
        for (Main1Model row : ((Main1Adapter) ((RecyclerView) list.findViewById(R.id.recycler_main1)).getAdapter()).getData()) {
            // Header rows carry no model, only a time.
            labels.add(row.getModel() == null ? row.getTime() : row.getModel().getTitle());
        }
        return labels;
    }

    /** Opens the row's popup and picks an entry: 0 share, 1 edit, 2 delete. */
    private static void menu(Activity list, int position, int entry) {
        // The row's icon opens a popup window; its first ListView holds the entries, and the entry
        // index serves as both position and id.
        row(list, position).findViewById(R.id.iv_item).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(popup, ListView.class, null).performItemClick(null, entry, entry);
        ShadowLooper.idleMainLooper();
    }

    /** The first view of the type under root, with the given text unless text is null. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The text is read through a TextView cast only when text is given, so a non-null text
        // suits only TextView types; ListView lookups pass null.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
