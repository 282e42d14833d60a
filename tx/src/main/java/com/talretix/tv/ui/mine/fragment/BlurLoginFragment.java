/*
 * Shows the login screen as a blurred dialog holding two child fragments: an account form in
 * container1 and a QR-code login in container2. onCreateView sets up the dialog: no title, no
 * cancel on outside touch, and the menu key refreshes the QR code. It then inflates the layout,
 * binds views, shows a "V" plus version label and adds both children. onStart sizes the window
 * from the screen width, and onDestroyView removes the children. As a LoadingView it shows a
 * lazily created overlay, and a result of 1 dismisses the dialog, which then calls
 * ActivityUtil.clearActivity.
 */
package com.talretix.tv.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.ui.mine.loading.LoadingView;
import com.talretix.tv.util.ActivityUtil;
import com.talretix.tv.util.ApkInstaller;
import com.talretix.tv.widget.metro.EmptyLoadingView;

public class BlurLoginFragment extends com.github.lany192.blurdialog.BlurDialogFragment implements LoadingView {

    @BindView(R.id.container1)
    FrameLayout view_container1;
    @BindView(R.id.container2)
    FrameLayout view_container2;

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.version)
    TextView view_version;

    private EmptyLoadingView loadingView;
    /**
     * Set in onAttach and handed to ActivityUtil.clearActivity when the dialog is dismissed.
     */
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Mdialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Created before the key listener so that the listener and the child transaction below
        // share one instance, and the menu key refreshes the QR fragment that is actually on
        // screen.
        final LoginQrFragment qrFragment = new LoginQrFragment();
        // The menu key refreshes the QR code
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handle = false;
                // Only the menu key is consumed; every other key returns false, so the dialog
                // handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    qrFragment.refreshQrCode();
                    handle = true;
                }
                return handle;
            }
        });
        View view = inflater.inflate(R.layout.dialog_login, container);
        ButterKnife.bind(this, view);
        String version = "V" + ApkInstaller.getVersionName(getActivity());
        view_version.setText(version);

        // Both children are added under their class simple names, which are the tags onDestroyView
        // uses to find them again.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.container1, new LoginAccoutFragment(), LoginAccoutFragment.class.getSimpleName())
                .add(R.id.container2, qrFragment, LoginQrFragment.class.getSimpleName())
                .commit();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Size the dialog relative to the screen width
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Height is 35% of screen width and width is 1.9 times that height; for a
            // 1920-pixel-wide screen, width becomes 672 and the window is set to 1276 by 672 (672
            // × 1.9 = 1276.8, truncated).
            int width = (int) (outMetrics.widthPixels * 0.35);
            dialog.getWindow().setLayout((int) (width * 1.9f), width);
        }
    }

    @Override
    public void onDestroyView() {
        Fragment loginFragment = getChildFragmentManager().findFragmentByTag(LoginAccoutFragment.class.getSimpleName());
        Fragment qrFragment = getChildFragmentManager().findFragmentByTag(LoginQrFragment.class.getSimpleName());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The children are removed only when both are found. commitAllowingStateLoss lets the
        // removal go through even after the state has been saved, where a plain commit would
        // throw.
        if (loginFragment != null && qrFragment != null) {
            ft.remove(loginFragment).remove(qrFragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // The overlay is built on the first call and reused after that, so repeated calls do not
        // stack several overlays in view_content.
        if (loadingView == null) {
            loadingView = createLoadingView(getActivity(), view_content);
        }
        loadingView.showLoading(true);
    }

    @Override
    public void showContent() {
        // If showLoading was never called, there is no overlay and this does nothing.
        if (loadingView != null) {
            loadingView.showResult(true, false);
        }
    }

    @Override
    public void onResult(int result, String msg) {
        // Only result 1 closes the dialog; other results and the message are ignored here.
        if (result == 1) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActivityUtil.clearActivity(activity);
        super.onDismiss(dialog);
    }

    private EmptyLoadingView createLoadingView(Context context, RelativeLayout container) {
        return createLoadingViewWithRule(context, container, RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * The overlay fills the whole container in both directions, and the rule passed in is added to
     * its layout params; createLoadingView passes CENTER_IN_PARENT.
     */
    private EmptyLoadingView createLoadingViewWithRule(Context context, RelativeLayout container, int rule) {
        EmptyLoadingView empty = new EmptyLoadingView(context);
        empty.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lLayoutParams.addRule(rule);
        container.addView(empty, lLayoutParams);
        return empty;
    }

}
