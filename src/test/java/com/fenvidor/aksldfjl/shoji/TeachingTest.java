/*
 * Tests the teaching pages by hosting each fragment in a bare FragmentActivity, tapping
 * RecyclerView rows and reading the intent that was started. A row tap must open SimplePlayer with
 * "title" and "url" extras equal to the DataModel or Main4Model entry at that position, which
 * assertPlays checks. The player test registers a fake media length with ShadowMediaPlayer, so the
 * url is never fetched. It keeps every MediaPlayer created and follows the one player through full
 * screen, two back presses and destroy.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.aksldfjl.shoji.activity.MoreActivity;
import com.fenvidor.aksldfjl.shoji.activity.SimplePlayer;
import com.fenvidor.aksldfjl.shoji.entity.DataModel;
import com.fenvidor.aksldfjl.shoji.entity.Main4Model;
import com.fenvidor.aksldfjl.shoji.fragment.Main4Fragment;
import com.fenvidor.aksldfjl.shoji.fragment.Main3Fragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Teaching tab, category list, video player and popular courses. */
@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

    /** Adds a page to a plain activity, as MainActivity's pager would, and returns its host. */
    static Activity host(Fragment page) {
        // setup takes the activity through create, start and resume, so the fragment added next
        // gets its view at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so callers can use requireView right
        // away; android.R.id.content is the activity's root content frame.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling lets the lists lay out, so view holders exist for the visible positions.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps a list row and returns the screen it started. */
    static Intent tap(Activity activity, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the position
        // must be on screen; a null here fails with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertPlays(Intent intent, String title, String url) {
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void teachingTabListsTopThenDownVideosAndACategoryOpensItsList() {
        Main3Fragment page = new Main3Fragment();
        Activity activity = host(page);
        RecyclerView list = page.requireView().findViewById(R.id.list);
        // The adapter shows the top entries followed by the down entries, so position 0 is the
        // first top entry.
        List<DataModel> expected = new ArrayList<>(DataModel.getTab3Top());
        expected.addAll(DataModel.getTab3Down());
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(expected.get(0).title, ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(expected.get(0).duration, ((TextView) first.itemView.findViewById(R.id.duration)).getText().toString());
        // The first row after the top entries reports view type 2; with, say, 3 top entries that
        // is position 3, where the down entries begin.
        assertEquals(2, list.getAdapter().getItemViewType(DataModel.getTab3Top().size()));
        // The "url" extra must be the entry's rawUrl field.
        assertPlays(tap(activity, list, 0), expected.get(0).title, expected.get(0).rawUrl);

        ViewGroup categories = page.requireView().findViewById(R.id.ll_category);
        assertEquals(5, categories.getChildCount());
        // Child 2 is the third of the five categories; its click must start MoreActivity with the
        // quoted title.
        categories.getChildAt(2).performClick();
        // This is read without idling, so the category click must start MoreActivity directly and
        // not through a posted task.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("基础入门", more.getStringExtra("title"));

        // MoreActivity is built from the captured intent, so its top bar title can only come from
        // the "title" extra.
        MoreActivity screen = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("基础入门", screen.<QMUITopBarLayout>findViewById(R.id.topbar).getTopBar().getTitle().toString());
        RecyclerView rows = screen.findViewById(R.id.list);
        // getBase is the list expected for this category, row for row.
        List<DataModel> base = DataModel.getBase();
        assertEquals(base.size(), rows.getAdapter().getItemCount());
        assertEquals(base.get(1).title, ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.title)).getText().toString());
        assertPlays(tap(screen, rows, 1), base.get(1).title, base.get(1).rawUrl);
    }

    @Test
    public void playerPlaysShowsTitleGoesFullScreenAndIsReleased() {
        // ShadowMediaPlayer answers for this url from the media info added below, so nothing is
        // served at this address.
        String url = "http://127.0.0.1/lesson.mp4";
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so prepare
        // completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener records every MediaPlayer built, so the test can check that exactly one
        // exists and read its shadow state after destroy.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent intent = new Intent().putExtra("title", "第一课").putExtra("url", url);
        // setClassName makes the intent explicit for SimplePlayer, as playVideo's intent would be.
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class,
                intent.setClassName("com.fenvidor.aksldfjl.shoji", SimplePlayer.class.getName())).setup();
        ShadowLooper.idleMainLooper();
        SimplePlayer activity = controller.get();
        NiceVideoPlayer video = activity.findViewById(R.id.video_player);
        assertEquals(1, players.size());
        // STARTED after setup shows that playback begins by itself, with no tap.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(video.isPlaying());
        ArrayList<View> found = new ArrayList<>();
        // The title from the extra must appear exactly once in the player's view tree.
        video.findViewsWithText(found, "第一课", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        found.clear();
        video.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        // Clicking the control labelled with the quoted text must switch the player to full
        // screen.
        found.get(0).performClick();
        assertTrue(video.isFullScreen());
        // In full screen the player keeps no child views; leaving it restores its single child.
        assertEquals(0, video.getChildCount());
        // The first back press only leaves full screen and must not finish the activity; the
        // second one finishes it.
        activity.onBackPressed();
        assertFalse(video.isFullScreen());
        assertEquals(1, video.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // END is the shadow state after release(), so destroying the activity must release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertFalse(video.isPlaying());

        // An empty title or an empty url each make playVideo start nothing, which the null check
        // below confirms for both calls.
        SimplePlayer.Companion.playVideo(activity, "", url);
        SimplePlayer.Companion.playVideo(activity, "第一课", "");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void popularCoursesPlayAfterTheAd() {
        Main4Fragment page = new Main4Fragment();
        Activity activity = host(page);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_main4_1);
        List<Main4Model> courses = Main4Model.getModels1();
        assertEquals(courses.size(), list.getAdapter().getItemCount());
        // Position 2 of getModels1 must play with that model's getTitle and getUrl values.
        assertPlays(tap(activity, list, 2), courses.get(2).getTitle(), courses.get(2).getUrl());
    }
}
