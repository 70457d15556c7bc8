package com.fenvidor.aksldfjl.shoji.view.doc;

/**
 * Called when an editor action is chosen; value-carrying actions pass the value as a String.
 */
public interface OnActionPerformListener {
    /**
     * value may have zero length; check it before reading value[0].
     */
    void onActionPerform(ActionType type, Object... value);
}
