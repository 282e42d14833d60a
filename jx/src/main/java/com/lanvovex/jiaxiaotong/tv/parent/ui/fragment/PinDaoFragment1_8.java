/*
 * Shows a parcelled list of channel entries in a four-column TV grid and tells the host activity
 * whether that list is empty. newInstance packs the list into the arguments, onCreate unpacks it,
 * onCreateView finds the grid, and onActivityCreated builds the adapter and wires click and
 * selection listeners that each receive this fragment. The host, captured in onAttach, must
 * implement PinDaoView. It also serves as the Context for the grid layout manager, so it has to be
 * the Activity itself.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PinDaoFragment1_8 extends BaseFragment {


    RecyclerViewTV recyclerView;

    private PinDaoListAdapter adapter;



    List<PinDaoResult.PinDaoEntity> pinDaos;

     PinDaoView listener;


    private String title;
    private int position;

    public PinDaoFragment1_8() {
        // Required empty public constructor
    }


    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes only an ArrayList
     * of Parcelables, so PinDaoEntity must be Parcelable. The keys written here are the ones
     * onCreate reads back.
     */
    public static PinDaoFragment1_8 newInstance(String title, int position,List<PinDaoResult.PinDaoEntity> pinDaos) {
        PinDaoFragment1_8 fragment = new PinDaoFragment1_8();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        args.putParcelableArrayList("pindaos",new ArrayList<>(pinDaos));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only for the top row: with spanCount 4, positions 0 to 3.
     */
    final boolean isInFirstRow(int position, int spanCount) {
        return position < spanCount;
    }

    // 判断位置是否在最后一行
    private boolean isInLastRow(int itemCount, int position, int spanCount) {
        // With 8 items in 4 columns lastRowStart is 4, so positions 4 to 7 count. When itemCount
        // is at most spanCount, lastRowStart is zero or negative and the method returns false.
        int lastRowStart = itemCount - spanCount;
        return position >= lastRowStart && lastRowStart > 0;
    }

    public void requestFirstFocus(){
        // Does nothing until the grid exists and has at least one child laid out, so calling it
        // before the first layout has no effect.
        if(recyclerView!=null&&recyclerView.getChildCount()!=0){
            recyclerView.getChildAt(0).requestFocus();
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new PinDaoListAdapter(pinDaos);
        adapter.setOnItemClickListener(new PinDaoItemClickListener(this));
        adapter.setOnItemSelectListener(new PinDaoItemSelectListener(this));
        // The cast to Context relies on onAttach having stored the Activity, and onAttach always
        // runs before this callback.
        recyclerView.setLayoutManager(new GridLayoutManager((Context) listener, 4));
        recyclerView.setAdapter(adapter);
        if(listener!=null){
            // Reports true when ListUtil.isEmpty judges pinDaos empty, so the host can switch to
            // its own empty display.
            listener.onPinDaoListEmpty(ListUtil.isEmpty(pinDaos));
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without PinDaoView fails here, at attach time, with a RuntimeException.
        if (activity instanceof PinDaoView) {
             listener = (PinDaoView) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            position = getArguments().getInt("position");

            // pinDaos stays null when the fragment has no arguments, and onActivityCreated then
            // hands that null to the adapter and to ListUtil.isEmpty.
            pinDaos=getArguments().getParcelableArrayList("pindaos");
        }



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2130968718, container, false);
        // The grid reference is set here, before onActivityCreated uses it.
        recyclerView = (RecyclerViewTV) view.findViewById(R.id.recyclerview);

        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }




}
