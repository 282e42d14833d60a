package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** A student came: the count of students shows. */
class UserJoinedTask implements Runnable {
    private final LiveRoomActivity activity;

    UserJoinedTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintText.setText("在线学生：" + activity.remoteUserCount);
    }
}
