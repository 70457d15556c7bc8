/*
 * Runs the app under Robolectric from its first screen to the main screen against a local template
 * server, and writes one PNG per tab. The server starts once for the class, and its address
 * reaches the app through a system property. The single test replays each started intent into the
 * next activity by hand, then draws the window after selecting each of the four tabs.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvidor.aksldfjl.shoji.activity.LauncherActivity;
import com.fenvidor.aksldfjl.shoji.activity.MainActivity;
import com.fenvidor.aksldfjl.shoji.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import templateserver.TemplateServer;

/**
 * The README's start command (not part of the test run): with the template server stand-in up,
 * starts the app from StartActivity, agrees to the privacy dialog, follows LauncherActivity to
 * MainActivity and saves a screenshot of each tab as target/tab1.png … target/tab4.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    private static TemplateServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TemplateServer();
        // Port 0 lets the server pick a free port; the value start returns is put in app.server
        // before any activity is built in the test.
        System.setProperty("app.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Storage.allFilesAccess(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The latest dialog is the one StartActivity showed during setup; the next started intent
        // is read only after the agree button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Intent launcher = shadowOf(start).getNextStartedActivity();
        // Robolectric does not launch the started activity itself, so each intent is passed to a
        // fresh controller to follow the chain from LauncherActivity to MainActivity.
        Intent main = shadowOf(Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get())
                .getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < 4; i++) {
            tabs.selectTab(i);
            settle();
            View root = activity.getWindow().getDecorView();
            // Draws the decor view at its laid-out size; with the w360dp-h640dp-xxhdpi qualifiers
            // that is about 1080 by 1920 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/tab" + (i + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREENSHOT target/tab" + (i + 1) + ".png");
        }
    }

    /** Lets the server's answers and the pictures arrive, then runs what they posted. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give about two seconds of wall time, and idling after each sleep
        // runs whatever background threads posted to the main looper meanwhile.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
