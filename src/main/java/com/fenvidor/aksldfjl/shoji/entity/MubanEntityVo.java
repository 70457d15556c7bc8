package com.fenvidor.aksldfjl.shoji.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One template from the template server (entityId, title, imgUrl), passed to the detail screen as
 * JSON; the detail screen stores it as a download (fileSize, localFilePath, downloadFlag 1) or as
 * a favourite (collectionFlag 1).
 */
public class MubanEntityVo extends LitePalSupport {
    /**
     * LitePal's row id, 0 until stored; entityId is the server's id, a separate value.
     */
    private long id;
    /**
     * The server's fields have no setters; Gson fills them from the JSON.
     */
    private int entityId;
    private String title;
    private String imgUrl;
    private long fileSize;
    private String localFilePath;
    /**
     * Both flags default to 0, meaning not downloaded and not a favourite until set to 1.
     */
    private int downloadFlag;
    private int collectionFlag;

    public long getId() {
        return id;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }
}
