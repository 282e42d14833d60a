/*
 * Shows a blurred dialog in which the user picks an organization and a teaching school, then
 * reports the pair through ConfirmListener. newInstance stores the starting pair as arguments and
 * onCreate reads them back. onViewCreated injects and attaches the MechanismPresenter, and
 * onActivityCreated asks it for the user's options. onMechanismInfo turns the response into the
 * orgs and schools lists that the two popups offer, and onSchoolSelected writes each pick back
 * into org, school and the labels, reloading schools when a new org is chosen. The OK button
 * passes the current org and school to the listener and dismisses.
 */
package com.talretix.tv.ui.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lany192.blurdialog.BlurDialogFragment;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.user.MechanismContract;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.bean.AllOrgSchool;
import com.talretix.tv.model.bean.IOrgSchool;
import com.talretix.tv.model.bean.MechanismBean;
import com.talretix.tv.model.bean.MechanismInfo;
import com.talretix.tv.model.bean.Org;
import com.talretix.tv.model.bean.TeachSchool;
import com.talretix.tv.presenter.login.MechanismPresenter;
import com.talretix.tv.ui.common.pop.OrgTeacSchoolPopup;

import java.util.ArrayList;
import java.util.List;

public class SwitchOrgFragment extends BlurDialogFragment implements MechanismContract.View2, OrgTeacSchoolPopup.OnSchoolSelectedListener {

    /**
     * Optional and set through setListener; when it is null, OK only dismisses.
     */
    ConfirmListener listener;

    @BindView(R.id.view_avatar_jigou)
    ImageView view_avatar_jigou;

    @BindView(R.id.view_tv_jigou)
    TextView view_tv_jigou;
    /**
     * The current organization; null stands for the all-organizations choice or for no starting
     * value.
     */
    Org org;

    /**
     * Null until the first state 1 response, and only appended to after that.
     */
    List<Org> orgs;

    @BindView(R.id.view_avatar_jiaoxuedian)
    ImageView view_avatar_jiaoxuedian;

    @BindView(R.id.view_tv_jiaoxuedian)
    TextView view_tv_jiaoxuedian;
    TeachSchool school;

    /**
     * Rebuilt on each state 1 response, and set to null when the all-organizations entry is
     * chosen.
     */
    List<TeachSchool> schools;

    @BindView(R.id.view_ok)
    Button view_ok;

    @BindView(R.id.view_cancel)
    Button view_cancel;

    @Inject
    protected MechanismPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set in onCreate, before DialogFragment builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Mdialog);

        if (getArguments() != null) {

            // Both values are optional: a missing key gives null, which leaves the matching label
            // unchanged in onActivityCreated.
            org = (Org) getArguments().get("ARG_ORG");
            school = (TeachSchool) getArguments().get("ARG_SCHOOL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it comes ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_switch_org, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because presenter is null until the component fills it.
        injectDependencies();
        presenter.attachView(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (org != null) {
            view_tv_jigou.setText(org.getCompanyName());
        }
        if (school != null) {
            view_tv_jiaoxuedian.setText(school.getSchoolName());
        }

        // Without a cached user nothing is loaded, so both lists stay null and the popups get no
        // data.
        String yongHuId = App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId();
        if (yongHuId != null)
            presenter.loadMechanism(yongHuId, null, null);

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The value named dialogWidth ends up as the height, and the width is 2.1 times it. On
            // a 1920-pixel-wide screen this gives (int)(1920*0.32)=614 high and
            // (int)(614*2.1f)=1289 wide.
            int dialogWidth = (int) (dm.widthPixels * 0.32);
            dialog.getWindow().setLayout((int) (dialogWidth * 2.1f), dialogWidth);

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter, pairing with attachView in onViewCreated.
        if (presenter != null)
            presenter.detachView();
        if (orgs != null)
            orgs.clear();
        if (schools != null)
            schools.clear();

        super.onDestroyView();
    }

    @OnClick({R.id.view_ok})
    void onPClilc(View view) {
        // org or school may be null here, for example after an all entry was picked, and the
        // dialog closes whether or not a listener is set.
        if (listener != null)
            listener.onConfirm(view, org, school);
        dismiss();
    }

    @OnClick({R.id.view_cancel})
    void onNClilc(View view) {
        dismiss();
    }

    @OnClick({R.id.view_ll_jigou, R.id.view_avatar_jigou})
    void onOrgClick(View view) {
        // The popup is sized from the clicked view: its width, three times its height, and its
        // height.
        OrgTeacSchoolPopup popup = new OrgTeacSchoolPopup(getActivity(), view.getWidth(), view.getHeight() * 3, view.getHeight());
        // The last argument ORG marks the org list. The teaching point popup passes SCHOOL.
        popup.populate(org, orgs, AllOrgSchool.ORG);//填充数据
        popup.setOnSchoolSelectedListener(this);//设置监听

        popup.showNearView(view);
    }

    @OnClick({R.id.view_ll_jiaoxuedian, R.id.view_avatar_jiaoxuedian})
    void onTeacschoolClick(View view) {
        OrgTeacSchoolPopup popup = new OrgTeacSchoolPopup(getActivity(), view.getWidth(), view.getHeight() * 3, view.getHeight());
        // Schools come from the latest response, or are null after the all-organizations entry was
        // chosen.
        popup.populate(school, schools, AllOrgSchool.SCHOOL);//填充数据
        popup.setOnSchoolSelectedListener(this);//设置监听

        popup.showNearView(view);
    }

    @Override
    public void onSchoolSelected(int type, IOrgSchool data) {
        // Picking an organization drops any chosen school and requests that company's schools, and
        // the response rebuilds schools in onMechanismInfo.
        if (data instanceof Org) {

            org = (Org) data;
            view_tv_jigou.setText(((Org) data).getCompanyName());
            view_tv_jiaoxuedian.setText("全部");
            school = null;
            String yongHuId = App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId();
            presenter.loadMechanism(yongHuId, org.getCompanyId(), null);
        } else if (data instanceof TeachSchool) {
            school = (TeachSchool) data;
            view_tv_jiaoxuedian.setText(((TeachSchool) data).getSchoolName());

        } else if (data instanceof AllOrgSchool) {
            // The all entry for organizations clears org, school and the schools list, while the
            // all entry for schools clears only school.
            if (((AllOrgSchool) data).type == AllOrgSchool.ORG) {
                view_tv_jigou.setText(((AllOrgSchool) data).name);
                org = null;
                view_tv_jiaoxuedian.setText("全部");
                school = null;
                schools = null;
            } else {
                view_tv_jiaoxuedian.setText(((AllOrgSchool) data).name);
                school = null;
            }

        }
    }

    /**
     * Both arguments may be null; they are stored as Serializable under the keys that onCreate
     * reads.
     */
    public static SwitchOrgFragment newInstance(Org org, TeachSchool school) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ORG", org);
        args.putSerializable("ARG_SCHOOL", school);
        SwitchOrgFragment fragment = new SwitchOrgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new component on each call, tying the app component to a FragmentHolder for this
     * fragment.
     */
    protected FragmentInjector createComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createModule())
                .build();
    }

    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    private void injectDependencies() {
        createComponent().inject(this);
    }

    /**
     * These four overrides feed the BlurDialogFragment settings: dimming on, action-bar blur on,
     * downscale factor 4 and blur radius 20.
     */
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
        return 4;
    }

    @Override
    protected int getBlurRadius() {
        return 20;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        /**
         * The third argument is the chosen TeachSchool, or null.
         */
        void onConfirm(View view, Org org, TeachSchool schoolOrOrg);
    }

    /**
     * This dialog does not show messages or loading state.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMechanismInfo(int state, String msg, MechanismBean data) {
        // Only state 1 is handled; any other state leaves both lists as they are.
        if (state == 1) {
            if (orgs == null) {
                orgs = new ArrayList<>();
            }
            if (schools == null) {
                schools = new ArrayList<>();
            } else {
                schools.clear();
            }
            if (data != null && data.getData() != null) {
                // An entry becomes a school when it has an organization id, otherwise an org when
                // it has a company id, and it is dropped when both are empty. An entry with both
                // ids becomes only a school.
                for (MechanismInfo info : data.getData()) {
                    if (!TextUtils.isEmpty(info.getOrganizationId())) {
                        // This local school shadows the field, so building the list never changes
                        // the current selection.
                        TeachSchool school = new TeachSchool();
                        school.setSchoolIdWd(info.getOrganizationId());
                        if (!TextUtils.isEmpty(info.getOrganizationName()))
                            school.setSchoolName(info.getOrganizationName());
                        if (!TextUtils.isEmpty(info.getOrganizationAvatar()))
                            school.setAvatar(info.getOrganizationAvatar());
                        schools.add(school);
                    } else if (!TextUtils.isEmpty(info.getCompanyId())) {
                        Org org = new Org();
                        org.setCompanyId(info.getCompanyId());
                        if (!TextUtils.isEmpty(info.getCompanyName()))
                            org.setCompanyName(info.getCompanyName());
                        if (!TextUtils.isEmpty(info.getCompanyAvatar()))
                            org.setAvatar(info.getCompanyAvatar());
                        orgs.add(org);
                    }
                }
            }
        }
    }
}
