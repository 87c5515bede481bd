/*
 * Request codes for picking files, pictures or videos and capturing pictures or videos; each value
 * is distinct, so a result can be matched to its request.
 */
package com.garrario.recentvideostatus.imagechooser.api;

public interface ChooserType {
	static final int REQUEST_PICK_FILE = 500;
    static final int REQUEST_PICK_PICTURE_OR_VIDEO = 300;
    static final int REQUEST_PICK_PICTURE = 291;
    static final int REQUEST_CAPTURE_PICTURE = 294;
    static final int REQUEST_CAPTURE_VIDEO = 292;
    static final int REQUEST_PICK_VIDEO = 295;
}
