/*
 * Adds a dp list to Response's code and message; each entry is an Image.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class DpByCategoryResponse extends Response {
    private ArrayList<Dp> dp;

    public ArrayList<Dp> getDp() {
        return dp;
    }

    public static class Dp extends Image {
    }
}
