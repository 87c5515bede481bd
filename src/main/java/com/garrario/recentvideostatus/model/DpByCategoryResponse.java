package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class DpByCategoryResponse extends Response {
    private ArrayList<Dp> dp;

    public ArrayList<Dp> getDp() {
        return dp;
    }

    public static class Dp {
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
