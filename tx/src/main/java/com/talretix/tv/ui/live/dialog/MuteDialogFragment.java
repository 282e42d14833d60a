/*
 * Shows a notice dialog whose icon and text are chosen by muteType from its arguments: 2 selects
 * the audio variant, any other value the video one. showForDuration shows the dialog and posts a
 * delayed dismissal on the fragment's handler. onDestroy clears pending posts, so the timer does
 * not outlive the fragment.
 */
package com.talretix.tv.ui.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.tv.R;

public class MuteDialogFragment extends DialogFragment {

    private Handler handler = new Handler();


    /**
     * Stays 1 when there are no arguments. Bundle.getInt without a default returns 0 if the key is
     * absent, which also selects the video variant.
     */
    private int muteType = 1;

    public static MuteDialogFragment newInstance(int muteType) {
        MuteDialogFragment instance = new MuteDialogFragment();

        Bundle args = new Bundle();
        args.putInt("AGR_MUTE", muteType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Mdialog);
        Bundle args = getArguments();
        if (args != null) {
            muteType = args.getInt("AGR_MUTE");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // Must come before inflation, since window features cannot be requested once content
        // exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_mute, container);

        // layout
        ImageView muteImage = (ImageView) view.findViewById(R.id.iv_mute_audio);
        TextView muteText = (TextView) view.findViewById(android.R.id.text1);

        if(2 == muteType){
            //语音
            muteImage.setImageResource(R.drawable.icon_mute_audio);
            muteText.setText(R.string.teacher_mute_audio);
        }else {
            muteImage.setImageResource(R.drawable.icon_mute_vedio);
            muteText.setText(R.string.teacher_mute_vedio);
        }


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // remove all callbacks.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * duration is in milliseconds and counts from this call. dismissAllowingStateLoss is used
     * because the timer may fire after the host's state is saved, where plain dismiss would throw
     * IllegalStateException.
     */
    public void showForDuration(final FragmentManager fragmentManager,
                                int duration) {

        show(fragmentManager, MuteDialogFragment.class.getName());
        // For example, a duration of 3000 dismisses the dialog about three seconds after the call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, duration);


    }


}
