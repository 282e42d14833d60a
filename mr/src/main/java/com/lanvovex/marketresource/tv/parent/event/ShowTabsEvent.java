/*
 * Carries one flag, false by default, set by the sender after construction.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 显示外面tab的事件
 */
//TODO:根据事件标志true和false命名是否必要，多个事件是否可以合并
public class ShowTabsEvent {

    public boolean showTabs;

}
