package com.fenvidor.aksldfjl.shoji.entity;

import java.io.Serializable;

/**
 * A picture or video on the device: its file path, flag 0 for a picture and 1 for a video, and a
 * video's duration as mm:ss. Two models are equal when their paths are.
 */
public class MediaModel implements Serializable {

    private final String path;
    private final int flag;
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Only path counts: a picture and a video with the same path are equal, and a set keeps one of
     * them. Two null paths are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaModel)) {
            return false;
        }
        String other = ((MediaModel) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash of path only, 0 for a null path.
        return path == null ? 0 : path.hashCode();
    }
}
