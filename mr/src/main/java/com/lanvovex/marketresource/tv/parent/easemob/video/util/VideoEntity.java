/*
 * Mutable record of one video with public fields and no methods.
 */
package com.lanvovex.marketresource.tv.parent.easemob.video.util;

public class VideoEntity {
	public int ID;
	public String title;
	public String filePath;
	public int size;
	public int duration;
}
