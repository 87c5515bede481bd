/*
 * Declares an empty class with no fields and no methods.
 */
package com.garrario.recentvideostatus.model;

public class VideoResponse {
}
