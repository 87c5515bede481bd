/*
 * Declares an empty view-model class with no fields or methods.
 */
package com.garrario.recentvideostatus.viewmodel;

public class UploadVideoViewModel {
}
