/*
 * Adds to Response a list read from the JSON field statusdata; each entry is an Image.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class StatusByCategoryResponse extends Response {
    private ArrayList<Status> statusdata;

    public ArrayList<Status> getStatusdata() {
        return statusdata;
    }

    public static class Status extends Image {
    }
}
