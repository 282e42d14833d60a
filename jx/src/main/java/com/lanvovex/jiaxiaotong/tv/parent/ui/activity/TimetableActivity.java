/*
 * Hosts a calendar fragment under a title bar with previous, today and next buttons, and keeps the
 * title in step with the dates the fragment reports. initCalendar runs from onCreate after the
 * views are found. It installs the fragment and gives each button a listener object built on this
 * activity. The org and school selection starts as placeholders with null ids. onSchoolChanged
 * replaces that selection and also forwards it to the fragment.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CalendarDate;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.OrgSelectListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CalendarPageListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CalendarViewPagerFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.DateSelectListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SchoolSelectListener;

public class TimetableActivity extends BaseActivity implements OrgSelectListener, CalendarPageListener, DateSelectListener, SchoolSelectListener {

    private Button previousButton;
    private Button todayButton;
    private Button nextButton;
    private TextView titleView;
    /**
     * This flag starts true and nothing in this class changes it, so onDateChanged always takes
     * the year-and-month branch.
     */
    private boolean monthMode = true;

    CalendarViewPagerFragment calendarFragment;

    /**
     * The current filter is kept here and also passed to the calendar fragment by onSchoolChanged.
     */
    JiaoShiJiGouLieBiaoResult.JiGouListBean selectedOrg;
    JiaoXueDianLieBiaoResult.JiaoXueDianListBean selectedSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);

        titleView = (TextView) findViewById(R.id.title);
        previousButton = (Button) findViewById(R.id.btn_previous);
        todayButton = (Button) findViewById(R.id.btn_today);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnFocusChangeListener(new NextFocusListener(this));

        initCalendar();
    }

    private void initCalendar() {

        // The placeholders carry a name and a null id, standing for the unfiltered choice until
        // onSchoolChanged supplies real ones.
        selectedOrg = new JiaoShiJiGouLieBiaoResult.JiGouListBean();
        selectedSchool = new JiaoXueDianLieBiaoResult.JiaoXueDianListBean();

        selectedOrg.setCompanyName("全部机构");
        selectedOrg.setCompanyId(null);

        selectedSchool.setSchoolName("全部教学点");
        selectedSchool.setSchoolIdWd(null);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        calendarFragment = CalendarViewPagerFragment.newInstance(monthMode);
        // Using replace rather than add keeps a single calendar fragment in R.id.calendarId.
        transaction.replace(R.id.calendarId, calendarFragment);
        transaction.commit();

        todayButton.setOnClickListener(new TodayClickListener(this));

        previousButton.setOnClickListener(new PreviousClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshCalendar() {

        // This delegates to the fragment; calendarFragment is assigned in initCalendar during
        // onCreate, so callers must not arrive earlier.
        calendarFragment.refresh();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPageChanged(int index) {


    }

    @Override
    public void updateTitle(int year, int month, String day, String lunar) {

        String title;
        // Months below 10 get a leading zero, so month 3 prints as "03" between the year and month
        // markers; day and lunar are ignored.
        if (month < 10) {
            title = year + "年0" + month + "月";
        } else {
            title = year + "年" + month + "月";
        }
        titleView.setText(title);
    }

    @Override
    public void onDateChanged(CalendarDate date) {


        int updateYear = date.getSolar().solarYear;
        int updateMonth = date.getSolar().solarMonth;
        int updateDay = date.getSolar().solarDay;

        String title;

        // Month mode shows the year with a zero-padded month. Otherwise the full date is shown
        // unpadded, so month 3, day 7 gives year-3-7.
        if (monthMode) {
            if (updateMonth < 10) {
                title = updateYear + "年0" + updateMonth + "月";
            } else {
                title = updateYear + "年" + updateMonth + "月";
            }
            titleView.setText(title);
        } else {
            title = date.getSolar().solarYear + "-" + date.getSolar().solarMonth + "-" + date.getSolar().solarDay;
            titleView.setText(title);
        }
    }

    @Override
    public void onSchoolChanged(JiaoShiJiGouLieBiaoResult.JiGouListBean org, JiaoXueDianLieBiaoResult.JiaoXueDianListBean school) {

        // The choice is forwarded to the fragment and recorded in the fields, so later reads of
        // selectedOrg and selectedSchool match what the fragment holds.
        calendarFragment.setSchool(org, school);
        selectedOrg = org;
        selectedSchool = school;
    }

    @Override
    public void goToToday() {

        calendarFragment.backToToday();
    }
}
