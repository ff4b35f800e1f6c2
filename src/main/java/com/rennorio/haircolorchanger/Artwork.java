package com.rennorio.haircolorchanger;

/**
 * One saved picture of the "Hair Color Changer" folder, listed by HorizontalImageAdapter.
 */
public class Artwork {
	private String originalImagePath;

	public String getOriginalImagePath() {
		return originalImagePath;
	}

	public void setOriginalImagePath(String originalImagePath) {
		this.originalImagePath = originalImagePath;
	}
}
