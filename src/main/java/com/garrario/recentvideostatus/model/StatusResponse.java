package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class StatusResponse extends Response {
    private ArrayList<Status_categories> status_categories;

    public ArrayList<Status_categories> getStatus_categories() {
        return status_categories;
    }

    public static class Status_categories {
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
