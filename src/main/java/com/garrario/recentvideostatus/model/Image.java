package com.garrario.recentvideostatus.model;

/**
 * A picture on the server: its folder image_path, ending in "/", and its file name.
 */
public class Image {
    private String image_path;
    private String image_name;

    public String getImage_path() {
        return image_path;
    }

    public String getImage_name() {
        return image_name;
    }
}
