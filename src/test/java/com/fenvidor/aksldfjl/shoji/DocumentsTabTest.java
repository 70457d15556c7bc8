/*
 * Drives the documents tab of MainActivity under Robolectric, with files written into the emulated
 * external storage and a template server started once per class. Helpers create files with set
 * times, open the activity and wait for rows, then reach rows, titles and each row's more menu by
 * adapter position. The tests cover scan order, the permission path, preview, share, rename rules,
 * a rescan after a download, and two races. Held hooks Robolectric's log output to freeze one scan
 * thread at a chosen log line, so a test can act while that scan is part-way through.
 */
package com.fenvidor.aksldfjl.shoji;

import static com.fenvidor.aksldfjl.shoji.TemplatesTest.await;
import static com.fenvidor.aksldfjl.shoji.TemplatesTest.find;
import static com.fenvidor.aksldfjl.shoji.TemplatesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.aksldfjl.shoji.activity.MainActivity;
import com.fenvidor.aksldfjl.shoji.activity.TbsPrewActivity;
import com.fenvidor.aksldfjl.shoji.entity.Tab2InitListEvent;
import com.fenvidor.aksldfjl.shoji.fragment.Tab2SubFragment;
import com.fenvidor.aksldfjl.shoji.util.FileUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.smtt.sdk.TbsReaderView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import templateserver.TemplateServer;

/** Documents tab: scan, open, share, rename, rescan after a template download. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTabTest {

    private static TemplateServer server;
    private File root;
    private MainActivity main;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TemplateServer();
        System.setProperty("app.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void storage() {
        // Each test starts with all-files access granted; the permission test turns it off again
        // itself.
        Storage.allFilesAccess(true);
        root = Environment.getExternalStorageDirectory();
    }

    private static File file(File dir, String path, long time) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        FileUtils.writeFile("text", file.getPath());
        // The time is set after writing, because writing leaves the current time; tests use it to
        // give files distinct, known times.
        file.setLastModified(time);
        return file;
    }

    /** Opens MainActivity on the documents tab and waits for its list to hold count rows. */
    private void open(int count) throws Exception {
        start();
        // An empty list is recognised by its empty-state text, and a full one by a bound view
        // holder for the last expected row.
        await(() -> count == 0 ? text(main.getWindow().getDecorView(), "没有相关文件~") != null
                : list.findViewHolderForAdapterPosition(count - 1) != null);
    }

    /** Opens MainActivity and finds the documents tab's list. */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof Tab2SubFragment) {
                // If no Tab2SubFragment is attached, list stays null and later row lookups throw.
                list = page.requireView().findViewById(R.id.list);
            }
        }
    }

    private View row(int position) {
        // Only rows that are laid out have a view holder; for any other position this call returns
        // null and the next access throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    /** Picks an entry of the row's more menu. */
    private void more(int position, String entry) {
        row(position).findViewById(R.id.iv_more).performClick();
        ((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanListsDocxBeforeDocFromNestedFolders() throws Exception {
        Map<String, File> files = new HashMap<>();
        for (String path : new String[]{"sub/deep/b.docx", "a.doc", "sub/c.doc"}) {
            // Times are spaced by path length in days: a.doc is 5 days after the base, sub/c.doc 9
            // and sub/deep/b.docx 15, so no two files share a time.
            File file = file(root, path, 1_600_000_000_000L + path.length() * 86_400_000L);
            files.put(file.getName(), file);
        }
        // A .txt file is present, but only three rows are awaited, so it must not be listed.
        file(root, "note.txt", 0);
        open(3);
        // Only the first title is fixed; the other rows are matched to their files by name, which
        // also checks each row's date against its own file.
        assertEquals("b.docx", title(0));
        for (int i = 0; i < 3; i++) {
            assertEquals("创建时间 " + FileUtils.getFileLastModifiedTime(files.remove(title(i))),
                    ((TextView) row(i).findViewById(R.id.date)).getText().toString());
        }
        // An empty map shows that each of the three names was found in a row.
        assertTrue(files.isEmpty());
    }

    @Test
    public void withoutPermissionToastsAndListsNothing() throws Exception {
        Storage.allFilesAccess(false);
        file(root, "a.docx", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Without access, the activity starts the all-files access settings screen; returning a
        // cancelled result takes the refused path.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("权限未开启，不能访问到本地数据", ShadowToast.getTextOfLatestToast());
        // text returns null here, so no view in the window shows the file's name.
        assertNull(text(main.getWindow().getDecorView(), "a.docx"));
    }

    @Test
    public void tapOpensThePreviewWhichClosesCleanly() throws Exception {
        File docx = file(root, "a.docx", 0);
        open(1);
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TbsPrewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(docx.getPath(), intent.getStringExtra("path"));
        // The preview is built from the same intent, so it receives the path extra the row click
        // put in.
        ActivityController<TbsPrewActivity> preview = Robolectric.buildActivity(TbsPrewActivity.class, intent).setup();
        QMUITopBarLayout topbar = preview.get().findViewById(R.id.topbar);
        assertEquals("a.docx", topbar.getTitleView().getText().toString());
        assertTrue(((ViewGroup) preview.get().findViewById(R.id.containerView)).getChildAt(0) instanceof TbsReaderView);
        // The full teardown must run without throwing and leave the activity destroyed.
        preview.pause().stop().destroy();
        assertTrue(preview.get().isDestroyed());
    }

    @Test
    public void shareSendsAContentUri() throws Exception {
        file(root, "a.docx", 0);
        open(1);
        more(0, "分享");
        // The shared URI must use the content scheme rather than a file path.
        assertEquals("content", TemplatesTest.sharedUri(main).getScheme());
    }

    @Test
    public void renameRefusesAnEmptyNameAndKeepsEachFilesExtensionOnDisk() throws Exception {
        File docx = file(root, "sub/a.docx", 0);
        File doc = file(root, "sub/b.doc", 0);
        open(2);
        more(0, "重命名");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming while the field is still empty must show a toast and leave the file in place;
        // the same dialog is then reused for the real rename.
        text(dialog, "确定").performClick();
        assertEquals("请填入文件名", ShadowToast.getTextOfLatestToast());
        assertTrue(docx.exists());
        // Each file keeps its own extension on disk, while the row title shows only the new name.
        rename(dialog, "周报");
        more(1, "重命名");
        rename(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旧稿");
        assertFalse(docx.exists() || doc.exists());
        assertTrue(new File(root, "sub/周报.docx").exists() && new File(root, "sub/旧稿.doc").exists());
        assertEquals("周报 旧稿", title(0) + " " + title(1));
    }

    @Test
    public void aSecondRenameStaysInTheFolderAndATakenNameIsRefused() throws Exception {
        File week = file(root, "周报/周报.docx", 0);
        File month = file(root, "周报/月报.docx", 0);
        FileUtils.writeFile("month", month.getPath());
        open(2);
        // Both files have time 0, so the row order is not fixed and the row is found by its title.
        int row = title(0).equals("周报.docx") ? 0 : 1;
        more(row, "重命名");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Renaming to a name already taken in the folder must fail without touching either file;
        // the month file's own content shows it was not overwritten.
        rename(dialog, "月报");
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        assertTrue(week.exists());
        assertEquals("month", FileUtils.getString(month.getPath()));
        assertEquals("周报.docx", title(row));
        // A successful rename from the same dialog; the rename after it checks that the file stays
        // in its original folder.
        rename(dialog, "周");
        more(row, "重命名");
        rename(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "季报");
        assertTrue(new File(root, "周报/季报.docx").exists());
        assertEquals("季报", title(row));
    }

    private void rename(View dialog, String name) {
        EditText field = find(dialog, v -> v instanceof EditText);
        field.setText(name);
        text(dialog, "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Holds the first scan thread that logs a line containing the given text, until released. */
    private static final class Held extends PrintStream {
        final String at;
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        volatile Thread thread;

        Held(String at) {
            // Only println is overridden, so nothing is written; the stream serves purely as a
            // hook on log lines.
            super(OutputStream.nullOutputStream());
            this.at = at;
            // Installing itself as ShadowLog.stream makes Robolectric's log lines pass through
            // println.
            ShadowLog.stream = this;
        }

        @Override
        public void println(String line) {
            // Only the first matching line from a thread other than the main looper's is held;
            // later lines and main-thread lines pass at once, so the test thread keeps running.
            if (thread == null && line.contains(at) && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                thread = Thread.currentThread();
                // Exceptions escaping the held thread are collected, so release can fail the test
                // on them.
                thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
                reached.countDown();
                try {
                    // The wait is capped at 10 seconds, so a test that never releases does not
                    // hang the scan forever.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        void awaitReached() throws InterruptedException {
            assertTrue(reached.await(10, TimeUnit.SECONDS));
        }

        /** Lets the thread go on, waits for its end and checks that it did not crash. */
        void release() throws InterruptedException {
            // Unhooking first stops this stream from seeing any later log lines.
            ShadowLog.stream = null;
            release.countDown();
            // The join is capped at 10 seconds, and crashes is checked after it, so an exception
            // thrown as the thread finishes is counted.
            thread.join(10_000);
            assertEquals(Collections.emptyList(), crashes);
        }
    }

    @Test
    public void leavingTheScreenBeforeTheScanEndsDropsItsResult() throws Exception {
        file(root, "a.docx", 0);
        // Runs twice: once with the scan finishing before the activity is destroyed and once
        // after; in both cases the final idle runs whatever the scan posted, and it must not
        // crash.
        for (boolean scanEndsFirst : new boolean[]{true, false}) {
            // The scan thread is held at its first log line containing run: followed by a space.
            Held scan = new Held("run: ");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            scan.awaitReached();
            if (scanEndsFirst) scan.release();
            controller.pause().stop().destroy();
            if (!scanEndsFirst) scan.release();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRescanDuringAScanListsEachFileOnce() throws Exception {
        file(root, "a.docx", 0);
        Held first = new Held("a.docx");
        start();
        first.awaitReached();
        // Asks for a rescan while the first scan is still held at its a.docx line.
        EventBus.getDefault().post(new Tab2InitListEvent(1));
        await(() -> list.getAdapter().getItemCount() == 1);
        first.release();
        ShadowLooper.idleMainLooper();
        // After the held scan finishes, the count must still be one, so its late result must not
        // add a duplicate row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aTemplateDownloadRescansAndEveryRowShowsItsFile() throws Exception {
        file(root, "合同定稿.docx", 0);
        file(root, "旧稿.doc", 0);
        open(2);
        // Downloading a template from its detail screen must trigger a rescan that adds a third
        // row.
        TemplatesTest.detail("{\"entityId\":3601,\"title\":\"个人求职简历\"}").findViewById(R.id.btnDownload).performClick();
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        // The two .docx names are compared as a set because their order is not fixed, while the
        // .doc file must come last.
        assertEquals(new HashSet<>(Arrays.asList("合同定稿.docx", "个人求职简历.docx")), new HashSet<>(Arrays.asList(title(0), title(1))));
        assertEquals("旧稿.doc", title(2));
    }
}
