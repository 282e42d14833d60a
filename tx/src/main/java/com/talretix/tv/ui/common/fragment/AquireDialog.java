/*
 * Shows a message in a blurred, dimmed dialog fragment whose one button forwards the click to an
 * optional listener and then closes. The message goes through the arguments Bundle under
 * "agr_message" and is set in onCreateView after ButterKnife has filled the view fields. The four
 * overrides tune the blurred backdrop: dimming on and the action bar blurred too, with the
 * screenshot scaled down by 4 and blurred with radius 20.
 */
package com.talretix.tv.ui.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.talretix.tv.ui.common.listener.ClickListener;

public class AquireDialog extends com.github.lany192.blurdialog.BlurDialogFragment {

    private String message;
    @BindView(R.id.message)
    TextView view_message;

    @BindView(R.id.acquire)
    Button acquire;

    @OnClick
    void onPClilc(View view) {
        // The listener sees the click before the dialog is dismissed; without one the button only
        // closes the dialog.
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    /**
     * Held only in memory, not in the arguments, so it is lost when the system recreates the
     * fragment and must be set again.
     */
    ClickListener listener;

    /**
     * The framework needs an empty public constructor to recreate the fragment; newInstance is how
     * the message gets passed.
     */
    public AquireDialog() {
    }

    public static AquireDialog newInstance(String message) {
        AquireDialog fragment = new AquireDialog();
        Bundle args = new Bundle();
        args.putString("agr_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL,R.style.Mdialog);
        if (getArguments() != null) {
            message = getArguments().getString("agr_message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_acquire, container);
        // Binding must come before the message is set, since view_message stays null until then.
        ButterKnife.bind(this, view);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message))
            view_message.setText(message);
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
        // The backdrop is scaled to a quarter of its size before the radius 20 blur is applied.
        return 4f;
    }

    @Override
    protected int getBlurRadius() {
        return 20;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
