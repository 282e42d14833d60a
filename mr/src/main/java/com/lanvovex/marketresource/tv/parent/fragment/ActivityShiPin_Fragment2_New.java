/*
 * newInstance stores the resource id and a boolean flag in the fragment's arguments. onCreate
 * reads the id back, and onCreateView wires the single button. A click then passes the id on as
 * the woDeZiYuanId extra.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ShowVideo;

/**
 * The page of a video resource: its play button opens the video player (Activity_ShowVideo) on
 * this resource. The page has nothing to zoom.
 */
public class ActivityShiPin_Fragment2_New extends BaseResourceDetailFragment implements View.OnClickListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mZiyuanId;

	public static ActivityShiPin_Fragment2_New newInstance(String ziyuanId, boolean isLanvovex) {
		ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, ziyuanId);
		args.putBoolean(ARG_PARAM2, isLanvovex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is created without newInstance. mZiyuanId then
		// stays null, and a click sends a null extra.
		if (getArguments() != null) {
			mZiyuanId = getArguments().getString(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mr_shipin, container, false);
		view.findViewById(R.id.btn_video).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), Activity_ShowVideo.class).putExtra("woDeZiYuanId", mZiyuanId));
	}

	/**
	 * zoomIn and zoomOut override BaseResourceDetailFragment's methods and do nothing here.
	 */
	@Override
	public void zoomIn() {
	}

	@Override
	public void zoomOut() {
	}

	@Override
	public void requestFocus() {
		// getView() is null before onCreateView and after the view is destroyed, so the focus
		// request is skipped at those times.
		if (getView() != null) {
			getView().findViewById(R.id.btn_video).requestFocus();
		}
	}
}
