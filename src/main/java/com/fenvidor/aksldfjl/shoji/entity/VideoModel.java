/*
 * Holds three public, writable strings. getVideos returns a new, empty list on every call.
 */
package com.fenvidor.aksldfjl.shoji.entity;

import java.util.ArrayList;

public class VideoModel {
    public String image;
    public String path;
    public String title;

    public static ArrayList<VideoModel> getVideos() {
        ArrayList<VideoModel> data = new ArrayList<>();
        return data;
    }
}
