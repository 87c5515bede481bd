/*
 * Adds the memes list to Response; each entry is an Image, with a path and a file name.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class MemesResponse extends Response {
    private ArrayList<Memes> memes;

    public ArrayList<Memes> getMemes() {
        return memes;
    }

    public static class Memes extends Image {
    }
}
