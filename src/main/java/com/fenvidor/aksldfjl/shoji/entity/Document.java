package com.fenvidor.aksldfjl.shoji.entity;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved mind map: title, time, the root's text (mainTheme), the thumbnail's path, flag (0 marks
 * a sample) and the top-level items, which LitePal keys to it by document_id.
 */
public class Document extends LitePalSupport implements Serializable {

    private long id;
    private String title;
    private String time;
    private String mainTheme;
    private String thumbnailPath;
    private int flag;
    /**
     * Never null; starts empty and is filled by getDocumentItems or by callers.
     */
    private ArrayList<DocumentItem> documentItems = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMainTheme() {
        return mainTheme;
    }

    public void setMainTheme(String mainTheme) {
        this.mainTheme = mainTheme;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The top-level items. A saved document read back from the database comes without them, so
     * while the list is empty they are loaded: the rows keyed to this document with no parent item.
     */
    public ArrayList<DocumentItem> getDocumentItems() {
        // Loaded once: after the list holds items no further query runs, so rows saved later are
        // not seen. An unsaved document (id 0) never queries; a saved one with no items queries on
        // every call.
        if (documentItems.isEmpty() && id > 0) {
            documentItems.addAll(LitePal.where("document_id = ? and documentItemId = ?",
                    String.valueOf(id), "0").find(DocumentItem.class));
        }
        return documentItems;
    }
}
