/*
 * Feeds a list of channel entries from its arguments into the shared TV grid base, as four columns
 * with no focus animation and a LeankbackTvPresenter for the cells. The base's empty-state, empty
 * and has-more hooks are each passed on to the host, which onAttach requires to implement
 * PinDaoFragmentListener. When the base reports an item as bound, the fragment starts
 * PinDaoActivity1_8 and passes that entry under the extra pindao_info.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.PinDaoActivity1_8;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.LeankbackTvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.TvPresenter;

import java.util.List;

public class PinDaoFragmentLeankback extends BaseTvFragment {



    private List<PinDaoResult.PinDaoEntity> pinDaos;

    private PinDaoFragmentListener listener;


    private String pinDaoId;
    private int position;

    public PinDaoFragmentLeankback() {
        // Required empty public constructor
    }




    /**
     * 不需要焦点动画
     */
    @Override
    protected boolean shouldAnimateFocus() {
        return false;
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    protected void updateEmptyState(boolean hasItems) {
        if (listener != null) {
            // Forwarded only while a host is set; listener is assigned in onAttach and nothing in
            // this class clears it.
            listener.updateEmptyState(hasItems);
        }
    }

    @Override
    protected TvPresenter createPresenter() {
        return new LeankbackTvPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onCreate has read the arguments, so the list handed to the base is the one
        // passed in the Bundle.
        setupListeners();


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PinDaoFragmentListener) {
            listener = (PinDaoFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The id is read from the argument key "title", and the list from "pindaos"; both stay
            // null without arguments.
            pinDaoId = getArguments().getString("title");
            position = getArguments().getInt("position");

            pinDaos = getArguments().getParcelableArrayList("pindaos");
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onEmptyChanged(boolean empty) {
        if (listener != null) {
            listener.onEmptyChanged(empty);
        }
    }

    @Override
    protected void onHasMoreChanged(boolean hasMores) {
        if (listener != null) {
            listener.onHasMoreChanged(hasMores);
        }
    }

    @Override
    protected void onItemBound(View itemView, int type, Object item) {
        PinDaoResult.PinDaoEntity pinDaoEntity = (PinDaoResult.PinDaoEntity) item;
        // The Parcelable cast is checked at run time, so an entry type that is not Parcelable
        // throws ClassCastException here.
        startActivity(new Intent(getActivity(), PinDaoActivity1_8.class).putExtra("pindao_info", (Parcelable) pinDaoEntity));
    }

    @Override
    protected void onItemSelected(View itemView, int type, Object item) {
    }







    // 重新加载界面数据
    private void setupListeners() {
        // Called once from onActivityCreated; nothing else in this class reloads the list.
        showPinDaos(pinDaos);

    }

    private void showPinDaos(List<PinDaoResult.PinDaoEntity> pinDaos) {
        // Position 1 is reported to the base before the items are set.
        onPositionChanged(1);
        setItems(pinDaos);
    }











}
