package com.fenvidor.aksldfjl.shoji.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A downloaded template item: its title and the local file path, listed by DownloadActivity.
 */
public class DownloadModel extends LitePalSupport {
    /**
     * No setter: stays 0 until LitePal saves or loads the row.
     */
    private long id;
    private String title;
    private String path;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
