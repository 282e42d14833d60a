/*
 * Role dialog with two buttons. A click on the parent button calls listener.onUpdate; any other
 * click calls onCancel; then the dialog dismisses. An int argument under "args_datas" sets the
 * starting focus.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.RoleConstants;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SwitchRoleFragmentDialog extends DialogFragment implements View.OnClickListener {

	UpdateCallback listener;
	private int dataType;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement UpdateCallback, or the attach fails with a
		// RuntimeException.
		if (activity instanceof UpdateCallback) {
			this.listener = (UpdateCallback) activity;
		} else {
			throw new RuntimeException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onClick(View v) {
		// Even without a listener, the dialog still dismisses.
		if(listener!=null){
			if(v.getId()==R.id.parent_btn){
				listener.onUpdate();
			}else{
				listener.onCancel();
			}
		}
		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, 2131493096);
		if (getArguments() != null) {
			// With no arguments, dataType stays 0.
			dataType = getArguments().getInt("args_datas");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//隐藏没用的title
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = inflater.inflate(2130968669, container);
		View parent = root.findViewById(R.id.parent_btn);
		View student = root.findViewById(R.id.student_btn);
		parent.setOnClickListener(this);
		student.setOnClickListener(this);
		// DEFAULT_ROLE is unboxed with intValue; when it matches, the student button gets the
		// starting focus.
		if(dataType == RoleConstants.DEFAULT_ROLE.intValue()){
			root.findViewById(R.id.student_btn).requestFocus();
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
