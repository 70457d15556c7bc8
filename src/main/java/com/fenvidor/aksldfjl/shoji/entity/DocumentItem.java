package com.fenvidor.aksldfjl.shoji.entity;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One node below a mind map's root: its text (secondaryTheme) and its parent item's id
 * (documentItemId, 0 for a top-level item, which is keyed to its Document instead).
 */
public class DocumentItem extends LitePalSupport implements Serializable {

    private long id;
    private String secondaryTheme;
    /**
     * Defaults to 0, so an item is top-level until a parent id is set.
     */
    private long documentItemId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSecondaryTheme() {
        return secondaryTheme;
    }

    public void setSecondaryTheme(String secondaryTheme) {
        this.secondaryTheme = secondaryTheme;
    }

    public long getDocumentItemId() {
        return documentItemId;
    }

    public void setDocumentItemId(long documentItemId) {
        this.documentItemId = documentItemId;
    }

    /** The items whose parent item has the given id, in the order they were saved. */
    public ArrayList<DocumentItem> getDocumentItems(String parentId) {
        // Uses nothing of this item. Each call queries anew and returns a fresh list the caller
        // may change; parentId is the parent's id as text, e.g. "12".
        return new ArrayList<>(LitePal.where("documentItemId = ?", parentId).find(DocumentItem.class));
    }
}
