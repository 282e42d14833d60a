/*
 * Shows one page of live courses in a MetroRecyclerView. newInstance stores the list under
 * arg_lives, onCreate reads it back into lives, and onViewCreated sets item spacing and attaches a
 * LiveAdapter built over that same list. A click on an item opens LiveDetailActivity for the
 * course at the clicked position. A focused item scales up and toggles its main frame's selected
 * state. updateLives replaces the list contents in place, so the adapter, which shares the list,
 * sees the new data.
 */
package com.talretix.tv.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.ui.live.activity.LiveDetailActivity;
import com.talretix.tv.ui.live.adapter.LiveAdapter;
import com.talretix.tv.widget.MetroRecyclerView;

import java.util.ArrayList;

/**
 *
 * 直播Fragment
 */
public class LiveFragment2 extends BaseFragment2{


    @BindView(R.id.recyclerview)
    MetroRecyclerView view_recyclerview;
    /**
     * Shared with the adapter; updateLives mutates this list rather than replacing it.
     */
    ArrayList<Live> lives;
    LiveAdapter adapter;
    /**
     * Looks up the course by the reported position in lives; a null entry opens nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Live course = lives.get(position);
            if (course != null) {
                startActivity(new Intent(context, LiveDetailActivity.class)
                        .putExtra("agr_course_id", course.getClassId())
                        .putExtra("agr_erp_class_id", course.getErpClassId()));
            }
        }
    };



    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener(){

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Once the fragment is detached, focus changes leave the item untouched.
            if (isDetached()) {
                return;
            }
            if (hasFocus) {
                FrameLayout main = v.findViewById(R.id.main);
                main.setSelected(true);
                // On focus the item scales to 1.1 over 200 ms; losing focus returns it to 1, and
                // any exception on that path is printed and ignored.
                v.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
            } else {
                try {
                    FrameLayout main = v.findViewById(R.id.main);
                    main.setSelected(false);
                    v.animate().setDuration(200).scaleY(1f).scaleX(1f);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view_recyclerview.setItemSpacing(30, 30);
        // The list view itself does not take focus, while its items still can.
        view_recyclerview.setFocusable(false);
        setupAdapter();

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live2;
    }

    @Override
    protected void initViews() {

    }

    public static LiveFragment2 newInstance(ArrayList<Live> lives){
        LiveFragment2 fragment = new LiveFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arg_lives",lives);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAdapter(){
        adapter = new LiveAdapter(this,lives);
        // The adapter is always built, but it is attached with its listeners only when the bound
        // view exists.
        if(view_recyclerview!=null) {
            view_recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
            view_recyclerview.setOnItemFocusChangedListener(focusChangeListener);
        }

    }


    public void updateLives(ArrayList<Live> list) {
        // Clearing and refilling keeps the list object the adapter holds; the adapter is then
        // notified and rebuilt through setupAdapter.
        lives.clear();
        lives.addAll(list);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        setupAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            lives= getArguments().getParcelableArrayList("arg_lives");
        }
    }
}
