package com.fenvidor.aksldfjl.shoji.view.doc;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The page's side of the editor, added to the WebView as "MRichEditor": the page reports the
 * style at the caret and returns its HTML here. Both arrive on the script's thread and are passed
 * on on the main thread.
 */
public abstract class RichEditorCallback {

    /**
     * Posts to the main thread, because the page calls in on another thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by refreshHtml and kept afterwards, so later returns go to the same listener.
     */
    private OnGetHtmlListener mOnGetHtmlListener;

    /** Called once for each style the page reports: "true"/"false" for toggles, else the value. */
    public abstract void notifyFontStyleChange(ActionType type, String value);

    void setOnGetHtmlListener(OnGetHtmlListener listener) {
        mOnGetHtmlListener = listener;
    }

    /**
     * The style at the caret as a JSON object keyed by ActionType names, e.g.
     * {"BOLD":"true","SIZE":"18","FORE_COLOR":"#ff0000"}; unknown keys are skipped.
     */
    @JavascriptInterface
    public void updateCurrentStyle(String json) {
        // Parsed on the script's thread. JSON that does not parse is dropped without any call.
        final JSONObject styles;
        try {
            styles = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        mMainHandler.post(() -> {
            Iterator<String> keys = styles.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ActionType type;
                try {
                    type = ActionType.valueOf(key);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                // optString turns numbers into text, e.g. 18 becomes "18".
                notifyFontStyleChange(type, styles.optString(key));
            }
        });
    }

    /** The page's HTML, asked for by RichEditorAction.refreshHtml. */
    @JavascriptInterface
    public void returnHtml(String html) {
        mMainHandler.post(() -> {
            // With no listener set, the HTML is dropped.
            if (mOnGetHtmlListener != null) {
                mOnGetHtmlListener.getHtml(html);
            }
        });
    }

    public interface OnGetHtmlListener {
        void getHtml(String html);
    }
}
