/*
 * Declares DownloadCache in the download package, with no fields or methods.
 */
package com.talretix.tv.model.download;

public class DownloadCache {
	
}
