/*
 * Runs each sign-in on the io scheduler and reports to the LoginView on the main thread. The QR
 * path is a chain: loadQrCode registers a random id, waitForPhone starts poll on an io thread, and
 * poll blocks on each repository call in turn, ending in the same signIn that login uses. The
 * volatile currentQrId links the steps: each one checks that its id is still current, so a new
 * loadQrCode retires the previous code's bitmap, loop and outcome without telling the view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.QRCodeEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoginView;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.zxing.encoding.EncodingHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Signs in with an account, or with the QR code a phone scans: the TV registers the code, waits
 * for the scan and the phone's consent, then signs in with the account the phone hands over. A
 * successful login stores the user (LoginUtil) before the view hears of it.
 */
public class LoginPresenter {

    /** A code is given up after two minutes; MENU makes a new one. */
    static final long QR_LIFETIME_MS = 120000;
    /**
     * Pause between polls; with QR_LIFETIME_MS this allows about 240 rounds before a code lapses.
     */
    static final long POLL_INTERVAL_MS = 500;
    /** The role the code announces: a parent's TV. */
    static final int ROLE_PARENT = 1;

    private final LoginView view;
    private final DataRepository repository;
    /** The code being waited on; a new code ends the wait for the old one. */
    private volatile String currentQrId;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.repository = TalretixApplication.getInstance().getDataManager();
    }

    public void login(String name, String password, double latitude, double longitude) {
        // The indicator is turned off on both the success and the error path, so each login call
        // pairs one true with one false.
        view.showLoading(true);
        signIn(name, password, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResult>() {
                    @Override
                    public void call(LoginResult res) {
                        view.showLoading(false);
                        // An unsuccessful LoginResult also arrives here; only a thrown failure
                        // reaches onLoginError.
                        view.onLoginResult(res);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.showLoading(false);
                        view.onLoginError(e);
                    }
                });
    }

    private Observable<LoginResult> signIn(final String name, String password, double latitude, double longitude) {
        // doOnNext stores the user inside the Observable, so both the account path and the QR
        // path, which blocks on it in poll, have saved the login before any view sees the result.
        return repository.login(name, password, latitude, longitude).doOnNext(new Action1<LoginResult>() {
            @Override
            public void call(LoginResult res) {
                // Only a successful answer with at least one entry is saved, and only its first
                // entry, under the name that was typed or handed over.
                if (res.isSucceed() && res.getList() != null && !res.getList().isEmpty()) {
                    LoginUtil.saveLogin(TalretixApplication.getInstance(), name, res.getList().get(0));
                }
            }
        });
    }

    /** Shows a new code and waits for a phone to sign in with it. */
    public void loadQrCode() {
        final String id = UUID.randomUUID().toString();
        // Set before the request, so that a bitmap for an older id that arrives later fails the
        // check in the success action and is dropped.
        currentQrId = id;
        final QRCodeEntity code = new QRCodeEntity();
        code.setQrcode_login(true);
        code.setExpire(false);
        code.setRole(ROLE_PARENT);
        // The same formatted time string is sent to the server with the id and kept in the entity
        // whose toString() becomes the code's text.
        code.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        code.setUuid(id);
        view.hideExpired();
        repository.createQrCode(id, code.getTime())
                .map(new Func1<JSONObject, Bitmap>() {
                    @Override
                    public Bitmap call(JSONObject res) {
                        // Any code other than "1" becomes an IllegalStateException carrying the
                        // server's message, which reaches view.onFailure; a failed encoding (400
                        // is the size handed to the encoder) takes the same route.
                        if (!"1".equals(res.getString("code"))) {
                            throw new IllegalStateException(res.getString("message"));
                        }
                        try {
                            return EncodingHandler.createQRCode(code.toString(), 400, EncodingHandler.DEFAULT_HINTS);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The code is shown and polling starts only if no newer loadQrCode has run
                        // in the meantime.
                        if (id.equals(currentQrId)) {
                            view.showQrCode(bitmap);
                            waitForPhone(id);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failure here shows no code and starts no polling; only another
                        // loadQrCode call makes a new code.
                        view.onFailure(e);
                    }
                });
    }

    private void waitForPhone(final String id) {
        // fromCallable runs the whole blocking poll on one io thread and emits its single outcome:
        // a LoginResult or a message string.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return poll(id);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // Checked again on the main thread because the id or the screen can change
                        // after poll returns; a stale outcome is dropped.
                        if (!id.equals(currentQrId) || !screenShown()) {
                            return;
                        }
                        // The LoginResult may be unsuccessful; the view receives it either way, as
                        // after an account login.
                        if (result instanceof LoginResult) {
                            view.onLoginResult((LoginResult) result);
                        } else {
                            view.showExpired((String) result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onFailure(e);
                    }
                });
    }

    /**
     * Polls until the phone has signed in (the LoginResult), or returns the message to show when the
     * code has expired or the phone refused.
     */
    private Object poll(String id) throws InterruptedException {
        // Example: started at time t, the loop runs while the clock reads below t + 120000 ms,
        // polling about twice a second.
        long end = System.currentTimeMillis() + QR_LIFETIME_MS;
        String phoneId = null;
        // phoneId picks the phase: null means waiting for the scan, set means waiting for consent.
        // Leaving the loop for any reason (a newer code, the screen gone, the deadline, an
        // unexpected code) returns the expiry message.
        while (id.equals(currentQrId) && screenShown() && System.currentTimeMillis() < end) {
            if (phoneId == null) {
                JSONObject res = repository.pollQrScanned(id).toBlocking().single();
                String code = res.getString("code");
                // Code "1" records the phone's id; "-4" polls the scan again; any other code ends
                // the wait.
                if ("1".equals(code)) {
                    phoneId = res.getString("shouJiId");
                    // continue skips the sleep, so the first consent poll follows the scan at
                    // once.
                    continue;
                } else if (!"-4".equals(code)) {
                    break;
                }
            } else {
                JSONObject res = repository.pollQrConfirmed(id, phoneId).toBlocking().single();
                // Code "1" settles consent; "-6" polls consent again; any other code ends the
                // wait.
                String code = res.getString("code");
                if ("1".equals(code)) {
                    // Any shiFouTongYi other than 1 returns the refusal message at once, with no
                    // further polling.
                    if (res.getIntValue("shiFouTongYi") != 1) {
                        return "手机端已拒绝登录，请按菜单键刷新二维码";
                    }
                    // Both calls block; an error thrown here ends poll and reaches view.onFailure
                    // through waitForPhone's error action.
                    JSONObject info = repository.getQrLoginInfo(id, phoneId).toBlocking().single();
                    return signIn(info.getString("yongHuMing"), info.getString("miMa"),
                            info.getDoubleValue("weiDu"), info.getDoubleValue("jingDu")).toBlocking().single();
                } else if (!"-6".equals(code)) {
                    break;
                }
            }
            // An interrupt makes sleep throw InterruptedException, which fromCallable passes on as
            // an error.
            Thread.sleep(POLL_INTERVAL_MS);
        }
        return "二维码已过期，请按菜单键刷新";
    }

    /** The wait ends with the code's screen: once it finishes (signed in by account, or left), no phone is waited on. */
    private boolean screenShown() {
        // Only a view that is a support Fragment attached to an unfinished Activity counts, so the
        // QR wait needs such a view; otherwise poll exits at once and its outcome is dropped.
        Activity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        return activity != null && !activity.isFinishing();
    }
}
