/*
 * Drives a QR-code login on this device. It builds a payload from the device ID and the current
 * time, renders it to a Bitmap, then walks a chain of server checks: checkLogin, then
 * checkScanState, then confirmAgreement, then loadPhoneUser. Each step starts only from the
 * previous step's onNext when that step's code allows it, and the same uuid is carried through the
 * whole chain. Any code that neither advances nor repeats a step ends the chain through
 * view.onQrStatus. Every request is registered with addDisposable. thirdPartyLogin is separate
 * from the chain and posts the caller's parameter map directly.
 */
package com.talretix.tv.presenter.login;

import android.graphics.Bitmap;
import android.util.Log;

import com.talretix.tv.app.App;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.QrLoginContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.QRAgreedResponse;
import com.talretix.tv.model.bean.QRCodeEntity;
import com.talretix.tv.model.bean.QrScanedResponse;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.util.DateUtils;
import com.talretix.tv.util.DeviceIdUtils;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 二维码登录 Presenter
 * <p>
 *   1. 生成二维码 → checkLogin
 *   2. checkScanState 获取扫码手机 ID
 *   3. confirmAgreement 查询是否同意 → loadPhoneUser
 */
public class QrLoginPresenter extends BasePresenter<QrLoginContract.View>
        implements QrLoginContract.Presenter {

    private ApiService apiService;

    public QrLoginPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadQrCode() {
        // 构造 QRCodeEntity 并生成二维码图片
        final QRCodeEntity qrCodeEntity = new QRCodeEntity();
        // The device ID is also the uuid that every later check in the chain is keyed by.
        qrCodeEntity.setUuid(DeviceIdUtils.getDeviceId(App.getInstance()));
        qrCodeEntity.setRole(1);
        // The pattern has no milliseconds, so both the payload time and the millis later sent to
        // checkLogin come from this seconds-precision string; a clock reading of 12:30:45.678 is
        // stored as 12:30:45.
        qrCodeEntity.setTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        qrCodeEntity.setQrcode_login(true);
        qrCodeEntity.setExpire(false);

        // The QR content is captured once from toString() here; changing the entity afterwards
        // does not change the encoded image.
        String entityString = qrCodeEntity.toString();
        // Encoding runs on the io scheduler, and the result is moved to the main thread before the
        // view is touched.
        addDisposable(Flowable.just(entityString)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // An exception thrown while encoding ends the stream before doOnNext, so
                        // neither onQrCode nor checkLogin runs.
                        return EncodingHandler.createQRCode(
                                s, 200, EncodingHandler.DEFAULT_HINTS);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The view receives the Bitmap first; the login check starts only
                        // afterwards, in the same callback.
                        view.onQrCode(1, bitmap);
                        // 显示二维码后开始检查登录状态
                        long timeMillis = DateUtils.parseToMillis(
                                qrCodeEntity.getTime(), "yyyy-MM-dd HH:mm:ss");
                        // qrCodeEntity is final so this inner class can read the uuid, role and
                        // time it was built with.
                        checkLogin(qrCodeEntity.getUuid(), qrCodeEntity.getRole(), timeMillis);
                    }
                })
                .subscribe());
    }

    /**
     * 检查二维码登录状态
     * 返回 1 时继续 checkScanState；否则 onQrStatus 通知 View
     */
    private void checkLogin(final String uuid, int role, long millis) {
        // uuid is final so the subscriber below can pass it on to checkScanState.
        addDisposable(apiService
                .checkLogin(uuid, role, millis)
                .compose(RxUtil.<BaseResult>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<BaseResult>(view) {
                    @Override
                    public void onNext(BaseResult response) {
                        if (view == null) return;
                        // Only code 1 advances the chain; any other value goes to onQrStatus with
                        // the server's own message.
                        if (response.getCode() == 1) {
                            // 继续查询扫描状态
                            checkScanState(uuid);
                        } else {
                            view.onQrStatus(response.getCode(), response.getMessage(), response);
                        }
                    }
                }));
    }

    /**
     * 查询二维码扫描状态
     * code==1 → 获取手机 ID，继续 confirmAgreement；-3 → 二维码失效；-4 → 重新查询
     */
    private void checkScanState(final String uuid) {
        addDisposable(apiService
                .checkScanState(uuid)
                .compose(RxUtil.<QrScanedResponse>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<QrScanedResponse>(view) {
                    @Override
                    public void onNext(QrScanedResponse response) {
                        if (view == null) return;
                        if (response.getCode() == 1) {
                            // 获取手机 ID 后继续查询是否同意
                            final String shouJiId = response.getShouJiId();
                            confirmAgreement(uuid, shouJiId);
                        } else if (response.getCode() == -3) {
                            // For -3 the server message is replaced by a fixed prompt, while the
                            // final else branch keeps the server's message.
                            view.onQrStatus(response.getCode(),
                                    "二维码已失效，按“菜单”键刷新", response);
                        } else if (response.getCode() == -4) {
                            // A -4 response issues the same request again straight from this
                            // callback. Polling therefore continues as long as the server keeps
                            // answering -4, and each round registers another disposable.
                            checkScanState(uuid);
                        } else {
                            view.onQrStatus(response.getCode(), response.getMessage(), response);
                        }
                    }
                }));
    }

    /**
     * 查询手机端是否同意登录
     * code==1 && shiFouTongYi==1 → 加载手机用户信息；否则用户已取消
     * -4 → 二维码过期；-6 → 重新查询
     */
    private void confirmAgreement(final String uuid, final String shouJiId) {
        addDisposable(apiService
                .confirmAgreement(uuid, shouJiId)
                .compose(RxUtil.<QRAgreedResponse>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<QRAgreedResponse>(view) {
                    @Override
                    public void onNext(QRAgreedResponse response) {
                        if (view == null) return;
                        // Code 1 is not enough by itself: shiFouTongYi must also equal 1,
                        // otherwise the chain ends with a fixed cancel text under code 1.
                        if (response.getCode() == 1) {
                            if (response.getShiFouTongYi() == 1) {
                                // 用户同意，加载手机用户信息
                                loadPhoneUser(uuid, shouJiId);
                            } else {
                                view.onQrStatus(response.getCode(), "用户已取消", response);
                            }
                        } else if (response.getCode() == -4) {
                            view.onQrStatus(response.getCode(),
                                    "二维码已过期,按“菜单”键刷新", response);
                        } else if (response.getCode() == -6) {
                            // -6 repeats the agreement query with the same uuid and shouJiId, the
                            // way checkScanState repeats on -4.
                            confirmAgreement(uuid, shouJiId);
                        } else {
                            view.onQrStatus(response.getCode(), response.getMessage(), response);
                        }
                    }
                }));
    }

    /**
     * 加载手机用户信息并交给 View
     */
    private void loadPhoneUser(String uuid, String shoujiId) {
        // Last step of the chain; it is reached only after confirmAgreement saw code 1 together
        // with shiFouTongYi 1.
        addDisposable(apiService
                .loadPhoneUser(uuid, shoujiId)
                .compose(RxUtil.<QrUser>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<QrUser>(view) {
                    @Override
                    public void onNext(QrUser response) {
                        if (view == null) return;
                        Log.e("QrLoginPresenter", "扫码登录获取手机用户信息成功");
                        // The QrUser is passed to the view without any status field being checked
                        // first.
                        view.onQrUser(response);
                    }
                }));
    }

    @Override
    public void thirdPartyLogin(Map<String, Object> params) {
        // Independent of the QR chain: the caller's map is sent as-is, with no fields added here.
        addDisposable(apiService
                .thirdPartyLogin(params)
                .compose(RxUtil.<MyHttpResponse<List<User>>>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<MyHttpResponse<List<User>>>(view) {
                    @Override
                    public void onNext(MyHttpResponse<List<User>> response) {
                        if (view == null) return;
                        Log.e("QrLoginPresenter", "扫码登录(第三方)成功");
                        // Only the first User is delivered; a null or empty list becomes null, so
                        // the view receives a null user alongside the code and message.
                        List<User> users = response.getList();
                        view.onQrLoginUser(response.getCode(), response.getMessage(),
                                users == null || users.isEmpty() ? null : users.get(0));
                    }
                }));
    }
}
