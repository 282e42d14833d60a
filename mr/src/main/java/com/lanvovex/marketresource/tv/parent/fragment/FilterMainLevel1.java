/*
 * Shows the six filter conditions (price, subject, study phase, grade, resource type and source)
 * taken from a FilterInfo. A click on a row stores which condition is being chosen in requestCode,
 * packs the row's current label into an Intent and asks the parent FilterMain to push a
 * FilterMainLevel2. Results arrive as ChooseResultEvent through EventBus, and onEvent uses
 * requestCode to decide which field and label to update. The fragment is registered only between
 * onAttach and onDetach. The confirm row posts a ShaixuanResultEvent with the chosen strings, then
 * asks FilterMain to pop this level, as the back row does.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.entity.FilterInfo;
import com.lanvovex.marketresource.tv.parent.event.ChooseResultEvent;
import com.lanvovex.marketresource.tv.parent.event.ShaixuanResultEvent;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * First level of the filter screen: shows the current filter conditions and
 * opens {@link FilterMainLevel2} to choose a value for each of them.
 */
public class FilterMainLevel1 extends LazyFragment implements View.OnClickListener {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	boolean comfirmRequestFocus;
	private FilterInfo filterInfo;// 接收点击筛选按钮后携带的页面状态信息
	private View mView;
	private RelativeLayout rl_back_filter, rl_price, rl_subject,
			rl_gride, rl_phaseofstudying, rl_resourcetype, rl_resourcefrom,
			rl_comfi;
	private TextView tv_sp, tv_sb, tv_semester, tv_sgrade, tv_stype, tv_sfrom;
	/**
	 * FilterMainLevel2 constant of the last row clicked. onEvent reads it to route a result, so it
	 * must be set before the result arrives, and it can track only one open chooser at a time.
	 */
	private int requestCode;

	// 筛选条件变量
	private String price = null;
	/**
	 * These fields hold display strings, not codes. initView fills them from Dictionary lookups,
	 * onEvent overwrites them with chooser results, and the confirm row sends them unchanged.
	 */
	private String subject = null;
	private String semester = null;// 学段
	private String grade = null;// 年级
	private String type = null;//资源类型
	private String sourcefrom = null;//来源
	
	/**
	 * Set by FilterMain through setParent before this fragment is committed; onClick casts it to
	 * FilterMain.
	 */
	private Fragment parent;

	private OnFragmentInteractionListener mListener;

	public FilterMainLevel1() {
		// Required empty public constructor
	}

	/**
	 * Creates a new instance of this fragment for the given filter state.
	 * 
	 * @param filterInfo
	 *            the current filter state.
	 * @return A new instance of fragment FilterMainLevel1.
	 */
	public static FilterMainLevel1 newInstance(FilterInfo filterInfo) {
		FilterMainLevel1 fragment = new FilterMainLevel1();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, filterInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			filterInfo = (FilterInfo) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mView = inflater.inflate(R.layout.fragment_select_filter, container,
				false);
		initView();
		// Key focus starts on the back row.
		rl_back_filter.requestFocus();
		return mView;
	}

	@Override
	public void requestFocus() {
		// Called by FilterMain after a FilterMainLevel2 is popped, so focus returns to the back
		// row.
		rl_back_filter.requestFocus();
	}

	@Override
	protected void findViews() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName()); 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when FilterMain shows this fragment again, either directly or when a pop reverses
		// its hide; focus goes back to the back row.
		if (!hidden) {
			rl_back_filter.requestFocus();
		}
	}

	@Override
	public void initView() {
		rl_back_filter = (RelativeLayout) mView
				.findViewById(R.id.rl_back_filter);
		rl_price = (RelativeLayout) mView.findViewById(R.id.rl_price);
		rl_phaseofstudying = (RelativeLayout) mView
				.findViewById(R.id.rl_phaseofstudying);
		rl_subject = (RelativeLayout) mView.findViewById(R.id.rl_subject);
		rl_gride = (RelativeLayout) mView.findViewById(R.id.rl_gride);
		rl_resourcetype = (RelativeLayout) mView
				.findViewById(R.id.rl_resourcetype);
		rl_resourcefrom = (RelativeLayout) mView
				.findViewById(R.id.rl_resourcefrom);
		rl_comfi = (RelativeLayout) mView.findViewById(R.id.rl_comfi);

		tv_sp = (TextView) mView.findViewById(R.id.tv_sp1);
		tv_sb = (TextView) mView.findViewById(R.id.tv_sb1);
		tv_semester = (TextView) mView.findViewById(R.id.tv_semester1);
		tv_sgrade = (TextView) mView.findViewById(R.id.tv_sgrade1);
		tv_stype = (TextView) mView.findViewById(R.id.tv_stype1);
		tv_sfrom = (TextView) mView.findViewById(R.id.tv_from);

		rl_back_filter.setOnClickListener(this);
		rl_price.setOnClickListener(this);
		rl_subject.setOnClickListener(this);
		rl_phaseofstudying.setOnClickListener(this);
		rl_gride.setOnClickListener(this);
		rl_resourcetype.setOnClickListener(this);
		rl_resourcefrom.setOnClickListener(this);
		rl_comfi.setOnClickListener(this);

		// A missing value becomes -1. The ternary yields an int, so the boxed results are never
		// null and every `!= null` check below passes. Example: getXueKe() returns null, so xueKe
		// is -1, the label shows 全部 ("all"), and subject still receives Dictionary.XueKe(-1).
		Integer xueKe = filterInfo.getXueKe() == null ? -1 : filterInfo.getXueKe().intValue();
		Integer xueDuan = filterInfo.getXueDuan() == null ? -1 : filterInfo.getXueDuan().intValue();
		Integer nianJi = filterInfo.getNianJi() == null ? -1 :filterInfo
				.getNianJi().intValue();
		Integer ziYuanLeiXing = filterInfo.getZiyuanLeixing() == null ? -1 : filterInfo
				.getZiyuanLeixing().intValue();
		Integer ziYuanLaiYuan = filterInfo.getZiyuanLaiyuang() == null ? -1 :filterInfo
		.getZiyuanLaiyuang().intValue();
		String[] priceArray = filterInfo.getJiaGe();
		
		// Price is the only condition that can be skipped: when getJiaGe() returns null, price
		// stays null and tv_sp keeps the text from the layout.
		if (priceArray != null) {
			price = Dictionary.getJiaGeArea(priceArray);
			// Shows 全部 whenever Dictionary finds no price range for the array.
			tv_sp.setText(price == null ? "全部" : price);
		}
		if (xueKe != null) {
			subject = Dictionary.XueKe(xueKe);
			tv_sb.setText(xueKe == -1 ? "全部" : subject);
		}
		if (xueDuan != null) {
			semester = Dictionary.XueDuan(xueDuan);
			tv_semester.setText(xueDuan == -1 ? "全部" : semester);
		}
		if (nianJi != null) {
			grade = Dictionary.NianJi(nianJi);
			tv_sgrade.setText(nianJi == -1 ? "全部" : grade);
		}
		if (ziYuanLeiXing != null) {
			type = Dictionary.ZiyuanLeixing(ziYuanLeiXing);
			tv_stype.setText(ziYuanLeiXing == -1 ? "全部" : type);
		}
		if (ziYuanLaiYuan != null) {
			sourcefrom = Dictionary.ZiyuanLaiyuan(ziYuanLaiYuan);
			tv_sfrom.setText(ziYuanLaiYuan == -1 ? "全部" : sourcefrom);
		}
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registration here is paired with unregistration in onDetach. EventBus delivers
		// ChooseResultEvent to the onEvent method below only while the fragment is attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getFrameLayoutId() {
		return 0;
	}

	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}

	/**
	 * Reaches FilterMain through getParentFragment rather than the parent field. Both refer to the
	 * same FilterMain, because it adds this fragment with its child manager and calls
	 * setParent(this). onPopBackStack then treats a FilterMainLevel1 as closing the whole filter
	 * screen.
	 */
	private void finish() {
		((FilterMain)getParentFragment()).onPopBackStack(this);
		
	}

	// 筛选页面点击事件
	@Override
	public void onClick(View v) {
		comfirmRequestFocus = true;
		final Intent intent = new Intent();
		final Bundle data = new Bundle();
		switch (v.getId()) {
		case R.id.rl_back_filter:
			finish();
			break;
		case R.id.rl_price:
			// Every chooser row follows the same pattern: it remembers the condition in
			// requestCode for onEvent, passes the current label as CHOOSE_ORIGIN_VALUE, and
			// switches from FilterMain's current fragment to a new FilterMainLevel2. Because the
			// FilterMainLevel2 is new, the switch adds it with a back-stack entry.
			requestCode = FilterMainLevel2.CHOOSE_JIAGE;
			data.putInt("CHOOSE_TYPE", requestCode);
			intent.putExtras(data);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sp.getText()
					.toString());
			
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_subject:
			requestCode = FilterMainLevel2.CHOOSE_XUEKE;
			data.putInt("CHOOSE_TYPE", requestCode);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sb.getText()
					.toString());
			intent.putExtras(data);
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_phaseofstudying:
			requestCode = FilterMainLevel2.CHOOSE_XUEDUAN;
			data.putInt("CHOOSE_TYPE", requestCode);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_semester.getText()
					.toString());
			intent.putExtras(data);
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_gride:
			requestCode = FilterMainLevel2.CHOOSE_NIANJI;
			data.putInt("CHOOSE_TYPE", requestCode);
			// The grade chooser also receives the current study phase, which is null when none has
			// been chosen.
			data.putString("CHOOSE_TYPE_XUEDUAN", semester);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sgrade.getText()
					.toString());
			intent.putExtras(data);
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_resourcetype:
			requestCode = FilterMainLevel2.CHOOSE_ZIYUANLEIXING;
			data.putInt("CHOOSE_TYPE", requestCode);
			intent.putExtras(data);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_stype.getText()
					.toString());
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_resourcefrom:
			requestCode = FilterMainLevel2.CHOOSE_ZIYUANLAIYUAN;
			data.putInt("CHOOSE_TYPE", requestCode);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sfrom.getText()
					.toString());
			intent.putExtras(data);
			((FilterMain) getParent()).swichToFragment(((FilterMain) getParent())
					.getCurrentFragment(),
					FilterMainLevel2.newInstance(intent));
			break;
		case R.id.rl_comfi:// 确定按钮
			// Null conditions are sent as null extras under the keys price, subject, stages,
			// grade, type and from.
			intent.putExtra("price", price);
			intent.putExtra("subject", subject);
			intent.putExtra("stages", semester);
			intent.putExtra("grade", grade);
			intent.putExtra("type", type);
			intent.putExtra("from", sourcefrom);
			getActivity();
			// Carries TabMyResourceFragment's request code and RESULT_OK. It is posted before
			// finish(), while this fragment is still attached.
			ShaixuanResultEvent event = new ShaixuanResultEvent(TabMyResourceFragment.request_code_for_SelectFilterFragment, Activity.RESULT_OK, intent);
			EventBus.getDefault().post(event);
			finish();
			break;

		}

	}

	public void onEvent(ChooseResultEvent event) {
		Intent intent = event.data;
		// An event without an Intent changes nothing.
		if (intent != null) {

			// The result string is shown exactly as received; only the grade and phase cases apply
			// the 全部 fallback to a dependent field.
			switch (requestCode) {
			case FilterMainLevel2.CHOOSE_JIAGE:
				price = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_sp.setText(price);
				break;
			case FilterMainLevel2.CHOOSE_XUEKE:
				subject = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_sb.setText(subject);
				break;
			case FilterMainLevel2.CHOOSE_XUEDUAN:
				semester = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_semester.setText(semester);
				// isNianjiInXuDuan returns a Boolean, and this test is true when it is null or
				// false. Example: a grade is set and the new phase does not contain it, so grade
				// becomes null and its label shows 全部.
				if ((Dictionary.isNianjiInXuDuan(grade, semester) != null && Dictionary.isNianjiInXuDuan(
						grade, semester)) == false) {
					grade = null;
					tv_sgrade.setText("全部");
				}
				break;
			case FilterMainLevel2.CHOOSE_NIANJI:
				grade = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_sgrade.setText(grade);
				// Choosing a grade drives the study phase: semester is replaced by the phase
				// Dictionary derives from the grade, shown as 全部 when Dictionary returns null.
				semester = Dictionary.getXuduanByNianji(grade);
				tv_semester.setText(semester == null ? "全部" : semester);
				break;
			case FilterMainLevel2.CHOOSE_ZIYUANLEIXING:
				type = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_stype.setText(type);
				break;
			case FilterMainLevel2.CHOOSE_ZIYUANLAIYUAN:
				sourcefrom = event.data.getStringExtra("CHOOSE_TYPE_RESULT");
				tv_sfrom.setText(sourcefrom);
				break;
			}
		}
	}

	public void setParent(Fragment parent) {
		this.parent = parent;
	}

	public Fragment getParent() {
		return parent;
	}
}
