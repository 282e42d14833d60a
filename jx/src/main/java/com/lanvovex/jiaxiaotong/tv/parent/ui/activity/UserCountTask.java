package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** More students than the row holds: the count shows that only six are seen. */
class UserCountTask implements Runnable {
    private final LiveRoomActivity activity;

    UserCountTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintText.setText("在线学生：" + activity.remoteUserCount + "（显示6人）");
    }
}
