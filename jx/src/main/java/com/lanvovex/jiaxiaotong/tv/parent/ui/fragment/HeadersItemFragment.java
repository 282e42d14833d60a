/*
 * Shows a titled, expandable list of stages with their grades, each row carrying an unchecked
 * CheckState. onCreate reads the title argument, onCreateView inflates the layout and sets up
 * recyclerView, and onActivityCreated fills it, so the view must exist before the data is built.
 * Stages come from ResourceTypeUtils.getStageTypes(), and the grades under each stage come from
 * getNianJis(). Group and child clicks go to listener objects that are handed this fragment, and
 * the host activity must implement GradeFilterListener.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckState;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.expandablerecyclerview.ExpandableRecyclerView;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadersItemFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the title under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "arg_title";
    protected int position = -1;
    private String title;
    private TextView titleView;
    private ExpandableRecyclerView recyclerView;

    /**
     * Host activity cast in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    GradeFilterListener listener;
    /**
     * Only created when getStageTypes returns a non-null list; otherwise it stays null.
     */
    HeaderItemAdapter adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 title shown above the list.
     * @return A new instance of fragment HeadersItemFragment.
     */
    public static HeadersItemFragment newInstance(String param1) {
        HeadersItemFragment fragment = new HeadersItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // Passing the title through arguments, not a field, lets the framework restore it when it
        // re-creates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-instantiates fragments reflectively through this public no-argument constructor.
     */
    public HeadersItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The two lists run in parallel: childList.get(i) holds the grade rows for the stage at
        // groupList.get(i).
        List<CheckableItem> groupList = new ArrayList<>();
        List<List<CheckableItem>> childList = new ArrayList<>();
        List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity> beanList = ResourceTypeUtils.getStageTypes();
        // With a null stage list no adapter or click listeners are set, and the list stays empty.
        if (beanList != null) {
            for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity bean : beanList) {
                // Group rows carry only the stage, with a null grade.
                groupList.add(new CheckableItem(bean, null, new CheckState(false)));
            }

            // A second pass over groupList keeps each child list at the same index as its stage.
            for (CheckableItem item : groupList) {
                List<CheckableItem> child = new ArrayList<>();
                List<BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity> gradeList =
                        item.getStage().getNianJis();

                for (BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity grade : gradeList) {
                    // Child rows carry only the grade, with a null stage.
                    child.add(new CheckableItem(null, grade, new CheckState(false)));
                }

                childList.add(child);
            }

            adapter = new HeaderItemAdapter(getActivity(), groupList, childList);
            // recyclerView was assigned in onCreateView, which the framework runs before
            // onActivityCreated.
            recyclerView.setExpandableAdapter(adapter);
            recyclerView.setOnGroupClickListener(new OnHeaderGroupClickListener(this));
            recyclerView.setOnChildClickListener(new OnHeaderChildClickListener(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is checked on attach so that a wrong activity fails at once, not on the first
        // callback.
        if (activity instanceof GradeFilterListener) {
            listener = (GradeFilterListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnHeaderItemSelectListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_headers_item,
                container, false);

        recyclerView = (ExpandableRecyclerView) view.findViewById(R.id.expandable_recyclerview_headers_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        titleView = (TextView) view.findViewById(R.id.back);
        // title was set in onCreate, which runs before onCreateView.
        titleView.setText(title);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the detached fragment does not hold it.
        listener = null;
    }
}
