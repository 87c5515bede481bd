/*
 * Declares an empty class with no fields and no methods.
 */
package com.garrario.recentvideostatus.imagechooser.api;

public class ChosenImage {
}
