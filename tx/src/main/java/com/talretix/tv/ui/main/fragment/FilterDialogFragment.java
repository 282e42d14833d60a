/*
 * Shows a blurred dialog listing the choices of one filter category, picked by the title argument,
 * as clickable entries in a flow layout. newInstance stores title, stage and grade in the
 * arguments, onCreate reads them back, and onCreateView inflates the dialog and calls
 * populateFilters. That method fetches the category's list from App, puts a 全部 entry in front for
 * every category except 价格, and inflates one text entry per item. Clicking an entry reports its
 * index and item to the FilterItemListener, when one is set, and then dismisses the dialog.
 */
package com.talretix.tv.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.github.lany192.blurdialog.BlurDialogFragment;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.model.bean.Grade;
import com.talretix.tv.model.bean.Price;
import com.talretix.tv.model.bean.ResType;
import com.talretix.tv.model.bean.Sort;
import com.talretix.tv.model.bean.Source;
import com.talretix.tv.model.bean.StudySection;
import com.talretix.tv.model.bean.Subject;
import com.talretix.tv.widget.FlowLayout2;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogFragment extends BlurDialogFragment {

    /**
     * Optional; when null a click only dismisses the dialog.
     */
    private FilterItemListener filterListener;

    //自定义的一个回调接口
    public interface FilterItemListener {
        /**
         * position is the index in the shown list, so 0 is the added 全部 entry for every category
         * but 价格; obj is the item itself, a bean holding only that name for 全部.
         */
        void onItemClick(View view, int position, Object obj);
    }

    private String title = "";
    private Handler handler = new Handler();

    public void setFilterListener(FilterItemListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * A null stage or grade leaves its key out of the arguments.
     */
    public static FilterDialogFragment newInstance(String title, Integer stage, Integer grade) {
        FilterDialogFragment f = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putString("agr_title", title);
        if (stage != null) {
            args.putInt("xueDuan", stage);
        }
        if (grade != null) {
            args.putInt("nianJi", grade);
        }
        f.setArguments(args);
        return f;
    }

    Integer stage = 0, grade = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the Mdialog theme; setStyle has to run here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Mdialog);
        if (getArguments() != null) {
            title = getArguments().getString("agr_title");
            // Bundle.getInt returns 0 for an absent key, so a stage or grade omitted in
            // newInstance ends up 0, which populateFilters treats as no restriction.
            stage = getArguments().getInt("xueDuan");
            grade = getArguments().getInt("nianJi");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the window title bar; the layout's own title view shows 选择 followed by the
        // category.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_filter, container);
        ((TextView) view.findViewById(R.id.title)).setText("选择" + title);
        FlowLayout2 flowLayout = (FlowLayout2) view.findViewById(R.id.flow_layout);
        populateFilters(flowLayout);
        return view;
    }

    private void populateFilters(FlowLayout2 flowLayout) {
        // A raw List lets one variable hold the bean list of whichever category is chosen.
        List dataList = null;
        // Each list except 价格 gets a 全部 entry at index 0, so list index i is source index i - 1;
        // the 价格 list from App.getPrices() is shown as is.
        switch (title) {
            // The title must equal one of these seven strings exactly; any other title leaves
            // dataList null and the dialog empty.
            case "类型": {
                dataList = new ArrayList<ResType>();
                dataList.addAll(App.getResTypes());
                ResType resType = new ResType();
                resType.setZiYuanLeiXingMingCheng("全部");
                dataList.add(0, resType);
                break;
            }
            case "来源": {
                dataList = new ArrayList<Source>();
                dataList.addAll(App.getSources());
                Source source = new Source();
                source.setLaiYuanLeiXingMingCheng("全部");
                dataList.add(0, source);
                break;
            }
            case "排序":
                dataList = new ArrayList<Sort>();
                dataList.addAll(App.getSorts());
                Sort sort = new Sort();
                sort.setPaiXuLeiXingMingCheng("全部");
                dataList.add(0, sort);
                break;
            case "学段":
                dataList = new ArrayList<StudySection>();
                dataList.addAll(App.getStudySections());
                StudySection studySection = new StudySection();
                studySection.setXueDuanLeiXingMingCheng("全部");
                dataList.add(0, studySection);
                break;
            // A stage of 0 offers every grade; any other stage offers only
            // App.getGradesByStage(stage); both get the 全部 entry first.
            case "年级":
                // xueduan
                if (stage == 0) {
                    dataList = new ArrayList<Grade>();
                    dataList.addAll(App.getGrades());
                    Grade grade = new Grade();
                    grade.setNianJiLeiXingMingCheng("全部");
                    dataList.add(0, grade);
                } else {
                    dataList = new ArrayList<Grade>();
                    dataList.addAll(App.getGradesByStage(stage));
                    Grade grade = new Grade();
                    grade.setNianJiLeiXingMingCheng("全部");
                    dataList.add(0, grade);
                }

                break;
            // Stage wins over grade: stage 0 and grade 0 load all subjects, stage 0 with a grade
            // loads by grade, and any nonzero stage loads by stage and ignores grade; e.g. stage
            // 2, grade 5 calls getSubjectsByStage(2).
            case "学科":
                // xueduan==0 nianji==0
                if (stage == 0 && grade == 0) {
                    dataList = new ArrayList<Subject>();
                    dataList.addAll(App.getSubjects());
                    Subject subject = new Subject();
                    subject.setXueKeLeiXingMingCheng("全部");
                    dataList.add(0, subject);
                } else if (stage == 0 && grade != 0) {
                    dataList = new ArrayList<Subject>();
                    dataList.addAll(App.getSubjectsByGrade(grade));
                    Subject subject = new Subject();
                    subject.setXueKeLeiXingMingCheng("全部");
                    dataList.add(0, subject);
                } else {
                    dataList = new ArrayList<Subject>();
                    dataList.addAll(App.getSubjectsByStage(stage));
                    Subject subject = new Subject();
                    subject.setXueKeLeiXingMingCheng("全部");
                    dataList.add(0, subject);
                }

                break;
            case "价格":
                // Prices are shown as App returns them, with no 全部 entry, so index i is price i.
                dataList = App.getPrices();
                break;
        }
        // Each entry's text comes from the name getter of the category's bean; the cast must match
        // the list built above for the same title.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                final Object item = dataList.get(i);
                String text = null;
                switch (title) {
                    case "类型":
                        text = ((ResType) item).getZiYuanLeiXingMingCheng();
                        break;
                    case "来源":
                        text = ((Source) item).getLaiYuanLeiXingMingCheng();
                        break;
                    case "排序":
                        text = ((Sort) item).getPaiXuLeiXingMingCheng();
                        break;
                    case "学段":
                        text = ((StudySection) item).getXueDuanLeiXingMingCheng();
                        break;
                    case "年级":
                        text = ((Grade) item).getNianJiLeiXingMingCheng();
                        break;
                    case "学科":
                        text = ((Subject) item).getXueKeLeiXingMingCheng();
                        break;
                    case "价格":
                        text = ((Price) item).getJiaGeXingMingCheng();
                        break;
                }
                // Inflated with attachToRoot false so the text can be set before addView puts the
                // entry into the flow layout.
                TextView filter = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_view_filter, flowLayout, false);
                filter.setText(text);
                flowLayout.addView(filter);
                // Copied to a final local so the click listener captures this iteration's index.
                final int index = i;
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterListener != null) {
                            filterListener.onItemClick(v, index, item);
                        }
                        // Dismisses after notifying, so one click both reports the choice and
                        // closes the dialog.
                        dismiss();
                    }
                });
            }
            // Focuses the first entry, which is 全部 for every category but 价格, so D-pad navigation
            // starts there.
            flowLayout.getChildAt(0).requestFocus();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any runnables and messages still posted to this fragment's handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void showDialog(FragmentManager manager) {
        // Uses the class name as the fragment tag.
        show(manager, FilterDialogFragment.class.getName());
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}
