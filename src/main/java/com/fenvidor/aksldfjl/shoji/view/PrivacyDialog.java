/*
 * First-start consent dialog backed by a private SharedPreferences flag. showPrivacy checks the
 * flag and shows the dialog only when it is unset. The agree button sets the flag before
 * dismissing, so later calls return false at once. The content text carries clickable spans that
 * open PrivacyActivity for the policy or the agreement, and both buttons dismiss the dialog before
 * handing over to the listener.
 */
package com.fenvidor.aksldfjl.shoji.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.activity.PrivacyActivity;

/**
 * The privacy dialog shown on the first start: its text links to the privacy policy and the user
 * agreement; agreeing is remembered, so later starts skip it.
 */
public class PrivacyDialog extends Dialog {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Shows the dialog unless it was agreed to before; returns whether it was shown.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // false means nothing was shown, so the caller must go on by itself; the listener is
        // called only when the dialog is shown.
        if (sp.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity);
        setContentView(R.layout.dialog_privacy);
        // Not cancelable, so neither the back key nor a tap outside closes it; only the two
        // buttons end it.
        setCancelable(false);

        TextView content = findViewById(R.id.tv_privacy_content);
        String app = activity.getString(R.string.app_name);
        String policy = "《隐私政策》";
        String agreement = "《用户协议》";
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + app
                + "！我们非常重视您的个人信息和隐私保护。在使用前，请仔细阅读");
        appendLink(text, policy, activity, PrivacyActivity.ShowPolicy);
        text.append("和");
        appendLink(text, agreement, activity, PrivacyActivity.ShowUserAgreement);
        text.append("，同意后即可开始使用。");
        content.setText(text);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // a showPrivacy call right after this returns false.
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // Disagreeing stores nothing, so the dialog appears again on the next showPrivacy.
            dismiss();
            listener.onNegativeClick();
        });
    }

    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        // The span runs from the label's start to the new end of the text, covering exactly the
        // label. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
