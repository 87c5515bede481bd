package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class DpCategoriesResponse extends Response {
    private ArrayList<Dp_categories> dp_categories;

    public ArrayList<Dp_categories> getDp_categories() {
        return dp_categories;
    }

    public static class Dp_categories {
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
