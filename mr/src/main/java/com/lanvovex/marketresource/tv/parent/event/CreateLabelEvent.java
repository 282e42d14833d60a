package com.lanvovex.marketresource.tv.parent.event;

/**
 * 创建标签事件，标注成功后通知GroupsMainFragment刷新
 */
public class CreateLabelEvent {
    //是否创建标签
    public boolean addLabelSucceed;
}
