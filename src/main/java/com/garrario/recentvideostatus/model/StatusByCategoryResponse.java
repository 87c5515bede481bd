package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class StatusByCategoryResponse extends Response {
    private ArrayList<Status> statusdata;

    public ArrayList<Status> getStatusdata() {
        return statusdata;
    }

    public static class Status {
        private String image_path;
        private String image_name;

        public String getImage_path() {
            return image_path;
        }

        public String getImage_name() {
            return image_name;
        }
    }
}
