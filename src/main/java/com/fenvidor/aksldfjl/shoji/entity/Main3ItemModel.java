package com.fenvidor.aksldfjl.shoji.entity;

import java.io.Serializable;

/**
 * Template items of a Main3Model category: each DataModel has the server's goods id, a title and a
 * cover picture, and travels to Main3ItemDetailsActivity as the "details" extra.
 */
public class Main3ItemModel {

    /**
     * Serializable because it travels as an extra; Cover must be too, or writing a DataModel
     * fails.
     */
    public static class DataModel implements Serializable {
        /**
         * The server's goods id, not a position in a list.
         */
        private int id;
        private String title;
        private Cover cover;

        public DataModel(int id, String title, Cover cover) {
            this.id = id;
            this.title = title;
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Cover getCover() {
            return cover;
        }
    }

    public static class Cover implements Serializable {
        private String imgUrl;

        public Cover(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
