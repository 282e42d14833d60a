package com.lanvovex.marketresource.tv.parent.event;

import com.lanvovex.marketresource.tv.parent.entity.FilterInfo;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;

/**
 * 通用事件
 */
//TODO:根据事件标志true和false命名是否必要，多个事件是否可以合并
public class CommonEvent {
    //选择
    public boolean RESULT_OK;

    //打开SlidingDrawer(暂时只用于小朋友联系人界面)
    public boolean openDrawerLayour;
    //关闭SlidingDrawer(暂时只用于小朋友联系人界面)
    public boolean closeDrawerLayour;
    //显示标签管理界面
    public boolean biaoQian;
    //在标签管理界面删除标签后在资源搜索界面刷新标签
    public String biaoQianId;
    //显示标注界面
    public boolean labelling;
    //显示筛选界面
    public boolean shaixuan;
    //显示关于我们界面
    public boolean aboutUs;
    //显示联系人详情,参数:联系人id
    public String haoyouId;
    //淡出主页面Activity
    public boolean chooseContacts;
    //筛选条件数据
    public FilterInfo filterInfo;
    //我的资源
    public MyResc mResource;
    //资源id 修改资源从搜索界面跳转到详情
    public String resourceId;
    //群里删除资源时返回要刷新群界面
    public boolean friendDetal;
    //标注后向群界面发送标注资源id
    public String resouceIds;

}
