/*
 * A Serializable holder for one item shown in the My resources lists, with no logic beyond its
 * accessors.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * A folder or a resource in My resources; flag marks it chosen in a list.
 */
public class KnowResourceVo implements Serializable {

	private String id;
	private String name;
	private String resourceName;
	private String nameExtension;
	/**
	 * An Integer, so it is null when not set, and unboxing it then throws NullPointerException.
	 */
	private Integer belongType;
	/**
	 * An int, so every new instance starts at 0.
	 */
	private int flag;
	/**
	 * Both child counts are ints, so they read 0 when never set, and 0 cannot be told apart from
	 * an empty folder.
	 */
	private int directoryChildSize;
	private int resourceChildSize;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getNameExtension() {
		return nameExtension;
	}

	public void setNameExtension(String nameExtension) {
		this.nameExtension = nameExtension;
	}

	public Integer getBelongType() {
		return belongType;
	}

	public void setBelongType(Integer belongType) {
		this.belongType = belongType;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getDirectoryChildSize() {
		return directoryChildSize;
	}

	public void setDirectoryChildSize(int directoryChildSize) {
		this.directoryChildSize = directoryChildSize;
	}

	public int getResourceChildSize() {
		return resourceChildSize;
	}

	public void setResourceChildSize(int resourceChildSize) {
		this.resourceChildSize = resourceChildSize;
	}
}
