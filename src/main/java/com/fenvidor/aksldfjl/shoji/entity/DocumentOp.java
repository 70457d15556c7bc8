package com.fenvidor.aksldfjl.shoji.entity;

import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;

/**
 * One recorded step of the mind-map editor, for undo and redo: the node it touched, the text to
 * write back for an edit, addType (1 sibling, 2 child added) and opType (0 add, 1 edit, 2 delete).
 */
public class DocumentOp {

    /**
     * The node itself, not a copy: later changes to it show through this op.
     */
    private final NodeModel<String> node;
    private final String updateValue;
    private final int addType;
    private final int opType;

    public DocumentOp(NodeModel<String> node, int addType, int opType) {
        // updateValue is null for an op built here, for steps with no text to write back.
        this(node, null, addType, opType);
    }

    public DocumentOp(NodeModel<String> node, String updateValue, int addType, int opType) {
        this.node = node;
        this.updateValue = updateValue;
        this.addType = addType;
        this.opType = opType;
    }

    public NodeModel<String> getNode() {
        return node;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public int getAddType() {
        return addType;
    }

    public int getOpType() {
        return opType;
    }
}
