/*
 * Runs the template screens against a local TemplateServer that starts once per class; its base
 * address goes into the "app.server" system property before any test builds an activity. Results
 * arrive asynchronously, so await sleeps and idles the main looper until a row or dialog appears,
 * and find and text search view trees depth first to reach rows, dialogs and popup lists. The
 * tests check that downloads land both as files and as LitePal rows (MubanEntityVo or
 * DownloadModel), that the favourite button toggles a row, and that the downloads list can share
 * and delete. Around a download, the test instance subscribes to EventBus to record
 * Tab2InitListEvent ids.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.aksldfjl.shoji.activity.DownloadActivity;
import com.fenvidor.aksldfjl.shoji.activity.Main3ItemDetailsActivity;
import com.fenvidor.aksldfjl.shoji.activity.MainActivity;
import com.fenvidor.aksldfjl.shoji.activity.MubanDetailActivity;
import com.fenvidor.aksldfjl.shoji.entity.DownloadModel;
import com.fenvidor.aksldfjl.shoji.entity.Main3ItemModel;
import com.fenvidor.aksldfjl.shoji.entity.MubanEntityVo;
import com.fenvidor.aksldfjl.shoji.entity.Tab2InitListEvent;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import templateserver.TemplateServer;

/** Templates: categories and lists, detail download and favourite, item detail, downloads list. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    private static TemplateServer server;
    private static String base;
    /**
     * JUnit creates a new instance for each test, so this list starts empty each time.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TemplateServer();
        // start returns the base address that json and the assertions use to build image and file
        // URLs.
        base = server.start(0);
        System.setProperty("app.server", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void storage() {
        Storage.allFilesAccess(true);
    }

    @Subscribe
    public void onEvent(Tab2InitListEvent event) {
        events.add(event.id);
    }

    /** Idles the main looper until the condition holds, for up to about 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms sleep, about 10 s; each round idles the looper so that
        // callbacks posted by background work can run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop, so a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** The first view under root (itself included) that passes the test, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Predicate<View> test) {
        // The search is pre-order: the root is tested first, then the children from left to right,
        // and the first match wins.
        if (test.test(root)) {
            return (T) root;
        }
        // The instanceof test in the loop condition makes leaf views visit no children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view under root whose text is the given one, or null. */
    static View text(View root, String text) {
        // contentEquals compares against any CharSequence, including spanned text, and needs an
        // exact match, not a substring.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The content Uri that the share chooser the activity started carries. */
    static Uri sharedUri(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A share goes through a chooser, which wraps the real share intent in EXTRA_INTENT; that
        // intent carries the file in EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static boolean dialogShows(String text) {
        // Only the most recent dialog is searched, so a dialog from an earlier step cannot satisfy
        // the check once a newer one is shown.
        return ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static String json(int id, String title) {
        // For example, json(3601, t) gives imgUrl base + "/files/t3601.png"; the title is inserted
        // as is, so it must not contain a quote or backslash.
        return "{\"entityId\":" + id + ",\"title\":\"" + title + "\",\"imgUrl\":\"" + base + "/files/t" + id + ".png\"}";
    }

    static MubanDetailActivity detail(String json) {
        // The "entity" extra is the JSON string, the same form that a list tap sends; the first
        // test parses that with Gson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanDetailActivity.class).putExtra("entity", json);
        return Robolectric.buildActivity(MubanDetailActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesListTheirTemplatesAndATapOpensTheDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        QMUITabSegment tabs = main.findViewById(R.id.tabSegment);
        QMUIViewPager pager = main.findViewById(R.id.contentViewPager);
        assertEquals(4, tabs.getTabCount());
        RecyclerView resumes = page(pager, 0);
        // Waiting until position 3 is bound means at least four rows have arrived from the server.
        await(() -> resumes.findViewHolderForAdapterPosition(3) != null);
        View first = resumes.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(text(first, "个人求职简历"));
        first.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MubanDetailActivity.class.getName(), opened.getComponent().getClassName());
        MubanEntityVo entity = new Gson().fromJson(opened.getStringExtra("entity"), MubanEntityVo.class);
        // Id 3601 and the image url built from base show that the row's data came from this
        // server.
        assertEquals(3601, entity.getEntityId());
        assertEquals(base + "/files/t3601.png", entity.getImgUrl());

        tabs.selectTab(2);
        ShadowLooper.idleMainLooper();
        RecyclerView theses = page(pager, 2);
        // Tab 2's page must end up with exactly three templates.
        await(() -> theses.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRecreatedMainScreenShowsItsTemplatePages() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds it again from saved state, as a configuration
        // change would.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // the category pages belong to the templates tab, not to the activity beside its four tabs
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().size());
        QMUIViewPager pager = controller.get().findViewById(R.id.contentViewPager);
        // The first RecyclerView found under the pager is the page that was restored; a bound row
        // shows it still loads.
        RecyclerView shown = find(pager, v -> v instanceof RecyclerView);
        await(() -> shown.findViewHolderForAdapterPosition(0) != null);
    }

    private static RecyclerView page(QMUIViewPager pager, int position) {
        // requireView throws unless the fragment has a view, so getItem must return the page
        // instance that is already attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void detailDownloadSavesTheFileAndTheRowAndPostsTheEvent() throws Exception {
        MubanDetailActivity detail = detail(json(3601, "个人求职简历"));
        assertEquals("个人求职简历", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // The test is registered only around this one download, so the events list holds just the
        // posts this download causes.
        EventBus.getDefault().register(this);
        detail.findViewById(R.id.btnDownload).performClick();
        await(() -> dialogShows("下载成功"));
        EventBus.getDefault().unregister(this);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lucky/个人求职简历.docx");
        // The saved file must match the server's stub file byte for byte; that path is relative to
        // the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/t3601.docx").toPath()), Files.readAllBytes(file.toPath()));
        MubanEntityVo row = LitePal.findAll(MubanEntityVo.class).get(0);
        assertEquals(file.getPath(), row.getLocalFilePath());
        assertEquals(file.length(), row.getFileSize());
        assertEquals(1, row.getDownloadFlag());
        // A single event with id 1 must be posted.
        assertEquals(Arrays.asList(1), events);
    }

    @Test
    public void unknownTemplateFailsAndSavesNothing() throws Exception {
        // Id 9999 has no file on the server; the failure dialog must appear with no row and no
        // file left behind.
        detail(json(9999, "无此模板")).findViewById(R.id.btnDownload).performClick();
        await(() -> dialogShows("下载失败"));
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lucky/无此模板.docx").exists());
    }

    @Test
    public void favouriteTogglesAndShowsAgainOnReopen() {
        // The first open shows the plain icon; the click stores a row with collectionFlag 1 and
        // swaps the icon, a reopen shows the selected icon, a second click deletes the row, and a
        // third open shows the plain icon again.
        ImageButton star = star(R.mipmap.ic_collection);
        star.performClick();
        assertEquals(1, LitePal.findAll(MubanEntityVo.class).get(0).getCollectionFlag());
        assertEquals(R.mipmap.ic_collection_sel, shadowOf(star.getDrawable()).getCreatedFromResId());
        star(R.mipmap.ic_collection_sel).performClick();
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
        star(R.mipmap.ic_collection);
    }

    /** Opens a template's detail and returns its favourite button, checking the icon it shows. */
    private static ImageButton star(int icon) {
        // Each call builds a new detail activity, so the icon shows the stored state as read when
        // the activity was created.
        ImageButton star = detail(json(3602, "应届生求职简历")).findViewById(R.id.top_bar_right_image);
        assertEquals(icon, shadowOf(star.getDrawable()).getCreatedFromResId());
        return star;
    }

    @Test
    public void itemDetailDownloadsOnceThenSaysItIsThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main3ItemDetailsActivity.class)
                .putExtra("details", new Main3ItemModel.DataModel(3802, "劳动合同", new Main3ItemModel.Cover(base + "/files/t3802.png")));
        Main3ItemDetailsActivity activity = Robolectric.buildActivity(Main3ItemDetailsActivity.class, intent).setup().get();
        assertEquals("劳动合同", ((TextView) activity.findViewById(R.id.tv_details)).getText().toString());
        activity.findViewById(R.id.top_bar_right_image).performClick();
        await(() -> dialogShows("下载成功~"));
        List<DownloadModel> rows = LitePal.findAll(DownloadModel.class);
        assertEquals("劳动合同", rows.get(0).getTitle());
        File file = new File(rows.get(0).getPath());
        // Canonical paths make the comparison ignore relative parts and symbolic links between the
        // two paths.
        assertEquals(new File(App.getContext().getDownloadPath(), "t3802.docx").getCanonicalPath(), file.getCanonicalPath());
        assertTrue(file.length() > 0);

        activity.findViewById(R.id.top_bar_right_image).performClick();
        // The second tap must report the file as present without downloading it again, so the row
        // count stays at one.
        await(() -> dialogShows("文档已下载~"));
        assertEquals(1, LitePal.findAll(DownloadModel.class).size());
    }

    @Test
    public void aDetailDownloadIsListedInDownloadsWhichSharesAndDeletesIt() throws Exception {
        detail(json(4203, "请假条")).findViewById(R.id.btnDownload).performClick();
        await(() -> dialogShows("下载成功"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lucky/请假条.docx");
        assertTrue(file.exists());
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_download);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(text(row, "请假条"));
        // iv_empty is hidden while the list has a row and shown once the list is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty).getVisibility());

        // Item 0 of the popup shares the file and item 1 deletes it.
        menu(row).performItemClick(row, 0, 0);
        // The file must be shared as a content Uri, not as a file path.
        assertEquals("content", sharedUri(activity).getScheme());

        menu(row).performItemClick(row, 1, 1);
        ShadowLooper.idleMainLooper();
        // The delete only happens after the quoted confirm button in the dialog is clicked.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(file.exists());
        assertTrue(LitePal.findAll(DownloadModel.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_empty).getVisibility());
    }

    /** Taps the row and returns the list of the popup it opens. */
    private static ListView menu(View row) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The popup is found through the application shadow's latest PopupWindow, and its ListView
        // through a depth-first search of its content.
        return find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView);
    }
}
