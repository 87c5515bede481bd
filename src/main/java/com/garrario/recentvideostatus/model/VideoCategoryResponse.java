package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class VideoCategoryResponse extends Response {
    private ArrayList<Video_categories> video_categories;

    public ArrayList<Video_categories> getVideo_categories() {
        return video_categories;
    }

    public static class Video_categories {
        private String id;
        private String name;
        private String image_path;
        private String image_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getImage_name() {
            return image_name;
        }
    }
}
