/*
 * Shows the details of one resource. initData reads resId and resType from the launch URI and a
 * MyResource from the "extra" parcelable, mounts a detail fragment in R.id.container, then fills
 * the header views from that MyResource through showResource. onResult, the BaseResultCallback
 * method, later overwrites the same views from one of four detail response types, and rebuilds the
 * tag row. The bound view fields are the only state these steps share. showResource must run
 * before onResult, or its tags would be appended after the server's.
 */
package com.talretix.tv.ui.myres.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.MyResDetailJiaoan;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.model.bean.MyResDetailShijuan;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.model.bean.MyResDetailShiping;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.model.bean.MyResDetailXuexidan;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.ui.myres.fragment.ResJiaoanFragment;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.widget.FlowLayout2;

/**
 * 幻灯播放 视图
 */
public class MyResDetailSlideActivity extends SimpleActivity implements BaseResultCallback {

	/**
	 * Filled by ButterKnife from the layout named by getLayoutId, so each id must exist in that
	 * layout.
	 */
	@BindView(R.id.view_rootview)
	PercentRelativeLayout view_rootview;
	@BindView(R.id.view_container)
	FrameLayout view_container;

	@BindView(R.id.view_left)
	ScrollView view_left;

	@BindView(R.id.view_image)
	ImageView view_image;
	@BindView(R.id.view_title)
	TextView view_title;
	@BindView(R.id.view_source)
	TextView view_source;
	@BindView(R.id.view_time)
	TextView view_time;
	/**
	 * Holds the tag chips in the order stage, grade, subject, resource type, with one
	 * item_view_tag inflated per chip.
	 */
	@BindView(R.id.view_tag)
	FlowLayout2 view_tag;
	@BindView(R.id.view_textview)
	TextView view_textview;
	@BindView(R.id.view_content)
	TextView view_content;

	@BindView(R.id.view_qrcode)
	ImageView view_qrcode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myres_detail_slide;
	}

	@Override
	protected void initData() {

		// The activity must be launched with a data URI; without one getData returns null and the
		// next line throws.
		Uri data = getIntent().getData();
		String resId = data.getQueryParameter("resId");
		String resType = data.getQueryParameter("resType");

		// Must be present, because showResource dereferences it without a null check.
		MyResource myResource = getIntent().getParcelableExtra("extra");

		// Throws NumberFormatException when resType is missing or not a decimal integer: "3" gives
		// 3, but "abc" fails.
		Integer iResType = Integer.valueOf(resType);

		FragmentManager fm = getSupportFragmentManager();
		String tag = "MyResDetailFragment";
		// Looking the fragment up by tag first lets a recreated activity reuse the fragment the
		// FragmentManager restored, instead of stacking a second copy in the container.
		Fragment detailFragment = fm.findFragmentByTag(tag);
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		if (detailFragment == null) {
			Fragment fragment = detailFragment;
			// Only a type whose name is 教案 gets a fragment. For any other name, fragment stays
			// null, nothing is added and R.id.container stays empty.
			String resTypeName = App.getResTypeName(iResType);
			if ("教案".equals(resTypeName)) {
				fragment = ResJiaoanFragment.newInstance(resId);
			}

			if (fragment != null) {
				fragmentTransaction.add(R.id.container, fragment, tag);
			}
		} else {
			// Re-attaches the existing fragment rather than creating a new one.
			fragmentTransaction.attach(detailFragment);
		}
		// commit only schedules the transaction, so the fragment is added after initData returns,
		// later than showResource runs.
		fragmentTransaction.commit();

		// The header first shows the summary from the intent; onResult may replace it with the
		// server's detail.
		showResource(myResource);
	}


	//设置UI 数据值
	@SuppressLint("SetTextI18n")
	private void showResource(MyResource myResource) {
		GlideImageLoader.display(this, myResource.getZiYuanTuPianUrl(), view_image);
		view_title.setText(myResource.getZiYuanBiaoTi());
		view_source.setText("来源：");
		// The creation time is rewritten to the pattern yyyy-MM-dd HH:mm and shown after the 时间：
		// label.
		view_time.setText("时间：" + CalendarUtils.reformatDate(myResource.getChuangJianShiJian(), "yyyy-MM-dd HH:mm"));


		// attachToRoot is false, so the chip takes its layout params from view_tag but is added by
		// addView below. Passing true would return view_tag itself, and the TextView cast would
		// fail.
		TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
		textView.setText(App.getStageName(myResource.getXueDuan()));
		view_tag.addView(textView);

		textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
		textView.setText(App.getGradeName(myResource.getNianJi()));
		view_tag.addView(textView);

		textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
		textView.setText(App.getSubjectName(myResource.getXueKe()));
		view_tag.addView(textView);

		textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
		textView.setText(App.getResTypeName(myResource.getZiYuanLeiXing()));
		view_tag.addView(textView);

		// The description is trimmed here, while the onResult branches show it untrimmed; a null
		// description would throw at trim.
		view_content.setText(myResource.getMiaoShu().trim());
	}

	@Override
	public void onResult(BaseResult baseResult) {
		// emptyView is inherited, not declared here. It is updated before the type check, so this
		// runs for every result type.
		emptyView.showResult(true, false);

		if (baseResult instanceof MyResDetailJiaoanResponse) {
			MyResDetailJiaoan resDetailJiaoan = ((MyResDetailJiaoanResponse) baseResult).getList().get(0);
			// The image is swapped only for a non-empty URL, so an empty or null one keeps the
			// picture loaded by showResource.
			if (!TextUtils.isEmpty(resDetailJiaoan.getZiYuanTuPian())) {
				GlideImageLoader.display(this, resDetailJiaoan.getZiYuanTuPian(), view_image);
			}

			// String concatenation turns a null source into the text "null" after the label.
			String source = "来源：" + resDetailJiaoan.getZiYuanLaiYuan();
			view_source.setText(source);
			view_title.setText(resDetailJiaoan.getBiaoTi());
			String time = "时间：" + CalendarUtils.reformatDate(resDetailJiaoan.getChuangJianShiJian(),"yyyy-MM-dd HH:mm");
			view_time.setText(time);

			// Clearing first drops the four chips from showResource, so the row ends with four
			// chips, not eight.
			view_tag.removeAllViews();
			TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getStageName(resDetailJiaoan.getXueDuan()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getGradeName(resDetailJiaoan.getNianJi()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getSubjectName(resDetailJiaoan.getXueKe()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			// This bean exposes its type through getZiYuanLeiXing, while the other three beans use
			// getLeiXing.
			textView.setText(App.getResTypeName(resDetailJiaoan.getZiYuanLeiXing()));
			view_tag.addView(textView);

			view_content.setText(resDetailJiaoan.getMiaoShu());

		} else if (baseResult instanceof MyResDetailXuexidanResponse) {
			MyResDetailXuexidan resDetailXuexidan = ((MyResDetailXuexidanResponse) baseResult).getList().get(0);
			if (!TextUtils.isEmpty(resDetailXuexidan.getZiYuanTuPian())) {
				GlideImageLoader.display(this,resDetailXuexidan.getZiYuanTuPian(), view_image);
			}
			String source = "来源：" + resDetailXuexidan.getZiYuanLaiYuan();
			view_source.setText(source);
			view_title.setText(resDetailXuexidan.getBiaoTi());
			String time = "时间："+ CalendarUtils.reformatDate(resDetailXuexidan.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
			view_time.setText(time);

			view_tag.removeAllViews();
			TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getStageName(resDetailXuexidan.getXueDuan()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getGradeName(resDetailXuexidan.getNianJi()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getSubjectName(resDetailXuexidan.getXueKe()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getResTypeName(resDetailXuexidan.getLeiXing()));
			view_tag.addView(textView);

			view_content.setText(resDetailXuexidan.getMiaoShu());

		} else if (baseResult instanceof MyResDetailShijuanResponse) {
			MyResDetailShijuan resDetailShijuan = ((MyResDetailShijuanResponse) baseResult).getList().get(0);
			if (!TextUtils.isEmpty(resDetailShijuan.getZiYuanTuPian())) {
				GlideImageLoader.display(this,resDetailShijuan.getZiYuanTuPian(), view_image);
			}
			String source = "来源：" + resDetailShijuan.getZiYuanLaiYuan();
			view_source.setText(source);
			view_title.setText(resDetailShijuan.getBiaoTi());
			String time = "时间：" + CalendarUtils.reformatDate(resDetailShijuan.getChuangJianShiJian(),"yyyy-MM-dd HH:mm");
			view_time.setText(time);

			view_tag.removeAllViews();
			TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getStageName(resDetailShijuan.getXueDuan()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getGradeName(resDetailShijuan.getNianJi()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getSubjectName(resDetailShijuan.getXueKe()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getResTypeName(resDetailShijuan.getLeiXing()));
			view_tag.addView(textView);

			view_content.setText(resDetailShijuan.getMiaoShu());

		} else if (baseResult instanceof MyResDetailShipingResponse) {
			MyResDetailShiping resDetailShiping = ((MyResDetailShipingResponse) baseResult).getList().get(0);
			if (!TextUtils.isEmpty(resDetailShiping.getZiYuanTuPian())) {
				GlideImageLoader.display(this,resDetailShiping.getZiYuanTuPian(), view_image);
			}
			String source = "来源：" + resDetailShiping.getZiYuanLaiYuan();
			view_source.setText(source);
			view_title.setText(resDetailShiping.getBiaoTi());
			String time = "时间：" + CalendarUtils.reformatDate(resDetailShiping.getChuangJianShiJian(),"yyyy-MM-dd HH:mm");
			view_time.setText(time);

			view_tag.removeAllViews();
			TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getStageName(resDetailShiping.getXueDuan()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getGradeName(resDetailShiping.getNianJi()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getSubjectName(resDetailShiping.getXueKe()));
			view_tag.addView(textView);

			textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
			textView.setText(App.getResTypeName(resDetailShiping.getLeiXing()));
			view_tag.addView(textView);

			view_content.setText(resDetailShiping.getMiaoShu());
		}
	}

}
