// Stand-in for the Agora signalling SDK's AgoraAPIOnlySignal (no native library, no network).
// Accounts, channels and channel messages live in this process: every instance that has logged in
// with the same app id shares the channels, so callers (and a test playing the other party, which
// makes its own instance with the public constructor) see each other join, leave and talk.
// Callbacks are posted to the main Looper in call order and go to the callback set at delivery.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgoraAPIOnlySignal implements IAgoraAPI {
    /** onLogout code when the account logs in from another instance. */
    private static final int ECODE_LOGOUT_KICKED = 103;
    /** onLogout code after logout(). */
    private static final int ECODE_LOGOUT_USER = 101;
    /** Code for a channel call made before login, or a send to a channel not joined. */
    private static final int ECODE_NOT_LOGGED_IN = 4;

    private static final Map<String, AgoraAPIOnlySignal> INSTANCES = new HashMap<>();
    private static final Map<String, AgoraAPIOnlySignal> ONLINE = new HashMap<>();
    private static final Map<String, Map<String, AgoraAPIOnlySignal>> CHANNELS = new HashMap<>();
    private static long nextMessageId;

    private final String appId;
    private volatile ICallBack callback;
    private String account;
    private int uid;

    public AgoraAPIOnlySignal(Context context, String appId) {
        this.appId = appId;
    }

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        AgoraAPIOnlySignal api = INSTANCES.get(appId);
        if (api == null) {
            api = new AgoraAPIOnlySignal(context, appId);
            INSTANCES.put(appId, api);
        }
        return api;
    }

    @Override
    public void callbackSet(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void login2(String appId, String account, String token, int uid, String deviceId, int retryTimeSec, int retryCount) {
        synchronized (AgoraAPIOnlySignal.class) {
            if (this.account != null) {
                leaveAll();
                ONLINE.remove(key(this.account));
            }
            AgoraAPIOnlySignal other = ONLINE.get(key(account));
            if (other != null && other != this) {
                other.leaveAll();
                other.account = null;
                other.post(new Event() {
                    public void run(ICallBack cb) { cb.onLogout(ECODE_LOGOUT_KICKED); }
                });
            }
            this.account = account;
            this.uid = uid != 0 ? uid : uidOf(account);
            ONLINE.put(key(account), this);
            final int myUid = this.uid;
            post(new Event() {
                public void run(ICallBack cb) { cb.onLoginSuccess(myUid, 0); }
            });
        }
    }

    @Override
    public void logout() {
        synchronized (AgoraAPIOnlySignal.class) {
            if (account == null) {
                return;
            }
            leaveAll();
            ONLINE.remove(key(account));
            account = null;
            post(new Event() {
                public void run(ICallBack cb) { cb.onLogout(ECODE_LOGOUT_USER); }
            });
        }
    }

    @Override
    public void channelJoin(final String channelID) {
        synchronized (AgoraAPIOnlySignal.class) {
            if (account == null) {
                post(new Event() {
                    public void run(ICallBack cb) { cb.onChannelJoinFailed(channelID, ECODE_NOT_LOGGED_IN); }
                });
                return;
            }
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(key(channelID), members);
            }
            boolean known = members.get(account) == this;
            members.put(account, this);
            final String[] accounts = new String[members.size()];
            final int[] uids = new int[members.size()];
            int i = 0;
            for (AgoraAPIOnlySignal m : members.values()) {
                accounts[i] = m.account;
                uids[i++] = m.uid;
            }
            post(new Event() {
                public void run(ICallBack cb) {
                    cb.onChannelJoined(channelID);
                    cb.onChannelUserList(accounts, uids);
                }
            });
            if (known) {
                return;
            }
            final String me = account;
            final int myUid = uid;
            for (AgoraAPIOnlySignal m : members.values()) {
                if (m != this) {
                    m.post(new Event() {
                        public void run(ICallBack cb) { cb.onChannelUserJoined(me, myUid); }
                    });
                }
            }
        }
    }

    @Override
    public void channelLeave(final String channelID) {
        synchronized (AgoraAPIOnlySignal.class) {
            if (leave(channelID)) {
                post(new Event() {
                    public void run(ICallBack cb) { cb.onChannelLeaved(channelID, 0); }
                });
            }
        }
    }

    @Override
    public void channelQueryUserNum(final String channelID) {
        synchronized (AgoraAPIOnlySignal.class) {
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            final int num = members == null ? 0 : members.size();
            post(new Event() {
                public void run(ICallBack cb) { cb.onChannelQueryUserNumResult(channelID, 0, num); }
            });
        }
    }

    @Override
    public void messageChannelSend(final String channelID, final String msg, String msgID) {
        synchronized (AgoraAPIOnlySignal.class) {
            final String id = msgID != null ? msgID : "msg" + (++nextMessageId);
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            if (account == null || members == null || members.get(account) != this) {
                post(new Event() {
                    public void run(ICallBack cb) { cb.onMessageSendError(id, ECODE_NOT_LOGGED_IN); }
                });
                return;
            }
            post(new Event() {
                public void run(ICallBack cb) { cb.onMessageSendSuccess(id); }
            });
            final String me = account;
            final int myUid = uid;
            for (AgoraAPIOnlySignal m : members.values()) {
                if (m != this) {
                    m.post(new Event() {
                        public void run(ICallBack cb) { cb.onMessageChannelReceive(channelID, me, myUid, msg); }
                    });
                }
            }
        }
    }

    /** Leaves the channel and tells the others; false if this instance was not in it. */
    private boolean leave(String channelID) {
        Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
        if (account == null || members == null || members.get(account) != this) {
            return false;
        }
        members.remove(account);
        final String me = account;
        final int myUid = uid;
        for (AgoraAPIOnlySignal m : members.values()) {
            m.post(new Event() {
                public void run(ICallBack cb) { cb.onChannelUserLeaved(me, myUid); }
            });
        }
        return true;
    }

    private void leaveAll() {
        String prefix = appId + "/";
        List<String> joined = new ArrayList<>();
        for (Map.Entry<String, Map<String, AgoraAPIOnlySignal>> e : CHANNELS.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue().get(account) == this) {
                joined.add(e.getKey().substring(prefix.length()));
            }
        }
        for (String channel : joined) {
            leave(channel);
        }
    }

    private String key(String name) {
        return appId + "/" + name;
    }

    private static int uidOf(String account) {
        try {
            return Integer.parseInt(account);
        } catch (NumberFormatException e) {
            return account.hashCode() & 0x7fffffff;
        }
    }

    /**
     * In this stub callbacks run on the main thread. The Agora signalling SDK calls ICallBack on a
     * thread of its own, so a callback that updates views without switching to the UI thread works
     * here but not with the SDK.
     */
    private void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ICallBack cb = callback;
                if (cb != null) {
                    event.run(cb);
                }
            }
        });
    }

    private interface Event {
        void run(ICallBack cb);
    }
}
