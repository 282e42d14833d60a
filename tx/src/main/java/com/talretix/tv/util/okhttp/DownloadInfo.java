/*
 * Carries the state of one download: the requested URL, the expected total byte count, the bytes
 * already written, and the local file name and absolute path. DownloadManager fills and updates
 * one instance as a transfer proceeds. The Parcelable methods write that state into a Parcel and
 * rebuild it from one.
 */
package com.talretix.tv.util.okhttp;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {
    private String url;
    /**
     * Total expected size in bytes; DownloadManager stores -1 here when the size could not be
     * learned.
     */
    private long totalLength;
    private long downloadedLength;

    private String fileName;
    private String filePath;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so the field order here must match the Parcel
        // constructor below; a new field has to go at the same place in both.
        dest.writeString(this.url);
        dest.writeLong(this.totalLength);
        dest.writeLong(this.downloadedLength);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
    }

    protected DownloadInfo(Parcel in) {
        this.url = in.readString();
        this.totalLength = in.readLong();
        this.downloadedLength = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
