package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class MemesResponse extends Response {
    private ArrayList<Memes> memes;

    public ArrayList<Memes> getMemes() {
        return memes;
    }

    public static class Memes {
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
