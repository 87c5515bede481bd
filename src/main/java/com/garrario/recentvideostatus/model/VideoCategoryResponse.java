/*
 * Adds the video_categories list to Response; each entry is a Category, with an id, a name, an
 * image path and an image name.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class VideoCategoryResponse extends Response {
    private ArrayList<Video_categories> video_categories;

    public ArrayList<Video_categories> getVideo_categories() {
        return video_categories;
    }

    public static class Video_categories extends Category {
    }
}
