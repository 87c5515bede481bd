/*
 * Adds the status_categories list to Response; each entry is a Category, with an id, a name, an
 * image path and an image name.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class StatusResponse extends Response {
    private ArrayList<Status_categories> status_categories;

    public ArrayList<Status_categories> getStatus_categories() {
        return status_categories;
    }

    public static class Status_categories extends Category {
    }
}
