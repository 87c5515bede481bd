/*
 * Adds the dp_categories list to Response; each entry is a Category, with its id, name and
 * picture.
 */
package com.garrario.recentvideostatus.model;

import java.util.ArrayList;

public class DpCategoriesResponse extends Response {
    private ArrayList<Dp_categories> dp_categories;

    public ArrayList<Dp_categories> getDp_categories() {
        return dp_categories;
    }

    public static class Dp_categories extends Category {
    }
}
