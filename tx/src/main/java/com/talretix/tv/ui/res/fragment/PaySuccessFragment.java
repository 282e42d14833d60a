/*
 * Shows a blurred dialog with no title that closes itself a few seconds after each start. onCreate
 * applies the style, and onCreateView injects dependencies before it inflates and binds the
 * layout. onStart sizes the window and posts the close, and onStop cancels it.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;

public class PaySuccessFragment extends com.github.lany192.blurdialog.BlurDialogFragment {

    private Activity activity;

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance, so removeCallbacks in onStop matches exactly what onStart posted.
     */
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Builds a new component on each call from the application component and a module that wraps
     * this fragment.
     */
    protected FragmentInjector getComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(getModule())
                .build();
    }

    protected FragmentHolder getModule() {
        return new FragmentHolder(this);
    }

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

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getComponent().inject(this);
        // Removes the title bar before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_pay_success, container);
        ButterKnife.bind(this,rootView);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Null when the fragment is not shown as a dialog; sizing is then skipped, but the dismiss
        // is still posted.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Height is 30% of the screen height and width is 1.2 times that height. A screen 1080
            // px tall gives 324 px by 388 px, because the float product 388.8 is truncated.
            int height = (int) (dm.heightPixels * 0.3);
            dialog.getWindow().setLayout((int) (height * 1.2f), height);
        }

        // Close the dialog automatically after three seconds. Each onStart posts its own dismiss,
        // timed from that start; onStop removes a pending one.
        handler.postDelayed(autoDismiss, 3000L);
    }

    @Override
    public void onStop() {
        // Cancelled before super runs, so a pending dismiss cannot fire once the fragment has
        // stopped.
        handler.removeCallbacks(autoDismiss);
        super.onStop();
    }
}
