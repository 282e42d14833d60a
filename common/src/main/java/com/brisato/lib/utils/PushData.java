/*
 * Holds one push message and moves it between forms: fields set directly or through the full
 * constructor or updateData, a Bundle written by getBundle and read back by the Bundle
 * constructor, and copies made by the copy constructor. The type code picks the token that
 * getDownloadFileToken returns, and getBigImg joins bigimgId to a PushPkgUnit's big-image folder.
 * Equality and hashing use only id, so list removal and lookup treat two messages with the same id
 * as one message whatever their other fields hold.
 */
package com.brisato.lib.utils;

import android.os.Bundle;

public class PushData {
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_ONLINE_DOWNLOAD = 2;
	public static final int TYPE_OFFLINE_DOWNLOAD = 3;
	public static final int TYPE_UPDATE_RECOMD = 4;
	public static final int TYPE_UPDATE_FORCE = 5;
	public static final int TYPE_START_INSTALL = 6;

	/**
	 * Fixed order in which PushPkgUnit loads, saves, searches and flattens the per-type lists; a
	 * type code left out of this array is skipped by every method there that loops over it.
	 */
	public static final int[] PUSH_DATA_TYPES = { TYPE_NORMAL, TYPE_ONLINE_DOWNLOAD, TYPE_OFFLINE_DOWNLOAD, TYPE_UPDATE_RECOMD, TYPE_UPDATE_FORCE, TYPE_START_INSTALL };

	public static final String INTENT_START_BRISATO = "com.brisato.ui.main";
	public static final String INTENT_START_ACTIVITY = "com.brisato.ui.activity";
	public static final String INTENT_START_LIST = "com.brisato.ui.gamelist";
	public static final String INTENT_START_DETAIL = "com.brisato.ui.gamedetail";
	public static final String INTENT_START_LOTTERY = "com.brisato.ui.lottery";
	public static final String INTENT_START_GIFT = "com.brisato.ui.gift";
	public static final String INTENT_START_MARKET = "com.brisato.ui.market";

	/**
	 * Zero matches none of the TYPE_ constants, so a message built by the empty constructor gets
	 * its plain numeric id as file token until type is set.
	 */
	public int type = 0;
	public long id;
	public String packageName;
	public String title;
	public String content;
	public String fullContent;
	public String md5Img;
	public String md5ImgBig;
	public String md5File;
	public String url;
	public String filepath;
	public int version;
	public long imgId;
	public long bigimgId;
	/**
	 * PushPkgUnit treats the message as expired once System.currentTimeMillis() passes this value;
	 * zero or below means no expiry check at all.
	 */
	public long extime = 0L;
	boolean isResUpdate = false;
	public String belongPkg;
	/**
	 * Travels in the Bundle under the key hasDisplay and is set through setDsiplay; the copy
	 * constructor carries it, but the text format written by PushPkgUnit does not.
	 */
	boolean display = false;
	boolean isPending = false;

	public PushData() {

	}

	/**
	 * Leaves filepath and display at their defaults; filepath is filled in later when PushPkgUnit
	 * verifies the APK file.
	 */
	public PushData(long id, int type, long imgId, long bigimgId, String title, String content, String url, String packageName, int version, String fullContent,
			String md5Img, String md5ImgBig, String md5File, long extime, String belongPkg) {
		this.id = id;
		this.type = type;
		this.imgId = imgId;
		this.title = title;
		this.content = content;
		this.url = url;
		this.packageName = packageName;
		this.version = version;
		this.bigimgId = bigimgId;
		this.fullContent = fullContent;
		this.md5File = md5File;
		this.md5Img = md5Img;
		this.md5ImgBig = md5ImgBig;
		this.extime = extime;
		this.belongPkg = belongPkg;
	}

	/**
	 * Keys must match getBundle exactly, including the lower-case fullcontent, md5img, md5imgbig
	 * and md5file and the hasDisplay key for display; a missing key gives the Bundle default of 0,
	 * false or null.
	 */
	public PushData(Bundle b) {
		this.id = b.getLong("id");
		this.title = b.getString("title");
		this.content = b.getString("content");
		this.url = b.getString("url");
		this.filepath = b.getString("filepath");
		this.packageName = b.getString("packageName");
		this.version = b.getInt("version");
		this.imgId = b.getLong("imgId");
		this.type = b.getInt("type");
		this.bigimgId = b.getLong("bigimgId");
		this.fullContent = b.getString("fullcontent");
		this.md5File = b.getString("md5file");
		this.md5Img = b.getString("md5img");
		this.md5ImgBig = b.getString("md5imgbig");
		this.display = b.getBoolean("hasDisplay");
		this.extime = b.getLong("extime");
		this.belongPkg = b.getString("belongPkg");
	}

	/**
	 * Copies the same fields getBundle carries, so isResUpdate and isPending fall back to false in
	 * the copy; strings are shared, which is harmless since String is immutable.
	 */
	public PushData(PushData other) {
		this.id = other.id;
		this.title = other.title;
		this.content = other.content;
		this.url = other.url;
		this.filepath = other.filepath;
		this.imgId = other.imgId;
		this.type = other.type;
		this.packageName = other.packageName;
		this.version = other.version;
		this.bigimgId = other.bigimgId;
		this.fullContent = other.fullContent;
		this.md5File = other.md5File;
		this.md5Img = other.md5Img;
		this.md5ImgBig = other.md5ImgBig;
		this.display = other.display;
		this.extime = other.extime;
		this.belongPkg = other.belongPkg;
	}

	/**
	 * Replaces the content fields in place but keeps id, filepath and display, so the message
	 * keeps its identity for equals and hashCode.
	 */
	public void updateData(int type, long imgId, long bigimgId, String title, String content, String url, String packageName, int version, String fullContent,
			String md5Img, String md5ImgBig, String md5File, long extime, String belongPkg) {
		this.type = type;
		this.imgId = imgId;
		this.title = title;
		this.content = content;
		this.url = url;
		this.packageName = packageName;
		this.version = version;
		this.bigimgId = bigimgId;
		this.fullContent = fullContent;
		this.md5Img = md5Img;
		this.md5ImgBig = md5ImgBig;
		this.md5File = md5File;
		this.extime = extime;
		this.belongPkg = belongPkg;
	}

	public Bundle getBundle() {
		Bundle b = new Bundle();
		b.putLong("id", id);
		b.putString("title", title);
		b.putString("content", content);
		b.putString("url", url);
		b.putString("filepath", filepath);
		b.putString("packageName", packageName);
		b.putInt("version", version);
		b.putLong("imgId", imgId);
		b.putInt("type", type);
		b.putLong("bigimgId", bigimgId);
		b.putString("fullcontent", fullContent);
		b.putString("md5img", md5Img);
		b.putString("md5imgbig", md5ImgBig);
		b.putString("md5file", md5File);
		b.putBoolean("hasDisplay", display);
		b.putLong("extime", extime);
		b.putString("belongPkg", belongPkg);
		return b;
	}

	/**
	 * For id 42 this gives bigimg:42 or img:42, keeping the big and small image downloads of one
	 * message apart.
	 */
	public String getDownloadImgToken(boolean isBigImg) {
		return isBigImg ? "bigimg:" + id : "img:" + id;
	}

	/**
	 * Both update types share the single token update whatever their id; download types give
	 * download:42 for id 42, and every other type gives just 42.
	 */
	public String getDownloadFileToken() {
		if (type == TYPE_UPDATE_FORCE || type == TYPE_UPDATE_RECOMD) {
			return "update";
		}
		if (type == TYPE_ONLINE_DOWNLOAD || type == TYPE_OFFLINE_DOWNLOAD)
			return "download:" + id;
		else
			return String.valueOf(id);
	}

	public void setDsiplay(boolean display) {
		this.display = display;
	}

	/**
	 * Builds the same path that PushPkgUnit.checkBigImgFile tests, e.g. a bigImgDir ending in
	 * bigimg/ with bigimgId 9 gives bigimg/9.png.
	 */
	public String getBigImg(PushPkgUnit unit) {
		StringBuilder sb = new StringBuilder();
		sb.append(unit.bigImgDir);
		sb.append(bigimgId);
		sb.append(".png");
		return sb.toString();
	}

	public long getId() {
		return id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits of id together; for id 7 the result is 31 * 1 + 7 = 38.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PushData other = (PushData) obj;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints extime under the label expireTime.
		return "PushData [id=" + id + ", title=" + title + ", content=" + content + ", url=" + url + ", filepath=" + filepath + ", packageName=" + packageName
				+ ", fullContent=" + fullContent + ", md5Img=" + md5Img + ", md5ImgBig=" + md5ImgBig + ", md5File=" + md5File + ", version=" + version + ", imgId="
				+ imgId + ", bigimgId=" + bigimgId + ", type=" + type + ", isResUpdate=" + isResUpdate + ", expireTime=" + extime + ", belongPkg="+belongPkg+"]";
	}

}
