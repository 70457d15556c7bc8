/*
 * Robolectric tests for the mine tab and the pages it opens. Each row of the tab starts one
 * activity. The privacy page reaches its two documents through an int extra "type". The about page
 * shows its title, version and an icon that arrives asynchronously. The privacy page loads a
 * bundled HTML asset and, once loading finishes, calls two of the page's script functions with
 * names. The start screen's privacy dialog carries two clickable spans that open the privacy page
 * with type 0 and type 1. A WebView shadow subclass records every evaluated script, so the order
 * of those calls can be asserted.
 */
package com.fenvidor.aksldfjl.shoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidor.aksldfjl.shoji.activity.AboutUsActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocEditorActivity;
import com.fenvidor.aksldfjl.shoji.activity.DocumentAddActivity;
import com.fenvidor.aksldfjl.shoji.activity.DownloadActivity;
import com.fenvidor.aksldfjl.shoji.activity.PrivacyActivity;
import com.fenvidor.aksldfjl.shoji.activity.StartActivity;
import com.fenvidor.aksldfjl.shoji.activity.WordListActivity;
import com.fenvidor.aksldfjl.shoji.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Mine tab, about us, the privacy pages and the privacy dialog's links. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Records every script a WebView is asked to run (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * Static, so it outlives a single test; the privacy test clears it right before the call
         * it checks.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Delegating keeps the stock shadow's behaviour, including its record of the last
            // script.
            super.evaluateJavascript(script, callback);
        }
    }

    static String title(Activity activity, int topBarId) {
        // The title is read from the inner top bar of the QMUI layout with the given id.
        return activity.<QMUITopBarLayout>findViewById(topBarId).getTopBar().getTitle().toString();
    }

    @Test
    public void eachMineRowOpensItsScreen() {
        SettingFragment page = new SettingFragment();
        // The fragment is attached to an activity by a helper from another test; started
        // activities are read from that host.
        Activity activity = TeachingTest.host(page);
        // Parallel arrays: the row at index i must start the screen at index i.
        int[] rows = {R.id.tv_my_docs, R.id.tv_new_doc, R.id.tv_new_mind_map, R.id.tv_downloads,
                R.id.tv_about_us, R.id.tv_privacy_policy, R.id.tv_user_agreement};
        Class<?>[] screens = {WordListActivity.class, DocEditorActivity.class, DocumentAddActivity.class,
                DownloadActivity.class, AboutUsActivity.class, PrivacyActivity.class, PrivacyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.requireView().findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The last two rows open the same privacy page and differ only in "type": index 5
            // expects 0 and index 6 expects 1.
            if (i >= 5) {
                assertEquals(i - 5, next.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void aboutUsShowsTitleRoundedIconAndVersionAndGoesBack() throws InterruptedException {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", title(activity, R.id.topBar));
        assertEquals("V1.1", activity.<TextView>findViewById(R.id.tv_app_version).getText().toString());
        ImageView icon = activity.findViewById(R.id.iv_about_us);
        // The icon arrives asynchronously, so this polls up to 50 times at 100 ms, idling the
        // looper, before requiring a drawable.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(icon.getDrawable());
        // The QMUI back item must finish the page.
        activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ScriptWebView.class)
    public void privacyPagesLoadTheirAssetAndGetTheNamesOnceLoaded() throws Exception {
        // type indexes both arrays: 0 is the privacy policy page, 1 the user agreement.
        String[] pages = {"privacy_policy.html", "user_agreement.html"};
        String[] titles = {"隐私政策", "用户协议"};
        for (int type = 0; type < 2; type++) {
            // An explicit component lets the built activity resolve, with "type" picking the asset
            // and title.
            Intent intent = new Intent().setClassName("com.fenvidor.aksldfjl.shoji", PrivacyActivity.class.getName());
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                    intent.putExtra("type", type)).setup().get();
            assertEquals(titles[type], title(activity, R.id.topBar));
            WebView web = activity.findViewById(R.id.webView);
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + pages[type], url);
            // The asset must define both script functions that the page calls after loading.
            try (InputStream page = activity.getAssets().open(pages[type])) {
                String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains("function setCompany(name)") && html.contains("function textModify(appName)"));
            }

            // Clearing first keeps only the scripts run by this page's onPageFinished.
            ScriptWebView.scripts.clear();
            // Calling the client's onPageFinished directly stands in for the load finishing, which
            // must run the company script first and the app-name script second.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals(List.of("setCompany('办公文档工作室')", "textModify('办公文档')"), ScriptWebView.scripts);
        }
    }

    @Test
    public void privacyDialogLinksOpenBothPages() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy dialog is shown during setup, so it is the latest dialog.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_content);
        Spanned content = (Spanned) text.getText();
        // Exactly two spans are expected, and span order must match type: the first opens type 0,
        // the second type 1.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] labels = {"《隐私政策》", "《用户协议》"};
        for (int type = 0; type < 2; type++) {
            // Each span must cover exactly its bracketed label.
            assertEquals(labels[type], content.subSequence(content.getSpanStart(links[type]),
                    content.getSpanEnd(links[type])).toString());
            // Clicking a span directly must start the privacy page with that span's index as its
            // type.
            links[type].onClick(text);
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", -1));
        }
    }
}
