/*
 * Declares an empty public class carrying no fields or behaviour.
 */
package com.garrario.recentvideostatus;

public class Home {
}
