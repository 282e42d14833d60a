/*
 * Dialog for choosing an organization and a teaching point. The platform calls onAttach, onCreate,
 * onCreateView and onActivityCreated in that order. onAttach stores the activity as listener.
 * onCreate reads the starting organization and school from the arguments. onCreateView shows their
 * names and wires the click handlers. onActivityCreated builds both lists, each seeded with an
 * "all" entry with a null id, and starts loading organizations and schools. onSelected applies
 * each pick to the organization or to the school, depending on companyMode, and refreshes names
 * and avatars.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.DialogAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.SelectCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.JiaoxueDianPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SwitchJiaoxueDianFragmentDialog extends DialogFragment implements SelectCallback {

	/**
	 * The attached activity. It is also cast to Context for the token and for image loading, so it
	 * must be both.
	 */
	OrgSelectListener listener;

	String userId;

	DialogAdapter dialogAdapter;
	private TextView schoolNameView;
	private TextView companyNameView;

	private ImageView companyAvatarView;

	private ImageView schoolAvatarView;

	private JiaoxueDianPresenter presenter;

	private String token;

	ArrayList<JiaoShiJiGouLieBiaoResult.JiGouListBean> orgList;
	ArrayList<JiaoXueDianLieBiaoResult.JiaoXueDianListBean> schoolList;

	/**
	 * Chooses the branch in onSelected: true treats the picked object as an organization, false as
	 * a teaching point.
	 */
	boolean companyMode;

	/**
	 * selectedCompany is the current organization choice. selectedOrg is the "all organizations"
	 * entry with a null id.
	 */
	JiaoShiJiGouLieBiaoResult.JiGouListBean selectedCompany, selectedOrg;
	/**
	 * selectedSchoolItem is the current teaching-point choice. selectedSchool is the "all teaching
	 * points" entry with a null id.
	 */
	JiaoXueDianLieBiaoResult.JiaoXueDianListBean selectedSchoolItem, selectedSchool;

	/**
	 * Both values must be non-null, because onCreateView reads their names; onCreate reads them
	 * back under the same keys.
	 */
	public static SwitchJiaoxueDianFragmentDialog newInstance(JiaoShiJiGouLieBiaoResult.JiGouListBean org, JiaoXueDianLieBiaoResult.JiaoXueDianListBean school) {
		SwitchJiaoxueDianFragmentDialog fragment = new SwitchJiaoxueDianFragmentDialog();
		Bundle args = new Bundle();
		args.putSerializable("args_jigou", org);
		args.putSerializable("args_jiaoxuedian", school);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 选见回调
	 */
	@Override
	public int onSelected(Object object) {
		// An organization pick resets the school to the "all" entry and reloads schools for that
		// organization.
		if (companyMode) {
			selectedCompany = (JiaoShiJiGouLieBiaoResult.JiGouListBean) object;

			//更改机构信息
			companyNameView.setText(selectedCompany.getCompanyName());

			//清空教学点
			selectedSchoolItem = null;
			schoolNameView.setText(null);

			//图片加载
			ImageLoader.showPlaceholder((Context) listener, 2130903040, schoolAvatarView);

			String companyAvatar = selectedCompany.getAvatar();
			companyAvatarView.setImageResource(2130903040);
			ImageLoader.load(companyAvatar, companyAvatarView, 2130903040, 100, 100);

			// Leaves only the "all teaching points" entry, so the check below finds it at index 0
			// and the school name falls back to its label.
			schoolList.clear();
			schoolList.add(selectedSchool);

			if (!ListUtil.isEmpty(schoolList)) {
				selectedSchoolItem = schoolList.get(0);

				//更改学校信息
				schoolNameView.setText(selectedSchoolItem.getSchoolName());

			}

			//已经选择了机构，则加载教学点~~
			presenter.loadSchoolList(token, selectedCompany.getCompanyId(), userId, new CompanySchoolCallback(this));

		} else {
			// A school pick changes only the school name and avatar; the organization stays as it
			// was.
			selectedSchoolItem = (JiaoXueDianLieBiaoResult.JiaoXueDianListBean) object;

			//更改学校信息
			schoolNameView.setText(selectedSchoolItem.getSchoolName());

			String schoolAvatar = selectedSchoolItem.getAvatar();

			// Shows the placeholder first, replacing the previous avatar, then loads the new one
			// at 100 by 100.
			schoolAvatarView.setImageResource(2130903040);
			ImageLoader.load(schoolAvatar, schoolAvatarView, 2130903040, 100, 100);

		}
		// Both branches return 0.
		return 0;
	}

	/**
	 * Uses the class name as the fragment tag.
	 */
	public void showDialog(FragmentManager fm) {
		show(fm, SwitchJiaoxueDianFragmentDialog.class.getName());
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Needs the listener set by onAttach; the user id is read from getActivity() instead.
		token = LoginUtil.getToken((Context) listener);
		presenter = new JiaoxueDianPresenter();
		//用户
		userId = LoginUtil.getUserId(getActivity());

		// onSelected uses these lists and the presenter, so it must not run before this method has
		// set them up.
		orgList = new ArrayList<>();

		selectedOrg = new JiaoShiJiGouLieBiaoResult.JiGouListBean();
		selectedOrg.setCompanyName("全部机构");
		selectedOrg.setCompanyId(null);

		orgList.add(selectedOrg);

		//默认显示全部选项
		schoolList = new ArrayList<>();

		selectedSchool = new JiaoXueDianLieBiaoResult.JiaoXueDianListBean();
		selectedSchool.setSchoolName("全部教学点");
		selectedSchool.setSchoolIdWd(null);

		schoolList.add(selectedSchool);

		//加载机构信息
		presenter.loadOrgList(token, userId, new OrgListCallback(this));
		// Loads schools for the organization from the arguments; without arguments selectedCompany
		// is null and this call fails.
		presenter.loadSchoolList(token, selectedCompany.getCompanyId(), userId, new InitialSchoolCallback(this));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that does not implement OrgSelectListener stops the attach with a
		// RuntimeException.
		if (activity instanceof OrgSelectListener) {
			this.listener = (OrgSelectListener) activity;
		} else {
			throw new RuntimeException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle only takes effect when called before the dialog is created, which is why it is
		// in onCreate.
		setStyle(DialogFragment.STYLE_NORMAL, 2131493096);
		// Without arguments both selections stay null, and onCreateView then fails on them.
		if (getArguments() != null) {
			selectedCompany = (JiaoShiJiGouLieBiaoResult.JiGouListBean) getArguments().getSerializable("args_jigou");
			selectedSchoolItem = (JiaoXueDianLieBiaoResult.JiaoXueDianListBean) getArguments().getSerializable("args_jiaoxuedian");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//隐藏没用的title
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = inflater.inflate(2130968668, container);


		schoolNameView = (TextView) root.findViewById(R.id.school_name_tv);
		companyNameView = (TextView) root.findViewById(R.id.company_name_tv);

		companyAvatarView = (ImageView) root.findViewById(R.id.company_avatar);
		schoolAvatarView = (ImageView) root.findViewById(R.id.school_avatar);

		// Shows the starting names from the arguments; both selections must be non-null here.
		schoolNameView.setText(selectedSchoolItem.getSchoolName());
		companyNameView.setText(selectedCompany.getCompanyName());

		View companyLayout = root.findViewById(R.id.company_layout);
		View schoolLayout = root.findViewById(R.id.school_layout);

		// Each click handler is given this dialog, so it can work with its current selections.
		companyLayout.setOnClickListener(new OrgClickListener(this));
		schoolLayout.setOnClickListener(new SchoolClickListener(this));

		View confirmBtn = root.findViewById(R.id.confirm_btn);
		View cancelBtn = root.findViewById(R.id.cancel_btn);

		confirmBtn.setOnClickListener(new ConfirmClickListener(this));
		cancelBtn.setOnClickListener(new CancelClickListener(this));

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
