/*
 * Adds the videos list to Response. Unlike the other lists, Videos does not extend Image: each
 * entry holds its own video_name, video_path and thumbnail strings, which Gson fills by matching
 * field names.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class VideosByCategoryResponse extends Response {
    private ArrayList<Videos> videos;

    public ArrayList<Videos> getVideos() {
        return videos;
    }

    public static class Videos {
        private String video_name;
        private String video_path;
        private String thumbnail;

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
