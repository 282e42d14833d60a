/*
 * Carries one flag, false until the sender sets it after construction.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 标注Fragment请求标注界面事件
 * 用于判断是从标注界面打开标签管理界面的还是从搜索界面打开的
 */
public class LabellingEvent {

	public boolean RESULT_OK;
}
