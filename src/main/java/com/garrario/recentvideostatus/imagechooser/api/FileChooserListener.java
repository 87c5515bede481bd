package com.garrario.recentvideostatus.imagechooser.api;

/**
 * Callback when the file is chosen 
 * 
 */
public interface FileChooserListener {
	
	/**
	 * After the file is chosen, this event will be called
	 * this will provide the result of the file chosen.
	 */
	public void onFileChosen(final ChosenFile file);
	
	/**
	 * If any error occurs, then onError will be called
	 */
	public void onError(String error);

}
