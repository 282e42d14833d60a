/*
 * Shows one page of channels or resources in a single MetroRecyclerView, with the adapter chosen
 * from the arguments read in onCreate. newInstance always asks for main-channel mode, which uses
 * ChannelNewAdapter and the focus listener; the list and resource branches run only when the
 * arguments say so. Binding happens in onResume once per view, guarded by pendingBind, which
 * onDestroyView resets. Clicks from any of the adapters go to the shared itemClickListener, which
 * turns the item's channel_item tag into an ACTION_VIEW intent.
 */
package com.talretix.tv.ui.channel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.ResourceChannel;
import com.talretix.tv.ui.channel.adapter.ChannelListAdapter;
import com.talretix.tv.ui.channel.adapter.ChannelNewAdapter;
import com.talretix.tv.widget.MetroRecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView counterpart of ChannelFragment. It takes the same arguments, but they pick an
 * adapter for one MetroRecyclerView instead of filling fixed cells.
 */
public class ChannelFragment2 extends BaseFragment2 {

    /**
     * newInstance stores its arguments under these keys and onCreate reads them back, so both
     * sides must use the same strings.
     */
    private static final String arg_channels = "arg_channels";
    private static final String arg_channel_res = "arg_channel_res";
    private static final String arg_is_channel = "arg_is_channel";
    private static final String arg_is_main_channel = "arg_is_main_channel";
    private ArrayList<Channel> channels;
    private ArrayList<Resource> resources;
    private LayoutInflater inflater;
    /**
     * Holds the adapter that bindChannels or bindResources last gave to the RecyclerView. The mode
     * then decides its concrete type.
     */
    private RecyclerView.Adapter adapter;

    @BindView(R.id.recyclerview)
    MetroRecyclerView view_recyclerview;
    /**
     * True until the current view has been bound. It is set false after the first bind in
     * onResume.
     */
    private boolean pendingBind = true;
    boolean isChannel = true;
    boolean isMainChannel;

    /**
     * Reads the same channel_item tag as ChannelFragment.onClick, so item views must carry it.
     * ResourceChannel is tested before Channel because it is also a Channel.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tag is read from the clicked item view, so the adapter has to set
            // R.integer.channel_item on each item. The position and id arguments are not used.
            Object tag = view.getTag(R.integer.channel_item);
            String uriString = null;
            if (tag instanceof ResourceChannel) {
                // Both channel branches build the same channelId URI. Only a Resource tag leads to
                // the resource detail URI, keyed by getShiChangZiYuanId.
                uriString = "kocalcontent://channel/item?channelId=" + ((ResourceChannel) tag).getPinDaoId();
            } else if (tag instanceof Channel) {
                uriString = "kocalcontent://channel/item?channelId=" + ((Channel) tag).getPinDaoId();
            } else if (tag instanceof Resource) {
                uriString = "kocalcontent://markerRes/detail?resId=" + ((Resource) tag).getShiChangZiYuanId();
            }

            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse(uriString));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
    };

    /**
     * Scales the focused item to 110% over 200 ms and selects its inner R.id.main view. Only
     * main-channel mode sets this listener.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus events that arrive after detach change nothing.
            if (isDetached())
                return;
            // Outside main-channel mode the listener does nothing at all. The mode comes from
            // isMainChannel, read in onCreate.
            if (isMainChannel) {
                if (hasFocus) {
                    ((RelativeLayout) v.findViewById(R.id.main)).setSelected(true);
                    v.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
                } else {
                    // Unfocus events that arrive while the activity is finishing leave the view as
                    // it is.
                    if (!getActivity().isFinishing()) {
                        ((RelativeLayout) v.findViewById(R.id.main)).setSelected(false);
                        v.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f);
                    }
                }
            }
        }
    };

    /**
     * This always creates main-channel mode. ChannelMainFragment makes one instance per page of up
     * to six channels.
     */
    public static ChannelFragment2 newInstance(@Nullable ArrayList<? extends Channel> channels) {
        ChannelFragment2 newInstance = new ChannelFragment2();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(arg_channels, channels);
        arguments.putBoolean(arg_is_channel, true);
        // arg_is_channel and arg_is_main_channel are both true here, so onResume calls
        // bindChannels and takes its ChannelNewAdapter branch.
        arguments.putBoolean(arg_is_main_channel, true);
        newInstance.setArguments(arguments);
        return newInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: isChannel true, isMainChannel false and both lists
        // null. That leads to the ChannelListAdapter branch.
        if (getArguments() != null) {
            channels = getArguments().getParcelableArrayList(arg_channels);
            resources = getArguments().getParcelableArrayList(arg_channel_res);
            isChannel = getArguments().getBoolean(arg_is_channel);
            isMainChannel = getArguments().getBoolean(arg_is_main_channel);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());
        // The spacing is set before any adapter exists, because binding only happens later in
        // onResume.
        view_recyclerview.setItemSpacing(30, 30);
        // The list itself cannot take focus; only its item views can.
        view_recyclerview.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same rule as in ChannelFragment applies: bind once per view, and bind again after
        // onDestroyView.
        if (pendingBind) {
            if (isChannel) {
                bindChannels();
            } else {
                bindResources();
            }
            pendingBind = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingBind = true;
    }

    @Override
    protected int getLayoutResId() {
        // Every mode uses this one layout. Unlike ChannelFragment, the mode changes only which
        // adapter is created, not the view hierarchy.
        return R.layout.fragment_channel_or_res;
    }

    @Override
    protected void initViews() {
    }

    private void bindChannels() {
        if (isMainChannel) {
            ChannelNewAdapter mainAdapter = new ChannelNewAdapter(this, channels);
            view_recyclerview.setAdapter(mainAdapter);
            mainAdapter.setOnItemClickListener(itemClickListener);
            // Only this branch registers focusChangeListener, so items in list mode get no scaling
            // or selection from this class.
            view_recyclerview.setOnItemFocusChangedListener(focusChangeListener);
            adapter = mainAdapter;
        } else {
            // The list adapter gets the same click listener, but it gets no focus listener.
            ChannelListAdapter listAdapter = new ChannelListAdapter(this, channels);
            view_recyclerview.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(itemClickListener);
            adapter = listAdapter;
        }
    }

    private void bindResources() {
        // This local adapter hides the field of the same name, so the field is written through
        // this.adapter below. The third constructor argument is passed as null.
        com.talretix.tv.ui.res.adapter.ChannelResAdapter adapter = new com.talretix.tv.ui.res.adapter.ChannelResAdapter(this, resources, null);
        view_recyclerview.setAdapter(adapter);
        // The click listener is set after setAdapter. The resource items then reach
        // itemClickListener, whose Resource branch builds the detail URI.
        adapter.setOnItemClickListener(itemClickListener);
        this.adapter = adapter;
    }

}
