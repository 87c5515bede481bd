package com.garrario.recentvideostatus.imagechooser;

public class BuildConfig {
	/**
	 * Is debug or not
	 */
	public static final boolean DEBUG = true;
}
