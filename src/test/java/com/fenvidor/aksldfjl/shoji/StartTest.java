/*
 * Drives the first-run flow under Robolectric: StartActivity shows a dialog, agreeing starts
 * LauncherActivity and finishes StartActivity, and LauncherActivity then starts MainActivity,
 * whose tab segment and pager each hold four pages kept in step. Each screen is built from the
 * intent the one before it started, so extras pass along as they would on a device. Declining
 * finishes StartActivity without starting anything and leaves the "privacy" preferences empty. A
 * second start in the same test shows no dialog, so the agreement outlives the activity.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenvidor.aksldfjl.shoji.activity.LauncherActivity;
import com.fenvidor.aksldfjl.shoji.activity.MainActivity;
import com.fenvidor.aksldfjl.shoji.activity.StartActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: privacy dialog, LauncherActivity, MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void storage() {
        // Before any activity is set up, this gives the test an external storage volume and grants
        // the all-files app-op.
        Storage.allFilesAccess(true);
    }

    /** Starts StartActivity and returns the intent of the screen it opened next, or null. */
    static Intent next(ActivityController<?> controller) {
        // Work posted to the paused main looper, such as a click handler's startActivity, runs
        // only once the looper is idled; without this the next intent could still be null.
        ShadowLooper.idleMainLooper();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void agreeingReachesMainWithFourTabsAndASecondStartSkipsTheDialog() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // getNextStartedActivity removes what it returns, so this null check leaves the queue
        // empty and the later call sees only intents started after the click.
        assertNull(next(start));

        dialog.findViewById(R.id.btn_agree).performClick();
        Intent launcher = next(start);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // Besides starting LauncherActivity, agreeing must also finish StartActivity, so back
        // cannot return to the dialog.
        assertTrue(start.get().isFinishing());

        ActivityController<LauncherActivity> launch = Robolectric.buildActivity(LauncherActivity.class, launcher).setup();
        Intent main = next(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The tabs and pager are checked only after the looper has run any posted setup work.
        ShadowLooper.idleMainLooper();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four tabs; the pager landing on the same index shows that
        // selecting a tab drives the pager.
        tabs.selectTab(3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());

        // reset forgets the dialog from the first start, so the null check below can only fail on
        // a dialog the second start shows.
        ShadowDialog.reset();
        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void decliningFinishesWithoutGoingOn() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.get().isFinishing());
        assertNull(next(start));
        // Mode 0 is MODE_PRIVATE; an empty "privacy" file shows that declining stores no choice.
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("privacy", 0).getAll().isEmpty());
    }
}
