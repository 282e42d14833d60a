/*
 * Bundles an int code, a Throwable and the related DownloadInfo into public fields assigned by the
 * constructor.
 */
package com.talretix.tv.model.download;

import com.talretix.tv.util.okhttp.DownloadInfo;

public class  DownloadErrorInfo {
	public int             code;
	public Throwable       error;
	public DownloadInfo    downloadInfo;

	public DownloadErrorInfo(int code, Throwable error, DownloadInfo downloadInfo) {
		this.code = code;
		this.error = error;
		this.downloadInfo = downloadInfo;
	}

}
