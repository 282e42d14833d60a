/*
 * Runs the personal page: app version and update check, account balance, the nearest upcoming
 * course, one highlighted resource, the user's name and avatar, and the cache size with a clear
 * action. Four presenters are driven from here, and their results come back through the four View2
 * callbacks. onResume starts the resource, balance and schedule requests only when a user is
 * cached, while the version check runs in onActivityCreated and on click. RxBus links this page to
 * other screens: a DownloadTask event reruns onResume, and a DownloadCallback event, which logout
 * also sends, redraws the name and avatar. Both subscriptions end in onDestroy.
 */
package com.talretix.tv.ui.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment4P;
import com.talretix.tv.common.VersionContract;
import com.talretix.tv.contract.ResourceListContract;
import com.talretix.tv.di.MyResourcePresenter;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.SchedulesResponse;
import com.talretix.tv.model.bean.VersionResponse;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.model.download.DownloadTask;
import com.talretix.tv.presenter.VersionPresenter;
import com.talretix.tv.presenter.login.MoneyPresenter;
import com.talretix.tv.presenter.login.SchedulesPresenter;
import com.talretix.tv.component.FileUtils;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.ui.common.fragment.ConfirmDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.mine.activity.MonthCourseActivity;
import com.talretix.tv.ui.myres.activity.MyResActivity;
import com.talretix.tv.user.MoneyContract;
import com.talretix.tv.user.SchedulesContract;
import com.talretix.tv.util.ApkInstaller;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.NumberFormatUtils;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.metro2.CornerVew;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonalFragment extends BaseFragment4P<MyResourcePresenter, MoneyPresenter, VersionPresenter, SchedulesPresenter>
        implements VersionContract.View2, MoneyContract.View2, SchedulesContract.View2, ResourceListContract.View2 {

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.money)
    TextView view_money;
    @BindView(R.id.res_course)
    TextView view_course;
    @BindView(R.id.version)
    TextView view_version;
    @BindView(R.id.date)
    TextView view_date;
    @BindView(R.id.time)
    TextView view_time;
    @BindView(R.id.empty)
    TextView view_empty;

    @BindView(R.id.card2)
    FrameLayout card2;
    @BindView(R.id.card4)
    FrameLayout card4;
    @BindView(R.id.card6)
    FrameLayout card6;
    @BindView(R.id.card8)
    FrameLayout card8;
    @BindView(R.id.tag)
    CornerVew view_unread_tag;
    @BindView(R.id.newversion)
    View view_newversion;
    @BindView(R.id.cache)
    TextView view_cache;

    @BindView(R.id.avatar)
    ImageView view_avatar;
    @BindView(R.id.message)
    TextView view_message;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.message_)
    TextView view_message_;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.res_detail)
    TextView view_res_detail;

    /**
     * Set by onVersionClick so that onVersionLoaded shows a toast when no update is found. Nothing
     * in this class sets it back to false, so later automatic checks toast as well.
     */
    private boolean manualCheck;
    private String versionName;
    private String deviceCode;

    private String orgId;
    private String schoolId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingView = addLoadingView(context, view_content);

        versionName = ApkInstaller.getVersionName(getActivity());
        // This local shadows the field. It holds the prefixed display text, while the field keeps
        // the raw name that checkVersion needs.
        String versionName = "当前版本号V" + PersonalFragment.this.versionName;
        view_version.setText(versionName);
        deviceCode = ApkInstaller.getDeviceCode(activity);
        // The first, automatic version check. onVersionLoaded shows the update dialog only when
        // code is 1 and status is "0".
        presenterC.checkVersion(this.versionName, deviceCode, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached user, none of the requests or avatar work below run.
        if (App.getCachedUser() != null) {
            presenterA.refreshResources(App.getCachedUser().getYongHuId(), null, null, null, null, null, null, null);

            presenterB.loadMoney(App.getCachedUser().getYongHuId());

            // The schedule window runs from offset 0 to offset 2 days, as strings from
            // CalendarUtils.
            String start = CalendarUtils.dateAfterDays(0);
            String end = CalendarUtils.dateAfterDays(2);

            presenterD.loadSchedules(App.getCachedUser4().getLanvovexUserName(), start, end, orgId, schoolId, 3);
            String avatarPath;
            // A non-empty preference avatar takes precedence over cached user 3's avatar.
            // getPreferences().getBeikeUser() is dereferenced without a null check.
            if (!TextUtils.isEmpty(App.getPreferences().getBeikeUser().getTouXiang())) {
                avatarPath = App.getPreferences().getBeikeUser().getTouXiang();
            } else {
                avatarPath = App.getCachedUser3().getAvatar();
            }

            // A found path is loaded from cdnBaseUrl plus the path, with ic_avatar as placeholder.
            // Otherwise an empty URL is passed to the loader.
            if (!TextUtils.isEmpty(avatarPath)) {
                GlideImageLoader.displayWithPlaceholder(this, App.cdnBaseUrl + avatarPath, view_avatar, R.drawable.ic_avatar);
            } else {
                GlideImageLoader.display(activity, "", view_avatar);
            }

            // refreshUserInfo then sets the name and loads the avatar again, this time without a
            // placeholder.
            refreshUserInfo();
        }
    }

    @OnFocusChange
    void onItemFocused(View view, boolean hasFocus) {
        if (isDetached()) {
            return;
        }
        switch (view.getId()) {
            case R.id.card1: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card1);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card1);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card2: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card2);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card2);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card3: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card3);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card3);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card4: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card4);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card4);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card5: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card5);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card5);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card6: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card6);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card6);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card7: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card7);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card7);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

            case R.id.card8: {
                if (hasFocus) {
                    FrameLayout item = view.findViewById(R.id.card8);
                    item.setSelected(true);
                } else {
                    FrameLayout item = view.findViewById(R.id.card8);
                    item.setSelected(false);
                    item.animate().setDuration(200).scaleX(1).scaleY(1);
                }
            }
            break;

        }
    }

    @OnClick
    public void onMyResClick() {

        if (App.getCachedUser() == null) {
            BlurLoginFragment fragment = new BlurLoginFragment();
            fragment.show(getChildFragmentManager(), BlurLoginFragment.class.getSimpleName());
        } else {
            startActivity(new Intent(context, MyResActivity.class));
        }
    }

    @OnClick
    public void onMyClassClick() {
        if (App.getCachedUser() == null) {
            BlurLoginFragment fragment = new BlurLoginFragment();
            fragment.show(getChildFragmentManager(), BlurLoginFragment.class.getSimpleName());
        } else {
            startActivity(new Intent(context, MonthCourseActivity.class));
        }
    }

    @OnClick
    public void onVersionClick() {
        manualCheck = true;
        loadingView.showLoading(true);
        presenterC.checkVersion(versionName, deviceCode, 3);

    }

    @OnClick
    public void onShopClick() {

    }

    @OnClick
    public void onClearCacheClick() {
        FileUtils.deleteRecursively(App.getCacheDirectory());
        view_cache.setText(FileUtils.getFormattedFolderSize(App.getCacheDirectory()));
    }

    @OnClick
    public void onLogoutClick() {

        if (App.getCachedUser() == null) {
            return;
        }

        ConfirmDialog cd = ConfirmDialog.newInstance("退出登录？");
        cd.show(getChildFragmentManager(), UpdateFragment.class.getSimpleName());

        cd.setListener(new DoubleClickListener() {
            @Override
            public void onPrimaryClick(View v) {
                // The exit mark is written before and after clearing, so it is set whatever
                // clearPreferences and clearUserCache remove.
                App.getPreferences().setExitLoginMark(true);
                App.clearPreferences();
                App.clearUserCache();

                App.getPreferences().setExitLoginMark(true);
                // Resets the balance label directly, because no onMoneyInfo call follows logout.
                view_money.setText("￥0.00");
                ToastUtils.show2("退出登录成功！");

                // This fragment also receives this event through registerLoginEvent, and
                // refreshUserInfo blanks the name and shows the default avatar once
                // getCachedUser() returns null.
                com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCallback());
            }

            @Override
            public void onSecondaryClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_two;
    }

    @Override
    protected void initViews() {

        // Stores 5 under the tag_view_postion key on cards 2, 4, 6 and 8. This class never reads
        // it back.
        card2.setTag(R.integer.tag_view_postion, 5);
        card4.setTag(R.integer.tag_view_postion, 5);
        card6.setTag(R.integer.tag_view_postion, 5);
        card8.setTag(R.integer.tag_view_postion, 5);

        // Both subscriptions are bound to this fragment and disposed by unregisterRxBus in
        // onDestroy.
        registerRefreshEvent();
        registerLoginEvent();
        view_cache.setText(FileUtils.getFormattedFolderSize(App.getCacheDirectory()));
    }

    @Override
    protected void initViews4() {
        buildComponent().inject(this);
    }

    @Override
    public void onMoneyInfo(int code, String msg, MoneyResponse data) {
        // Only code 1 updates the label, and data is used without a null check. Any other code
        // leaves the old amount shown.
        if (code == 1) {
            view_money.setText("￥" + NumberFormatUtils.formatDouble(data.getKeYongJinE()));
        }
    }

    @Override
    public void onVersionLoaded(int code, String msg, VersionResponse data) {
        // Dismisses the overlay first, for both the automatic and the manual check.
        loadingView.showResult(true, false);
        if (code == 1 && "0".equals(data.getStatus())) {
            // The new-version marker and the update dialog appear on every check that reports
            // status "0", including the automatic one.
            view_newversion.setVisibility(View.VISIBLE);
            final String updateUrl = data.getZuiXinAppDiZhi();
            showUpdateDialog(updateUrl);
        } else {
            if (manualCheck) {
                ToastUtils.show2("已是最新版本，无需更新");
            }
            view_newversion.setVisibility(View.GONE);
        }
    }

    private void showUpdateDialog(String url) {
        final UpdateFragment update = UpdateFragment.newInstance(url);
        update.show(getChildFragmentManager(), UpdateFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    private void registerRefreshEvent() {
        // withBound(this) files the subscription under this fragment, so
        // RxDisposableManager.unsubscribe(this) can dispose of it later.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadTask.class).withBound(this).subscribe(new Consumer<DownloadTask>() {
            @Override
            public void accept(DownloadTask callback) throws Exception {
                onDownloadTask(callback);
            }

            public void onDownloadTask(DownloadTask callback) {
                // A DownloadTask event reruns the whole onResume, reloading resources, balance,
                // schedules and avatar.
                onResume();
            }
        });
    }

    private void registerLoginEvent() {
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCallback.class).withBound(this).subscribe(new Consumer<DownloadCallback>() {
            @Override
            public void accept(DownloadCallback downloadCallback) throws Exception {
                onDownloadCallback(downloadCallback);
            }

            public void onDownloadCallback(DownloadCallback callback) {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                refreshUserInfo();
            }
        });
    }

    private void unregisterRxBus() {
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    private void refreshUserInfo() {
        // The name is the nickname if set, otherwise the phone number. If both are empty, the old
        // text stays in place.
        if (App.getCachedUser() != null) {

            String val = null;
            if (!TextUtils.isEmpty(App.getCachedUser().getNiCheng())) {
                val = App.getCachedUser().getNiCheng();
            } else {
                val = App.getCachedUser().getShouJiHaoMa();
            }

            if (!TextUtils.isEmpty(val)) {
                tv_user_name.setText(val);
            }

            // Uses the same avatar rule as onResume. An empty path falls back to the ic_avatar
            // resource rather than an empty URL.
            if (App.getCachedUser3() != null) {
                String avatarPath;
                if (!TextUtils.isEmpty(App.getPreferences().getBeikeUser().getTouXiang())) {
                    avatarPath = App.getPreferences().getBeikeUser().getTouXiang();
                } else {
                    avatarPath = App.getCachedUser3().getAvatar();
                }

                if (!TextUtils.isEmpty(avatarPath)) {
                    GlideImageLoader.display(activity, App.cdnBaseUrl + avatarPath, view_avatar);
                } else {
                    GlideImageLoader.displayResource(activity, R.drawable.ic_avatar, view_avatar);
                }
            }
        } else {
            tv_user_name.setText("");
            GlideImageLoader.displayResource(activity, R.drawable.ic_avatar, view_avatar);
        }


    }

    @Override
    public void onSchedules(int code, String msg, List<SchedulesResponse.Schedules> data) {

        // Only the first returned day and its first course are shown. A first day with no courses
        // shows the empty state. getList() must hold MonthCourse items, or the cast throws.
        if (code == 1) {
            if (data != null && !data.isEmpty() && !data.get(0).getList().isEmpty()) {
                SchedulesResponse.Schedules schedules = data.get(0);

                view_empty.setVisibility(View.GONE);
                view_date.setVisibility(View.VISIBLE);
                view_time.setVisibility(View.VISIBLE);
                view_course.setVisibility(View.VISIBLE);
                view_res_detail.setVisibility(View.VISIBLE);

                view_date.setText(schedules.getDate());
                // Start and end are joined with "--". For example, "08:00" and "09:30" become
                // "08:00--09:30".
                String timeStr = schedules.getList().get(0).getStartTimeStr() + "--"
                        + schedules.getList().get(0).getEndTimeStr();
                if (!TextUtils.isEmpty(timeStr)) {
                    view_time.setText(timeStr);
                }
                view_course.setText(schedules.getList().get(0).getClassName());
            } else {
                view_date.setVisibility(View.GONE);
                view_time.setVisibility(View.GONE);
                view_course.setVisibility(View.GONE);
                view_empty.setVisibility(View.VISIBLE);
            }
        } else {
            view_date.setVisibility(View.GONE);
            view_time.setVisibility(View.GONE);
            view_course.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResourceList(int code, String msg, ResResponse<List<MyResource>> data, boolean isMore) {

        // A failed or empty result returns early and leaves the previous resource text and unread
        // tag as they were.
        if (code != 1 || data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }

        // prefer the first unviewed resource, else the first one
        MyResource myResource = data.getList().get(0);
        for (MyResource item : data.getList()) {
            if (item.getIsChaKan() == 0) {
                myResource = item;
                break;
            }
        }

        // The 14 characters of "[drawableLeft]" are a slot for the type icon. The title follows
        // after two spaces.
        String text = "[drawableLeft]  " + myResource.getZiYuanBiaoTi();
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(FileIconUtils.getTypeIcon(myResource.getZiYuanLeiXing()));
        int rect = 30;
        // The icon is drawn as a 30×30 pixel square, whatever its own size.
        drawable.setBounds(0, 0, rect, rect);

        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers exactly the placeholder, characters 0 to 14, and rests the icon on the
        // text baseline.
        spannableString.setSpan(imageSpan, 0, "[drawableLeft]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        view_res_detail.setText(spannableString);

        // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift when the
        // tag hides.
        if (myResource.getIsChaKan() == 0) {
            view_unread_tag.setVisibility(View.VISIBLE);
        } else {
            view_unread_tag.setVisibility(View.INVISIBLE);
        }

    }
}
