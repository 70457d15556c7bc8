/*
 * Image button bound to one ActionType and one RichEditorAction. command maps the type to the
 * matching page call. notifyFontStyleChange accepts style reports of any type but keeps only those
 * for its own. applyTint recolours the button from the activated or deactivated colour resource.
 * Both colour setters and style reports go through applyTint, so the tint follows whichever
 * changed last.
 */
package com.fenvidor.aksldfjl.shoji.view.doc;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A toolbar button for one editor action: command() sends the action to the page, and the style
 * the page reports at the caret tints it in the activated or the deactivated colour.
 */
public class ActionImageView extends AppCompatImageView {

    private ActionType mActionType;
    private RichEditorAction mRichEditorAction;
    private int mActivatedColor;
    private int mDeactivatedColor;
    /**
     * Starts false, so the deactivated colour applies before any report arrives.
     */
    private boolean mStyleActive;

    public ActionImageView(Context context) {
        super(context);
    }

    public void setActionType(ActionType actionType) {
        mActionType = actionType;
    }

    /** Colour resource used while the caret's text has this style. */
    public void setActivatedColor(int colorRes) {
        mActivatedColor = colorRes;
        applyTint();
    }

    /** Colour resource used otherwise. */
    public void setDeactivatedColor(int colorRes) {
        mDeactivatedColor = colorRes;
        applyTint();
    }

    public void setRichEditorAction(RichEditorAction richEditorAction) {
        mRichEditorAction = richEditorAction;
    }

    /** Sends this button's action to the editor page. */
    public void command() {
        // A button missing its editor or its type ignores taps instead of throwing.
        if (mRichEditorAction == null || mActionType == null) {
            return;
        }
        switch (mActionType) {
            case BOLD: mRichEditorAction.bold(); break;
            case ITALIC: mRichEditorAction.italic(); break;
            case UNDERLINE: mRichEditorAction.underline(); break;
            case STRIKETHROUGH: mRichEditorAction.strikethrough(); break;
            case SUBSCRIPT: mRichEditorAction.subscript(); break;
            case SUPERSCRIPT: mRichEditorAction.superscript(); break;
            case NORMAL: mRichEditorAction.formatPara(); break;
            case H1: mRichEditorAction.heading(1); break;
            case H2: mRichEditorAction.heading(2); break;
            case H3: mRichEditorAction.heading(3); break;
            case H4: mRichEditorAction.heading(4); break;
            case H5: mRichEditorAction.heading(5); break;
            case H6: mRichEditorAction.heading(6); break;
            case INDENT: mRichEditorAction.indent(); break;
            case OUTDENT: mRichEditorAction.outdent(); break;
            case JUSTIFY_LEFT: mRichEditorAction.justifyLeft(); break;
            case JUSTIFY_CENTER: mRichEditorAction.justifyCenter(); break;
            case JUSTIFY_RIGHT: mRichEditorAction.justifyRight(); break;
            case JUSTIFY_FULL: mRichEditorAction.justifyFull(); break;
            case ORDERED: mRichEditorAction.insertOrderedList(); break;
            case UNORDERED: mRichEditorAction.insertUnorderedList(); break;
            case LINE: mRichEditorAction.insertHorizontalRule(); break;
            case BLOCK_CODE: mRichEditorAction.formatBlockCode(); break;
            case BLOCK_QUOTE: mRichEditorAction.formatBlockQuote(); break;
            // Types with no case here, such as SIZE, IMAGE or CODE_VIEW, send nothing.
            default: break;
        }
    }

    /** Activated when the page reports "true" for this button's action. */
    public void notifyFontStyleChange(ActionType type, String value) {
        // Reports can be sent to every button; only the button whose type matches reacts.
        if (type != mActionType) {
            return;
        }
        // Any value other than exactly "true", including null, deactivates.
        mStyleActive = "true".equals(value);
        applyTint();
    }

    private void applyTint() {
        int colorRes = mStyleActive ? mActivatedColor : mDeactivatedColor;
        // A resource id of 0 means that colour is not set yet, so the previous filter stays. For
        // example, calling setActivatedColor first while inactive changes nothing until
        // setDeactivatedColor supplies a non-zero id.
        if (colorRes != 0) {
            setColorFilter(ContextCompat.getColor(getContext(), colorRes));
        }
    }
}
