package com.garrario.recentvideostatus.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos chosen by user
 * can have one or more videos based on the selection
 * 
 */
public class ChosenVideos {
	private List<ChosenVideo> videos;

	public ChosenVideos() {
		this.videos=new ArrayList<ChosenVideo>();
	}

	public void addVideo(ChosenVideo video){
		this.videos.add(video);
	}
	
	public int size(){
		return videos.size();
	}
	
	/**
	 * Returns the video at loc, which must be in 0..size()-1, otherwise IndexOutOfBoundsException
	 * is thrown.
	 */
	public ChosenVideo getImage(int loc){
		return videos.get(loc);
	}
}
