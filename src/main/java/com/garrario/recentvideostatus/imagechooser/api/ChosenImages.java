package com.garrario.recentvideostatus.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Images chosen by user
 * can have one or more images based on the selection
 * 
 */
public class ChosenImages {
	private List<ChosenImage> images;
	private String fileThumbnail;
	/**
	 * Starts empty, so size() is 0 until addImage is called.
	 */
	public ChosenImages() {
		this.images=new ArrayList<ChosenImage>();
	}

	public void addImage(ChosenImage image){
		this.images.add(image);
	}
	
	public int size(){
		return images.size();
	}
	
	/**
	 * loc must be in 0..size()-1, otherwise IndexOutOfBoundsException is thrown.
	 */
	public ChosenImage getImage(int loc){
		return images.get(loc);
	}

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
