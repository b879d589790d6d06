/*
 * Stand-in for the old WeChat SDK (no registry serves it): an image to share, given by its file.
 */
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
