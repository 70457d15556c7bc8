package com.fenvidor.aksldfjl.shoji.view.document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;
import com.fenvidor.aksldfjl.shoji.view.document.model.TreeModel;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Shows a mind-map tree: one NodeView per node placed by the RightTreeLayoutManager, a curve from
 * each parent to each of its children, a focused node that a tap moves, and a long-press
 * listener. Children are placed in content coordinates; the view scrolls over them by dragging.
 */
public class TreeView extends ViewGroup {

    /** Called with the NodeView that was long-pressed. */
    public interface TreeViewItemLongClick {
        void onLongClick(View view);
    }

    /**
     * Identity map, so two nodes with the same text keep separate views.
     */
    private final Map<NodeModel<String>, NodeView> nodeViews = new IdentityHashMap<>();
    /** Where deleted nodes sat among their siblings, so that putting one back restores its place. */
    private final Map<NodeModel<String>, Integer> removedIndexes = new IdentityHashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final int touchSlop;

    private TreeModel<String> treeModel;
    private RightTreeLayoutManager treeLayoutManager;
    private TreeViewItemLongClick treeViewItemLongClick;
    private NodeModel<String> focusNode;
    /**
     * One-shot: the next layout centres the tree and clears it.
     */
    private boolean centreOnLayout;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipToPadding(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTreeLayoutManager(RightTreeLayoutManager treeLayoutManager) {
        this.treeLayoutManager = treeLayoutManager;
        requestLayout();
    }

    public void setTreeViewItemLongClick(TreeViewItemLongClick treeViewItemLongClick) {
        this.treeViewItemLongClick = treeViewItemLongClick;
    }

    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    /** Shows a new tree, with its root focused. */
    public void setTreeModel(TreeModel<String> treeModel) {
        this.treeModel = treeModel;
        removeAllViews();
        nodeViews.clear();
        removedIndexes.clear();
        focusNode = null;
        if (treeModel != null) {
            addNodeViews(treeModel.getRootNode());
            // Must follow addNodeViews, because setFocusNode needs the node's view.
            setFocusNode(treeModel.getRootNode());
        }
        requestLayout();
        invalidate();
    }

    public NodeModel<String> getCurrentFocusNode() {
        return focusNode;
    }

    /** Adds a node right after the focused one, focuses it and returns it; null on the root. */
    public NodeModel<String> addNode(String value) {
        // Needs a tree; focusNode is then the root or the last focus.
        NodeModel<String> parent = focusNode.getParentNode();
        if (parent == null) {
            return null;
        }
        NodeModel<String> node = new NodeModel<>(value);
        // E.g. with the focus at index 2 among its siblings, the new node goes to index 3.
        treeModel.addNode(parent, parent.getChildNodes().indexOf(focusNode) + 1, node);
        onNodeAdded(node);
        setFocusNode(node);
        return node;
    }

    /** Adds a last child to the focused node, focuses it and returns it. */
    public NodeModel<String> addSubNode(String value) {
        NodeModel<String> node = new NodeModel<>(value);
        // -1 asks for the last place, as addNode(NodeModel) does when no index was saved.
        treeModel.addNode(focusNode, -1, node);
        onNodeAdded(node);
        setFocusNode(node);
        return node;
    }

    /**
     * Puts a node with its subtree under its parentNode: where it was when deleteNode took it
     * out, otherwise as the last child.
     */
    public void addNode(NodeModel<String> node) {
        NodeModel<String> parent = node.getParentNode();
        // A node already among its parent's children is left alone, so putting it back twice adds
        // nothing.
        if (parent == null || parent.getChildNodes().contains(node)) {
            return;
        }
        // Removed from the map so the saved index is used once; a later re-add without a delete
        // goes last.
        Integer index = removedIndexes.remove(node);
        treeModel.addNode(parent, index == null ? -1 : index, node);
        onNodeAdded(node);
    }

    /** Takes a node and its subtree out; the root stays. A focus inside it moves to the parent. */
    public void deleteNode(NodeModel<String> node) {
        NodeModel<String> parent = node.getParentNode();
        if (parent == null) {
            return;
        }
        int index = treeModel.removeNode(node);
        // A negative index leaves views, focus and layout as they are.
        if (index < 0) {
            return;
        }
        removedIndexes.put(node, index);
        boolean focusInside = false;
        // Walks up from the focus; it is inside when the focus is the node or one of its
        // descendants.
        for (NodeModel<String> n = focusNode; n != null; n = n.getParentNode()) {
            focusInside |= n == node;
        }
        // Views go before the focus moves: setFocusNode then finds no view for the old focus and
        // skips it.
        removeNodeViews(node);
        if (focusInside) {
            setFocusNode(parent);
        }
        requestLayout();
        invalidate();
    }

    /** Sets the node's text and returns the node. */
    public NodeModel<String> changeNodeValue(NodeModel<String> node, String value) {
        node.setValue(value);
        NodeView view = nodeViews.get(node);
        if (view != null) {
            view.setTreeNode(node);
        }
        // The new text can change the node's size, so the layout runs again.
        requestLayout();
        return node;
    }

    /** Scrolls so that the tree sits in the middle of the view (root at the left if too wide). */
    public void focusMidLocation() {
        centreOnLayout = true;
        requestLayout();
    }

    /** Width of the whole laid-out tree, which may be more than the view shows. */
    public int getContentWidth() {
        return treeLayoutManager == null ? 0 : treeLayoutManager.getContentWidth();
    }

    /** Height of the whole laid-out tree, which may be more than the view shows. */
    public int getContentHeight() {
        return treeLayoutManager == null ? 0 : treeLayoutManager.getContentHeight();
    }

    NodeView getNodeView(NodeModel<String> node) {
        return nodeViews.get(node);
    }

    private void setFocusNode(NodeModel<String> node) {
        // The old focus may have lost its view to deleteNode.
        if (focusNode != null && nodeViews.get(focusNode) != null) {
            nodeViews.get(focusNode).setFocusNode(false);
        }
        focusNode = node;
        // node must already have a view.
        nodeViews.get(node).setFocusNode(true);
        invalidate();
    }

    private void onNodeAdded(NodeModel<String> node) {
        addNodeViews(node);
        requestLayout();
        invalidate();
    }

    private void addNodeViews(NodeModel<String> node) {
        NodeView view = new NodeView(getContext());
        view.setTreeNode(node);
        view.setOnClickListener(v -> setFocusNode(node));
        view.setOnLongClickListener(v -> {
            if (treeViewItemLongClick != null) {
                treeViewItemLongClick.onLongClick(v);
            }
            // Returning true consumes the long press, so it is not also taken as a tap that moves
            // the focus.
            return true;
        });
        nodeViews.put(node, view);
        addView(view);
        for (NodeModel<String> child : node.getChildNodes()) {
            addNodeViews(child);
        }
    }

    private void removeNodeViews(NodeModel<String> node) {
        // Children are reached through the node's own child list, which must still hold them after
        // removal from the model.
        removeView(nodeViews.remove(node));
        for (NodeModel<String> child : node.getChildNodes()) {
            removeNodeViews(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nodes are at most 240dp wide, and their height is unlimited, so long text wraps instead
        // of widening the tree.
        int maxNodeWidth = Math.round(240 * getResources().getDisplayMetrics().density);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(maxNodeWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        if (treeModel != null && treeLayoutManager != null) {
            // The layout manager reads measured sizes, so it runs only after every child was
            // measured.
            treeLayoutManager.onTreeMeasure(this, treeModel.getRootNode());
        }
        setMeasuredDimension(resolveSize(getContentWidth(), widthMeasureSpec),
                resolveSize(getContentHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (treeModel == null || treeLayoutManager == null) {
            return;
        }
        treeLayoutManager.onTreeLayout(this);
        if (centreOnLayout) {
            centreOnLayout = false;
            // A narrow tree gets a negative scroll that centres it. E.g. content 300 in a 500 view
            // gives x = -100, shifting the tree 100px right. A wider tree starts with its root at
            // the left.
            int x = getContentWidth() <= getWidth() ? (getContentWidth() - getWidth()) / 2 : 0;
            scrollTo(x, (getContentHeight() - getHeight()) / 2);
        }
        // Re-clamped after every layout, as the content may have shrunk since the last scroll.
        scrollWithin(getScrollX(), getScrollY());
    }

    /** Scrolls to the point, kept so that no side shows empty space while the tree is cut off. */
    private void scrollWithin(int x, int y) {
        scrollTo(clamp(x, getContentWidth(), getWidth()), clamp(y, getContentHeight(), getHeight()));
    }

    private static int clamp(int scroll, int content, int size) {
        if (content <= size) {
            // When the content fits, the scroll is fixed at the centring value, so dragging cannot
            // move it.
            return (content - size) / 2;
        }
        // Otherwise it stays between 0 and content minus size, e.g. 0 to 600 for 1000 of content
        // in a 400 view.
        return Math.max(0, Math.min(scroll, content - size));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (treeModel != null) {
            // Drawn before the children, so the node boxes cover the ends of the curves.
            drawLines(canvas, treeModel.getRootNode());
        }
        super.dispatchDraw(canvas);
    }

    private void drawLines(Canvas canvas, NodeModel<String> node) {
        View from = nodeViews.get(node);
        // Each curve goes from the parent's right-edge middle to the child's left-edge middle.
        float startX = from.getRight();
        float startY = (from.getTop() + from.getBottom()) / 2f;
        for (NodeModel<String> child : node.getChildNodes()) {
            View to = nodeViews.get(child);
            float endX = to.getLeft();
            float endY = (to.getTop() + to.getBottom()) / 2f;
            float midX = (startX + endX) / 2f;
            linePath.reset();
            linePath.moveTo(startX, startY);
            // Both control points sit at midX, so the curve leaves and arrives horizontally.
            linePath.cubicTo(midX, startY, midX, endY, endX, endY);
            canvas.drawPath(linePath, linePaint);
            drawLines(canvas, child);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves past touch slop on either axis, the gesture is taken from
                // the node views and becomes a drag.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // Up or cancel ends any drag, so the next gesture starts as a tap again.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Content moves with the finger: a finger moving 10px right lowers the scroll x by
                // 10.
                scrollWithin(getScrollX() - Math.round(event.getX() - lastX),
                        getScrollY() - Math.round(event.getY() - lastY));
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                dragging = false;
                break;
        }
        // Always true, so a drag that starts on empty space keeps receiving its moves.
        return true;
    }
}
