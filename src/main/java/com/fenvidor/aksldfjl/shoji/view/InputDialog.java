package com.fenvidor.aksldfjl.shoji.view;

import android.content.Context;
import android.text.InputType;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * A dialog that asks for one line of text (title, hint, optional starting text) and hands a
 * non-empty answer to its listener; an empty answer shows the hint as a toast and stays open.
 */
public class InputDialog {

    /** Gets the text the user confirmed. */
    public interface OnInputListener {
        void onInput(String text);
    }

    private final Context context;
    private final String title;
    private final String hint;
    private final String text;
    private OnInputListener listener;

    /**
     * Opens with an empty field, since there is no starting text.
     */
    public InputDialog(Context context, String title, String hint) {
        this(context, title, hint, null);
    }

    public InputDialog(Context context, String title, String hint, String text) {
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.text = text;
    }

    /**
     * Returns this for chaining. With no listener set, a confirmed answer closes the dialog and is
     * dropped.
     */
    public InputDialog setListener(OnInputListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog, so the starting text is shown again every time.
     */
    public void show() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setDefaultText(text)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    // Read at the moment of the tap, so it holds what the user typed, not the
                    // starting text.
                    CharSequence input = builder.getEditText().getText();
                    // Only zero length is refused; an answer of spaces alone is passed on.
                    if (input != null && input.length() > 0) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onInput(input.toString());
                        }
                    } else {
                        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
                    }
                })
                .create().show();
    }
}
