package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** A student left: the count of students shows. */
class UserOfflineTask implements Runnable {
    private final LiveRoomActivity activity;

    UserOfflineTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintText.setText("在线学生：" + activity.remoteUserCount);
    }
}
