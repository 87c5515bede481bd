package com.garrario.recentvideostatus.model;

/**
 * A category of videos, statuses or DP, with its picture.
 */
public class Category extends Image {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
