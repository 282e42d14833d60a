/*
 * Shows a blurred, dimmed dialog fragment holding a message view, a content view and an ok button
 * that closes it. ButterKnife fills the three view fields in onCreateView, and the button's click
 * reaches onPClilc through the binder. The blur overrides mirror the other dialogs here: dimming
 * on and the action bar blurred, with a 4x downscale and radius 20.
 */
package com.talretix.tv.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;

public class RemindDialog extends com.github.lany192.blurdialog.BlurDialogFragment {


    @BindView(R.id.message)
    TextView view_message;
    @BindView(R.id.ok)
    Button view_ok;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @OnClick
    void onPClilc(View view) {

        // The ok button only closes the dialog; nothing else reacts to it.
        dismiss();
    }


    /**
     * The framework needs an empty public constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public RemindDialog() {
    }

    public static RemindDialog newInstance(String message) {
        RemindDialog fragment = new RemindDialog();
        Bundle args = new Bundle();
        args.putString("agr_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL,R.style.Mdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before inflating, as the window requires it before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_remind, container);
        // Fills view_message, tv_content and view_ok and wires the ok button's click.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return 4f;
    }

    @Override
    protected int getBlurRadius() {
        return 20;
    }

}
