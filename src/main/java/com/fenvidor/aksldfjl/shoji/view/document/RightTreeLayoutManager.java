package com.fenvidor.aksldfjl.shoji.view.document;

import android.view.View;

import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Lays a tree out from left to right: the root at the left, each node's children in a column dx
 * to the right of it, sibling subtrees dy apart, each node centred on its children.
 */
public class RightTreeLayoutManager {

    private final int dx;
    private final int dy;
    /**
     * Identity maps keep two nodes with equal contents apart.
     */
    private final Map<NodeModel<String>, Integer> subtreeHeights = new IdentityHashMap<>();
    private final Map<NodeModel<String>, int[]> positions = new IdentityHashMap<>();
    private int contentWidth;
    private int contentHeight;

    public RightTreeLayoutManager(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /** Works out where every node goes; the node views must be measured already. */
    void onTreeMeasure(TreeView treeView, NodeModel<String> root) {
        // Called on every measure; results from the last tree are dropped first.
        subtreeHeights.clear();
        positions.clear();
        int margin = dx / 2;
        contentWidth = 0;
        contentHeight = subtreeHeight(treeView, root) + 2 * margin;
        place(treeView, root, margin, margin);
        contentWidth += margin;
    }

    /** Puts every node view where onTreeMeasure placed it. */
    void onTreeLayout(TreeView treeView) {
        for (Map.Entry<NodeModel<String>, int[]> entry : positions.entrySet()) {
            View view = treeView.getNodeView(entry.getKey());
            int[] p = entry.getValue();
            view.layout(p[0], p[1], p[0] + view.getMeasuredWidth(), p[1] + view.getMeasuredHeight());
        }
    }

    int getContentWidth() {
        return contentWidth;
    }

    int getContentHeight() {
        return contentHeight;
    }

    private int subtreeHeight(TreeView treeView, NodeModel<String> node) {
        int children = 0;
        for (NodeModel<String> child : node.getChildNodes()) {
            children += subtreeHeight(treeView, child);
        }
        // n children have n-1 gaps; a leaf has none, and max keeps it from going negative.
        children += dy * Math.max(0, node.getChildNodes().size() - 1);
        // A subtree is never lower than its own node. E.g. children 40 and 60 high with dy 20 give
        // 120; a 50-high node then gets 120.
        int height = Math.max(treeView.getNodeView(node).getMeasuredHeight(), children);
        subtreeHeights.put(node, height);
        return height;
    }

    private void place(TreeView treeView, NodeModel<String> node, int left, int top) {
        View view = treeView.getNodeView(node);
        int height = subtreeHeights.get(node);
        // Centres the node vertically in its subtree's band.
        positions.put(node, new int[]{left, top + (height - view.getMeasuredHeight()) / 2});
        int right = left + view.getMeasuredWidth();
        contentWidth = Math.max(contentWidth, right);

        // Starting at -dy makes n children add n-1 gaps, the same sum as in subtreeHeight.
        int children = -dy;
        for (NodeModel<String> child : node.getChildNodes()) {
            children += subtreeHeights.get(child) + dy;
        }
        // Centres the children's column in the band; this matters when the node is taller than its
        // children.
        int childTop = top + (height - children) / 2;
        for (NodeModel<String> child : node.getChildNodes()) {
            place(treeView, child, right + dx, childTop);
            childTop += subtreeHeights.get(child) + dy;
        }
    }
}
