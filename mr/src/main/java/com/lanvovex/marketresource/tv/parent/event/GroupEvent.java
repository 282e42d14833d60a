package com.lanvovex.marketresource.tv.parent.event;

/**
 * 标签管理界面事件，返回标签管理Fragment时通知标注管理界面刷新
 */
public class GroupEvent {

    //groupId-groupName
    public String groupName;
    //删除成功
    public boolean deleteGroup;
    //改名成功
    public boolean changeGroupName;
    //退标签成功
    public boolean exitGroup;
}
