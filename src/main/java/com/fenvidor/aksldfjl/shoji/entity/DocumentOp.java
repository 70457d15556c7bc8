package com.fenvidor.aksldfjl.shoji.entity;

import com.fenvidor.aksldfjl.shoji.view.document.model.NodeModel;

/**
 * One recorded step of the mind-map editor, for undo and redo: the node it touched, the text to
 * write back for an edit, flag1 (1 sibling, 2 child added) and flag2 (0 add, 1 edit, 2 delete).
 */
public class DocumentOp {

    private final NodeModel<String> models;
    private final String updateValue;
    private final int flag1;
    private final int flag2;

    public DocumentOp(NodeModel<String> models, int flag1, int flag2) {
        this(models, null, flag1, flag2);
    }

    public DocumentOp(NodeModel<String> models, String updateValue, int flag1, int flag2) {
        this.models = models;
        this.updateValue = updateValue;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public NodeModel<String> getModels() {
        return models;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public int getFlag1() {
        return flag1;
    }

    public int getFlag2() {
        return flag2;
    }
}
