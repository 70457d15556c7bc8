package com.fenvidor.aksldfjl.shoji.view.document.model;

/**
 * A mind-map tree held by its root node, with the add and remove steps the tree view uses.
 */
public class TreeModel<T> {

    private final NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
        // Clears any parent the node had and renumbers the whole tree from floor 0.
        rootNode.setParentNode(null);
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    /** Puts the node under the parent at the given place (at the end when out of range). */
    public void addNode(NodeModel<T> parent, int index, NodeModel<T> node) {
        parent.addChildNode(index, node);
    }

    /** Takes the node out from under its parent and returns where it was, or -1. */
    public int removeNode(NodeModel<T> node) {
        NodeModel<T> parent = node.getParentNode();
        // The root has no parent, so it is never removed; it reports -1 like a node that is not
        // found.
        return parent == null ? -1 : parent.removeChildNode(node);
    }
}
