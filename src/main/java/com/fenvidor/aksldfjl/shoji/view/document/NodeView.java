/*
 * Draws one tree node's text centred in a padded box with rounded corners, using one
 * GradientDrawable background that setFocusNode recolours in place. setTreeNode shows the node's
 * value and makes floor-0 text bold, and the constructor starts every label unfocused.
 */
package com.fenvidor.aksldfjl.shoji.view.document;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;

/**
 * The label of one tree node: its text in a rounded box, filled when the node has the focus.
 */
public class NodeView extends TextView {

    /**
     * Kept for the view's whole life: setFocusNode changes only its fill and stroke, so the corner
     * radius set once in the constructor stays.
     */
    private final GradientDrawable box = new GradientDrawable();
    private final int colorLine;
    private final int colorText;
    private NodeModel<String> treeNode;

    public NodeView(Context context) {
        super(context);
        colorLine = ContextCompat.getColor(context, R.color.colorPrimary);
        colorText = ContextCompat.getColor(context, R.color.textColor);
        // Padding is 8 dp top and bottom and 16 dp left and right; at a density of 3 that is 24
        // and 48 pixels.
        int pad = dp(8);
        setPadding(pad * 2, pad, pad * 2, pad);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.setCornerRadius(dp(6));
        setBackground(box);
        // Gives the box its frame and white fill before any node is set, so a label never shows
        // the bare drawable.
        setFocusNode(false);
    }

    public NodeModel<String> getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(NodeModel<String> treeNode) {
        this.treeNode = treeNode;
        setText(treeNode.getValue());
        // Floor 0 is the root, so only the root's text is bold; treeNode must not be null, since
        // its value is read at once.
        setTypeface(null, treeNode.getFloor() == 0 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The focused node is drawn filled with white text, the others white with a frame. */
    public void setFocusNode(boolean focus) {
        box.setColor(focus ? colorLine : Color.WHITE);
        box.setStroke(dp(2), colorLine);
        setTextColor(focus ? Color.WHITE : colorText);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8 dp at density 2.625 gives exactly 21 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
