/*
 * Shows a static page whose image view displays a bitmap decoded from a drawable resource. The
 * bitmap is decoded in initView during onCreateView and recycled, together with the view's
 * drawables, in onDestroyView, so each created view holds its own bitmap for its lifetime.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.util.BitmapUtil;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;

/**
 * 关于我们主界面
 */
public class AboutUsFragment extends LazyFragment implements
		View.OnClickListener {
	RelativeLayout rl_body;
	private ImageView iv_qr_code;
	private Bitmap qrcode;

	View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null parent means the root layout parameters from the XML are not
		// applied.
		view = inflater.inflate(R.layout.fragment_aboutus, null);
		iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
		rl_body = (RelativeLayout) view.findViewById(R.id.rl_body);
		rl_body.setOnClickListener(this);
		initView();
		return view;
	}

	@Override
	protected int getFrameLayoutId() {
		return 0;
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void initView() {
		// Runs only after iv_qr_code is looked up in onCreateView; calling it earlier would hit a
		// null view.
		qrcode = BitmapUtil.getBitmap(getResources(), R.drawable.qrcode_download);
		iv_qr_code.setImageBitmap(qrcode);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BitmapUtil.recycle(qrcode);
		ViewUtils.unbindDrawables(view);
	}

	@Override
	public void onClick(View v) {
	}

}
