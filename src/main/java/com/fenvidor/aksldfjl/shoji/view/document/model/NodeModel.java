package com.fenvidor.aksldfjl.shoji.view.document.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a mind-map tree: its value, its parent, its ordered children and its floor (the
 * root is 0, a child is its parent's floor plus one; kept right whenever a node gets a parent).
 */
public class NodeModel<T> {

    private T value;
    private NodeModel<T> parentNode;
    /**
     * Add children through addChildNode, not this list, so the child's parentNode and floor
     * follow.
     */
    private final List<NodeModel<T>> childNodes = new ArrayList<>();
    private int floor;

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    /** Sets the parent and the floors of this node and everything below it. */
    public void setParentNode(NodeModel<T> parentNode) {
        this.parentNode = parentNode;
        // Floors below are renumbered too. With a parent on floor 2, this node gets 3 and its
        // children 4.
        updateFloor();
    }

    public List<NodeModel<T>> getChildNodes() {
        return childNodes;
    }

    public int getFloor() {
        return floor;
    }

    /** Puts a child at the given place among the children (at the end when out of range). */
    public void addChildNode(int index, NodeModel<T> child) {
        if (index < 0 || index > childNodes.size()) {
            index = childNodes.size();
        }
        childNodes.add(index, child);
        // Set after the add, so the child's floor comes from this node's floor.
        child.setParentNode(this);
    }

    /**
     * Takes a child out and returns where it was, or -1. The child keeps its parentNode, so it
     * can be put back later.
     */
    public int removeChildNode(NodeModel<T> child) {
        // indexOf matches by equals, which NodeModel leaves as identity, so only this very node is
        // found.
        int index = childNodes.indexOf(child);
        if (index >= 0) {
            childNodes.remove(index);
        }
        return index;
    }

    private void updateFloor() {
        floor = parentNode == null ? 0 : parentNode.floor + 1;
        for (NodeModel<T> child : childNodes) {
            child.updateFloor();
        }
    }
}
