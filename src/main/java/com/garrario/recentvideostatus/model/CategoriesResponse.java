/*
 * Declares an empty class that holds an empty nested static Categories class.
 */
package com.garrario.recentvideostatus.model;

public class CategoriesResponse {
    public static class Categories {
    }
}
