package com.lanvovex.marketresource.tv.parent.event;

/**
 * 登录注册准备阶段发送消息事件,通知SigninActivity或SignupActivity关闭
 */
public class PrepatationEvent {

    //准备成功后取消准备事件(true)
    public boolean cancleRewardSucceed;

    //准备成功
    public boolean sendRewardSucceed;

    //注销登录
    public boolean logout;

    //个人信息有变化
    public boolean userInfoChanged;

    //注册/登录界面取消
    public boolean isCancle;
}
