package com.lanvovex.marketresource.tv.parent.util.treeadapter.bean;

/**
 * The base of the beans (folders, attachments) that a folder tree shows.
 */
public class TreeNodeBase {
}
