package com.fenvidor.aksldfjl.shoji.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A saved rich-text document: its title, the path of the file holding its HTML (content), the
 * dbId fixed at its first save (rows are updated by it) and the time of the last save.
 */
public class DocModel extends LitePalSupport implements Serializable {

    /**
     * Row id LitePal sets on save; 0 for a model never saved or loaded.
     */
    private long id;
    private String title;
    /**
     * A file path, not the HTML; the file must be read to get the text.
     */
    private String content;
    private String dbId;
    /**
     * Kept as a string, so sorting by it is text order.
     */
    private String time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
