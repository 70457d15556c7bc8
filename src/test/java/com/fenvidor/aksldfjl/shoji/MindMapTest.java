/*
 * Robolectric tests that drive the mind-map editor as a user would. They start it with or without
 * a saved document, tap its toolbar buttons, and answer its input dialogs by filling the first
 * EditText and pressing the confirm label. They long-press node views to reach the edit and delete
 * menu, then read the model back as a bracketed string. Every start replaces the fields a and
 * tree, so each helper acts on the most recently started screen. Saved state is checked through
 * LitePal queries, result codes and the JPG files written to the app's image folder. The main
 * looper is idled after each action so that posted UI work has run before any assertion.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static com.fenvidor.aksldfjl.shoji.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.aksldfjl.shoji.activity.DocumentAddActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocumentListActivity;
import com.fenvidor.aksldfjl.shoji.entity.Document;
import com.fenvidor.aksldfjl.shoji.entity.DocumentItem;
import com.fenvidor.aksldfjl.shoji.fragment.SettingFragment;
import com.fenvidor.aksldfjl.shoji.view.document.NodeView;
import com.fenvidor.aksldfjl.shoji.view.document.TreeView;
import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The mind map: build, edit, delete, undo and redo, save, reopen, share, back. */
@RunWith(RobolectricTestRunner.class)
public class MindMapTest {

    /**
     * The screen most recently built by start; every helper that clicks or reads views uses it.
     */
    DocumentAddActivity a;
    /**
     * Looked up again on every start, so node and shown always read the current screen's model.
     */
    TreeView tree;

    /**
     * Access is granted before each test; the share test withdraws it itself before building its
     * map.
     */
    @Before
    public void storage() { Storage.allFilesAccess(true); }

    /** Opens the screen as the mine tab does (no extra), or with a document in "data". */
    void open(Document doc) {
        // A null document sends a bare intent; otherwise the document rides under the key "data",
        // which the screen reads to rebuild its tree.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DocumentAddActivity.class);
        if (doc != null) in.putExtra("data", doc);
        start(in);
    }

    void start(Intent in) {
        // setup takes the activity through create, start and resume, and the idle lets posted
        // layout work finish before the tree view is looked up.
        a = Robolectric.buildActivity(DocumentAddActivity.class, in).setup().get();
        idleMainLooper();
        tree = a.findViewById(tree_view);
    }

    /**
     * Walks child indices from the root: after build, node(1, 0) is B1 and node() is the root; an
     * index out of range throws.
     */
    NodeModel<String> node(int... path) {
        NodeModel<String> n = tree.getTreeModel().getRootNode();
        for (int i : path) n = n.getChildNodes().get(i);
        return n;
    }

    String shown() { return text(node()); }

    /**
     * Renders depth-first as the value followed by its children in parentheses, so after build the
     * root gives "主题内容(A,B(B1))".
     */
    static String text(NodeModel<String> n) {
        StringBuilder s = new StringBuilder(n.getValue());
        for (int i = 0; i < n.getChildNodes().size(); i++) s.append(i == 0 ? "(" : ",").append(text(n.getChildNodes().get(i)));
        // The closing parenthesis is added only when the "(" for child 0 was written; a leaf is
        // its bare value.
        return n.getChildNodes().isEmpty() ? s.toString() : s + ")";
    }

    /** The TextView (or EditText, text null) with that text in the latest dialog, or null. */
    static TextView find(String text) { return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text); }

    /**
     * Depth-first, first match in child order; with null text the first EditText wins, which is
     * how answer reaches a dialog's input.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && (text == null ? v instanceof EditText : text.equals(((TextView) v).getText().toString()))) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Presses a dialog action or menu item by its text. */
    static void press(String text) {
        View v = find(text);
        while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)) v = (View) v.getParent();
        v.performClick();
        idleMainLooper();
    }

    /** Clicks a button, then answers its InputDialog when given a text. */
    void click(int id, String... answer) {
        // The idle lets a dialog opened by the button appear before answer searches the latest
        // dialog.
        a.findViewById(id).performClick();
        idleMainLooper();
        answer(answer);
    }

    static void answer(String... text) {
        // Each text fills the latest dialog's first EditText and confirms it, so several texts
        // answer successive dialogs in order; with no text nothing happens.
        for (String s : text) { find(null).setText(s); press("确定"); }
    }

    /** Long-presses the node's view and picks a menu item. */
    void longPress(NodeModel<String> n, String item) {
        // Views are matched by identity with the model node, so the node must come from the
        // current tree; if none matches, no menu opens.
        for (int i = 0; i < tree.getChildCount(); i++)
            if (((NodeView) tree.getChildAt(i)).getTreeNode() == n) tree.getChildAt(i).performLongClick();
        idleMainLooper();
        if (item != null) press(item);
    }

    /** The levels of undo and redo (1: nothing to walk). */
    String levels() {
        // The drawable levels of the undo and redo images: 1 means nothing to walk, so "0 1" after
        // build means undo is possible and redo is not.
        return ((ImageView) a.findViewById(iv_document_add_back)).getDrawable().getLevel() + " "
                + ((ImageView) a.findViewById(iv_document_add_reback)).getDrawable().getLevel();
    }

    /** A new map: child A of the root, its sibling B, child B1 of B. */
    void build() {
        // The expected tree in the first test, 主题内容(A,B(B1)), shows that each added node becomes
        // the target of the next button: B is a sibling of A, and B1 a child of B.
        open(null);
        click(iv_document_add_item_child, "A");
        click(iv_document_add_item, "B");
        click(iv_document_add_item_child, "B1");
    }

    /**
     * Polls up to 100 times at 50 ms, idling the looper each time, so background work posted back
     * gets about five seconds before the assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) { Thread.sleep(50); idleMainLooper(); ok = done.getAsBoolean(); }
        assertTrue(ok);
    }

    static void assertJpgInPictures(File jpg) {
        // The JPG must lie directly in the app's image folder and must not be empty.
        assertEquals(new File(App.getContext().getImgPath()), jpg.getParentFile());
        assertTrue(jpg.getName().endsWith(".jpg") && jpg.length() > 0);
    }

    @Test
    public void newMapShowsTheRootAndAddsChildAndSiblingButNoSiblingOfTheRoot() {
        open(null);
        // A new map shows only the default root text, with nothing to undo or redo.
        assertEquals("主题内容", shown());
        assertEquals("1 1", levels());
        // A sibling of the root is refused with a toast, and no input dialog opens.
        click(iv_document_add_item);
        assertEquals("该主题不支持此操作！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        build();
        // Four node views: the root plus the three added nodes.
        assertEquals("主题内容(A,B(B1)) 4", shown() + " " + tree.getChildCount());
        assertEquals("0 1", levels());
    }

    @Test
    public void longPressEditsAndDeletesAndUndoRedoWalkEachKindOfStep() {
        build();
        // A null item leaves the menu open so its entries can be checked.
        longPress(node(), null);
        assertNull(find("删除"));  // the root: edit only
        press("编辑");
        answer("R");
        assertEquals("R(A,B(B1))", shown());
        // Undoing the rename restores the root text; the history below never contains "R" because
        // the next steps replace it.
        click(iv_document_add_back);
        longPress(node(0), "编辑");
        assertEquals("A", find(null).getText().toString());
        answer("A2");
        longPress(node(1), "删除");
        assertEquals("主题内容(A2) 2", shown() + " " + tree.getChildCount());
        // The states the history should hold, oldest first: the empty map, three adds, the edit of
        // A, then the delete of B with its child.
        String[] steps = {"主题内容", "主题内容(A)", "主题内容(A,B)", "主题内容(A,B(B1))", "主题内容(A2,B(B1))", "主题内容(A2)"};
        // Five undos reach the first state, and the extra sixth (i = -1) must change nothing;
        // Math.max clamps the index to 0.
        for (int i = 4; i >= -1; i--) { click(iv_document_add_back); assertEquals(steps[Math.max(i, 0)], shown()); }
        // With nothing left to undo, only the root view remains.
        assertEquals("1 0 1", levels() + " " + tree.getChildCount());
        // Five redos reach the last state, and the sixth must change nothing; Math.min clamps the
        // index to 5.
        for (int i = 1; i <= 6; i++) { click(iv_document_add_reback); assertEquals(steps[Math.min(i, 5)], shown()); }
        assertEquals("0 1", levels());
        // a new step after undos drops what could have been redone
        click(iv_document_add_back);
        click(iv_document_add_back);
        click(iv_document_add_item_child, "C");  // the focus went to the root with B
        // The new step cleared redo, so its level is back to 1.
        assertEquals("0 1", levels());
        // The redo does nothing, so the map keeps C beside A and B(B1), the state two undos back
        // plus the new child.
        click(iv_document_add_reback);
        assertEquals("主题内容(A,B(B1),C)", shown());
    }

    @Test
    public void saveWritesRowsAndThumbnailAndReopeningRebuildsTheTreeAndSavingAgainReplacesTheRows() throws Exception {
        build();
        // The first save asks for a title, answered "T"; the page closes only after saving in the
        // background, hence waitFor.
        click(top_bar_right_image1, "T");
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Document doc = LitePal.findAll(Document.class).get(0);
        // The main theme is the root text, and the flag is 1, unlike the flag 0 of the unsaved
        // sample below.
        assertEquals("T 主题内容 1", doc.getTitle() + " " + doc.getMainTheme() + " " + doc.getFlag());
        assertJpgInPictures(new File(doc.getThumbnailPath()));
        List<DocumentItem> top = doc.getDocumentItems();
        assertEquals("A", top.get(0).getSecondaryTheme());
        // B1 is stored as a child row of B, found by passing B's id as a string.
        assertEquals("B1", top.get(1).getDocumentItems(String.valueOf(top.get(1).getId())).get(0).getSecondaryTheme());
        // One row per non-root node.
        assertEquals(3, LitePal.findAll(DocumentItem.class).size());

        open(LitePal.findAll(Document.class).get(0));
        assertEquals("主题内容(A,B(B1)) 4", shown() + " " + tree.getChildCount());
        // Reopening without changes leaves nothing to confirm on back.
        a.onBackPressed();  // unchanged: closes without asking
        assertTrue(a.isFinishing());

        open(LitePal.findAll(Document.class).get(0));
        longPress(node(0), "删除");
        a.findViewById(top_bar_right_image1).performClick();  // the title is kept: no dialog
        assertFalse(a.isFinishing());  // the page closes with its result, once saved
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Saving again updates the one document, and its rows are replaced by the two left, B and
        // B1, while the title is kept.
        assertEquals(1, LitePal.findAll(Document.class).size());
        assertEquals(2, LitePal.findAll(DocumentItem.class).size());
        assertEquals("T", LitePal.findAll(Document.class).get(0).getTitle());
        open(LitePal.findAll(Document.class).get(0));
        assertEquals("主题内容(B(B1))", shown());
    }

    @Test
    public void theMineTabListsSavedMapsAndATapOpensOneWhoseSaveReloadsTheList() throws Exception {
        build();
        click(top_bar_right_image1, "年度导图");
        waitFor(a::isFinishing);
        // The mine tab fragment is hosted by a helper from another test; its mind-map row starts
        // the list, which is then built from that intent.
        SettingFragment mine = new SettingFragment();
        Activity host = TeachingTest.host(mine);
        mine.requireView().findViewById(tv_mind_maps).performClick();
        DocumentListActivity list = Robolectric.buildActivity(DocumentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The empty-state image is hidden once a map exists, and the row shows the title and the
        // saved time.
        assertEquals(View.GONE, list.findViewById(iv_empty).getVisibility());
        assertEquals("年度导图 " + LitePal.findAll(Document.class).get(0).getTime(),
                rowText(list, tv_item_document_title) + " " + rowText(list, tv_item_document_time));
        // The first round shows the saved map, deletes A and saves; the second round can only show
        // the map without A if the list reloaded from the result.
        for (String tree : new String[]{"主题内容(A,B(B1))", "主题内容(B(B1))"}) {
            row(list).performClick();
            Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
            Parcel parcel = Parcel.obtain();  // a copy, as a device hands it over
            edit.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // The editor is built from the parcelled copy, so the document must survive parcelling
            // to rebuild the tree.
            start(Intent.CREATOR.createFromParcel(parcel));
            assertEquals(tree, shown());
            longPress(node(0), "删除");
            click(top_bar_right_image1);
            waitFor(a::isFinishing);
            // Delivers the editor's result code to the list as its activity result, which should
            // trigger the reload checked in the next round.
            shadowOf(list).receiveResult(edit, shadowOf(a).getResultCode(), null);
            idleMainLooper();
        }
    }

    /** The first row of the mind-map list. */
    static View row(Activity list) {
        // The idle lets the RecyclerView bind; with no rows the view holder is null and this
        // throws.
        idleMainLooper();
        return ((RecyclerView) list.findViewById(recycler_document)).findViewHolderForAdapterPosition(0).itemView;
    }

    static String rowText(Activity list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    @Test
    public void aSampleRefusesSaveAndShareWithTheTip() {
        Document sample = new Document();  // flag 0
        sample.setMainTheme("S");
        open(sample);
        // Save, then share; resetting the dialogs first makes find read the tip from this click's
        // dialog, not from the previous one.
        for (int id : new int[]{top_bar_right_image1, top_bar_right_image}) {
            ShadowDialog.reset();
            click(id);
            assertNotNull(find("示例模板不支持分享和保存"));
        }
        // The refusal leaves the page open, starts nothing and writes no document.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, LitePal.findAll(Document.class).size());
    }

    @Test
    public void shareAfterThePermissionSendsTheTreeAsAJpgContentUri() throws Exception {
        Storage.allFilesAccess(false);
        build();
        click(top_bar_right_image);
        // Without access, share first opens the system settings page for all-files access.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        Storage.allFilesAccess(true);
        // Granting access and returning the result resumes the share, which finishes off the main
        // thread, so the chooser is polled for.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser wrapping a JPEG send intent.
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " image/jpeg", next[0].getAction() + " " + send.getAction() + " " + send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is offered through the app's FileProvider authority, named after the package.
        assertEquals("content://" + a.getPackageName() + ".fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        // the provider's "external" root is external storage; the JPG lies in the picture folder
        assertJpgInPictures(new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external".length())));
    }

    @Test
    public void backAsksOnlyWithUnsavedChanges() {
        open(null);  // a new map always asks; an unchanged opened one does not (see save)
        // A new map counts as unsaved: cancel keeps the page, confirm closes it.
        a.onBackPressed();
        press("取消");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press("确认");
        assertTrue(a.isFinishing());
    }
}
