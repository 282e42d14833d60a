// Stand-in for the NetEase NIM SDK's MsgServiceObserve: custom notifications for an account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private static final List<MsgServiceObserve> OWNERS = new ArrayList<>();
    private static final List<Observer<CustomNotification>> OBSERVERS = new ArrayList<>();

    private final String account;

    /** The observers of the signed-in account. */
    public MsgServiceObserve() {
        this(null);
    }

    /** Observers of the given account (another party in this process). */
    public MsgServiceObserve(String account) {
        this.account = account;
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        synchronized (OWNERS) {
            int i = OBSERVERS.indexOf(observer);
            if (i >= 0) {
                OWNERS.remove(i);
                OBSERVERS.remove(i);
            }
            if (register) {
                OWNERS.add(this);
                OBSERVERS.add(observer);
            }
        }
    }

    private String account() {
        return account != null ? account : LocalHost.account();
    }

    /**
     * Delivers only to observers in this process whose owner's account equals the notification's
     * session id, so a null session id reaches no one; in the NIM SDK, custom notifications arrive
     * from its server for the signed-in account.
     */
    static void deliver(final CustomNotification notification) {
        synchronized (OWNERS) {
            for (int i = 0; i < OBSERVERS.size(); i++) {
                if (notification.getSessionId() != null && notification.getSessionId().equals(OWNERS.get(i).account())) {
                    final Observer<CustomNotification> observer = OBSERVERS.get(i);
                    LocalHost.post(new Runnable() {
                        public void run() {
                            synchronized (OWNERS) {
                                if (!OBSERVERS.contains(observer)) {
                                    return;
                                }
                            }
                            observer.onEvent(notification);
                        }
                    });
                }
            }
        }
    }
}
