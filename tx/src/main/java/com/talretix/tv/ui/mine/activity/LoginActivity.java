/*
 * Sizes its window as a wide box scaled to the screen, shows the app version, and implements
 * LoadingView on top of a lazily created emptyView.
 */
package com.talretix.tv.ui.mine.activity;

import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.ui.mine.loading.LoadingView;
import com.talretix.tv.util.ApkInstaller;

@Deprecated
public class LoginActivity extends SimpleActivity implements LoadingView{
    @BindView(R.id.view_content)
    RelativeLayout view_content;
    @BindView(R.id.view_version)
    TextView view_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        WindowManager.LayoutParams params = getWindow().getAttributes();//获取window的属性
        // Height is 35% of the screen's long side and width is 1.9 times that, both truncated to
        // int. For example, a side of 1920 gives height 672 and width 1276.
        params.height = (int) (App.screenLongSide * 0.35);
        params.width = (int) (params.height * 1.90f);
        getWindow().setAttributes(params);

        String verison = "V"+ApkInstaller.getVersionName(this);
        view_version.setText(verison);
    }

    @Override
    public void showLoading() {
        if(emptyView == null){
            emptyView = createEmptyView(this, view_content);
        }
        emptyView.showLoading(true);
    }

    @Override
    public void showContent() {
        // Expects showLoading to have run first, since that is where emptyView is created.
        emptyView.showResult(true, false);
    }

    @Override
    public void onResult(int type, String msg) {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
