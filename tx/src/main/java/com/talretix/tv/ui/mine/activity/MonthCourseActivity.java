/*
 * Pages through monthly course tables, with a label above showing the year and month of the
 * current page. The pager starts at position 100, and the previous and next buttons move it by one
 * page. The switch button opens SwitchOrgFragment. Its confirmation stores the chosen org and
 * school and rebuilds the adapter with their company and school ids, then returns to position 100.
 * Label updates come from onPageSelected and from direct calls after each adapter setup.
 */
package com.talretix.tv.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.bean.Org;
import com.talretix.tv.model.bean.TeachSchool;
import com.talretix.tv.ui.mine.adapter.MonthCoursePagerAdapter;
import com.talretix.tv.ui.mine.fragment.SwitchOrgFragment;

public class MonthCourseActivity extends SimpleActivity implements ViewPager.OnPageChangeListener, SwitchOrgFragment.ConfirmListener {
    @BindView(R.id.view_tv_date)
    TextView view_tv_date;
    @BindView(R.id.view_pre)
    Button view_pre;
    @BindView(R.id.view_next)
    Button view_next;
    @BindView(R.id.view_switch)
    Button view_switch;
    @BindView(R.id.view_viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.view_text1)
    TextView view_text1;
    /**
     * Replaced by a new instance on every org switch. showMonthAt always reads the current one.
     */
    MonthCoursePagerAdapter pagerAdapter;
    boolean isFirstMonth = true;
    String companyId;
    String schoolIdWd;
    Org org;
    TeachSchool teachSchool;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_table;
    }

    @Override
    protected void initData() {
        setupViewPager();
    }

    @OnClick(R.id.view_next)
    void onNextMonthClick(View view) {
        int index = view_viewpager.getCurrentItem();
        // ViewPager clamps the target to the valid range, so pressing next on the last page or
        // previous on the first leaves the page unchanged.
        view_viewpager.setCurrentItem(index + 1, true);
    }

    @OnClick(R.id.view_pre)
    void onPreMonthClick(View view) {
        int index = view_viewpager.getCurrentItem();
        view_viewpager.setCurrentItem(index - 1, true);
    }

    @OnClick(R.id.view_switch)
    void onSwitchOrgClick(View view) {
        SwitchOrgFragment fragment = SwitchOrgFragment.newInstance(org, teachSchool);
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), SwitchOrgFragment.class.getSimpleName());
    }

    @Override
    public void onConfirm(View rootView, Org org, TeachSchool teachSchool) {
        this.org = org;
        this.teachSchool = teachSchool;
        // A null org or school gives a null id, which is passed unchanged to the new adapter.
        companyId = org == null ? null : org.getCompanyId();
        schoolIdWd = teachSchool == null ? null : teachSchool.getSchoolIdWd();
        reloadPager();
    }

    public void onNClick(View view) {
    }

    @Override
    protected void onDestroy() {
        view_viewpager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    private void setupViewPager(){
        setScrollSpeed(view_viewpager);
        // The pager keeps up to five pages on each side of the current one.
        view_viewpager.setOffscreenPageLimit(5);
        pagerAdapter = new MonthCoursePagerAdapter(getSupportFragmentManager(), true, isFirstMonth, companyId, schoolIdWd);
        view_viewpager.setAdapter(pagerAdapter);
        // Starting at 100 leaves pages 0 to 99 reachable with the previous button.
        view_viewpager.setCurrentItem(100);
        showMonthAt(100);
        // The listener is added after the first label is set directly, so the starting page's
        // label does not depend on onPageSelected.
        view_viewpager.addOnPageChangeListener(this);
    }

    private void reloadPager(){
        // The old adapter is detached before the new one is set. The page listener is still
        // registered, so it is not added again.
        view_viewpager.setAdapter(null);
        pagerAdapter = new MonthCoursePagerAdapter(getSupportFragmentManager(), true, isFirstMonth, companyId, schoolIdWd);
        view_viewpager.setAdapter(pagerAdapter);
        view_viewpager.setCurrentItem(100);
        // The label is set directly so it matches the new adapter even if the pager is already at
        // position 100.
        showMonthAt(100);
    }

    private void showMonthAt(int position) {
        setDateLabel(pagerAdapter.getMonthYear(position), pagerAdapter.getMonthOfYear(position));
    }

    public void setDateLabel(int year, int month) {
        String date = "";
        // Zero-pads single-digit months: month 3 becomes "03" and month 11 stays "11", between the
        // year and the month suffix.
        if (month <10){
            date += year + "年" + "0" + month + "月";
        }else {
            date += year + "年" + month + "月";
        }
        view_tv_date.setText(date);
    }

    @Override
    public void onPageSelected(int position) {
        showMonthAt(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    public Org getOrg(){
        return org;
    }

    public TeachSchool getTeachSchool(){
        return teachSchool;
    }
}
