/*
 * Shows a fixed grid of up to nine tiles for either channels or market resources, and opens a
 * matching content URI when a tile is clicked. The two static factories put the list and the
 * channel/resource flag into the arguments, onCreate reads them back, and getLayoutResId uses the
 * flags to pick one of three layouts. Binding runs in onResume and is guarded by pendingBind, so
 * it happens once per created view. Channel mode fills tiles from channels, while resource mode
 * inflates an item layout into each tile. Every bound tile stores its bean under
 * R.integer.channel_item, which onClick reads to build the URI, and onItemFocused scales and
 * selects tiles as focus moves.
 */
package com.talretix.tv.ui.channel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.ResourceChannel;
import com.talretix.tv.util.NumberFormatUtils;

import java.util.ArrayList;

public class ChannelFragment extends BaseFragment2 {

    /**
     * Argument keys shared by the factories and onCreate. Neither factory here puts
     * arg_is_main_channel, so instances built through them read false for it.
     */
    private static final String arg_channels = "arg_channels";
    private static final String arg_channel_res = "arg_channel_res";
    private static final String arg_is_channel = "arg_is_channel";
    private static final String arg_is_main_channel = "arg_is_main_channel";
    /**
     * Filled from the arguments in onCreate. The list the chosen factory did not store comes back
     * null, so only the list matching isChannel is read during binding.
     */
    private ArrayList<Channel> channels;
    private ArrayList<Resource> resources;
    /**
     * Created in onViewCreated and used only by bindResourceItems to inflate item layouts into the
     * tiles.
     */
    private LayoutInflater inflater;

    @BindView(R.id.grid)
    GridLayout mMetroLayout;
    @BindView(R.id.one)
    RelativeLayout one;
    @BindView(R.id.two)
    RelativeLayout two;
    @BindView(R.id.three)
    RelativeLayout three;
    @BindView(R.id.four)
    RelativeLayout four;
    @BindView(R.id.five)
    RelativeLayout five;
    @BindView(R.id.six)
    RelativeLayout six;
    @BindView(R.id.seven)
    RelativeLayout seven;
    @BindView(R.id.eight)
    RelativeLayout eight;
    @BindView(R.id.nine)
    RelativeLayout nine;
    /**
     * Tile slots for the nine-cell grid. An index here matches the index of the channel or
     * resource bound to it.
     */
    RelativeLayout[] gridItems = new RelativeLayout[9];
    /**
     * Tile slots for the main-channel layout, which shows at most six entries.
     */
    RelativeLayout[] mainItems = new RelativeLayout[6];

    /**
     * True until the current view has been bound. onDestroyView sets it back so a recreated view
     * gets bound again on its next onResume. Without the flag, every resume would bind again and
     * inflate another item layout into each resource tile.
     */
    private boolean pendingBind = true;

    /**
     * Chooses between the channel path (bindItems) and the resource path (bindResourceItems) and
     * is part of the layout choice. onCreate overwrites the default whenever arguments exist.
     */
    boolean isChannel = true;
    /**
     * Switches to the six-tile main layout and its focus handling.
     */
    boolean isMainChannel;

    @OnClick
    public void onClick(View v) {
        // The tag read here is the bean that one of the bind methods stored on the tile.
        Object tag = v.getTag(R.integer.channel_item);
        String uriString = null;
        // ResourceChannel is tested first so such a tag takes its own branch. Both channel
        // branches build the same channel URI from getPinDaoId, while a Resource opens the detail
        // URI keyed by getShiChangZiYuanId.
        if (tag instanceof ResourceChannel) {
            uriString = "kocalcontent://channel/item?channelId=" + ((ResourceChannel) tag).getPinDaoId();
        } else if (tag instanceof Channel) {
            uriString = "kocalcontent://channel/item?channelId=" + ((Channel) tag).getPinDaoId();
        } else if (tag instanceof Resource) {
            uriString = "kocalcontent://markerRes/detail?resId=" + ((Resource) tag).getShiChangZiYuanId();
        }

        // Hands the custom-scheme URI to whichever activity handles ACTION_VIEW for it. NEW_TASK
        // starts that activity in a new task.
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setData(Uri.parse(uriString));
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
    }

    @OnFocusChange
    void onItemFocused(View v, boolean hasFocus) {
        // Skips the animation once the fragment is detached from its activity.
        if (isDetached())
            return;
        // In the main layout the inner R.id.main view carries the selected state while the whole
        // tile scales. In the other layouts the tile itself does both. Focus grows the tile to
        // 1.1x over 200 ms, and losing focus returns it to 1.0.
        if (isMainChannel) {
            if (hasFocus) {
                ((RelativeLayout) v.findViewById(R.id.main)).setSelected(true);
                v.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
            } else {
                ((RelativeLayout) v.findViewById(R.id.main)).setSelected(false);
                v.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f);
            }
        } else {
            if (hasFocus) {
                v.setSelected(true);
                v.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
            } else {
                v.setSelected(false);
                v.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f);
            }
        }
    }

    /**
     * Builds a channel-mode fragment: the list goes under arg_channels and arg_is_channel is true.
     */
    public static ChannelFragment newChannelInstance(@Nullable ArrayList<? extends Channel> channels) {
        ChannelFragment newInstance = new ChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(arg_channels, channels);
        arguments.putBoolean(arg_is_channel, true);
        newInstance.setArguments(arguments);
        return newInstance;
    }

    /**
     * Builds a resource-mode fragment: the list goes under arg_channel_res and arg_is_channel is
     * false.
     */
    public static ChannelFragment newResourceInstance(@Nullable ArrayList<? extends Resource> resources) {
        ChannelFragment newInstance = new ChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(arg_channel_res, resources);
        arguments.putBoolean(arg_is_channel, false);
        newInstance.setArguments(arguments);
        return newInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view is created, so the flags are set by the time getLayoutResId is
        // asked for a layout.
        if (getArguments() != null) {
            channels = getArguments().getParcelableArrayList(arg_channels);
            resources = getArguments().getParcelableArrayList(arg_channel_res);
            // getBoolean returns false for a missing key.
            isChannel = getArguments().getBoolean(arg_is_channel);
            isMainChannel = getArguments().getBoolean(arg_is_main_channel);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume follows onViewCreated, so the inflater exists before bindResourceItems uses it.
        inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds once per view. The flag is cleared only after binding returns.
        if (pendingBind) {
            if (isChannel) {
                bindItems();
            } else {
                bindResourceItems();
            }
            pendingBind = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old tiles go away with the view, so the next view must be bound from scratch.
        pendingBind = true;
    }

    @Override
    protected int getLayoutResId() {
        // Channel plus main gives the main-channel layout, channel alone gives the channel grid,
        // and anything else gives the resource grid.
        return isChannel ? (isMainChannel ? R.layout.fragment_main_channel : R.layout.frgament_channel) : R.layout.frgament_channel_res;
    }

    @Override
    protected void initViews() {
    }

    private void bindItems() {

        // The main layout uses the first six tiles and hides the last three. The grid layout uses
        // all nine.
        if (isMainChannel) {
            mainItems[0] = one;
            mainItems[1] = two;
            mainItems[2] = three;
            mainItems[3] = four;
            mainItems[4] = five;
            mainItems[5] = six;
            seven.setVisibility(View.GONE);
            eight.setVisibility(View.GONE);
            nine.setVisibility(View.GONE);
        } else {
            gridItems[0] = one;
            gridItems[1] = two;
            gridItems[2] = three;
            gridItems[3] = four;
            gridItems[4] = five;
            gridItems[5] = six;
            gridItems[6] = seven;
            gridItems[7] = eight;
            gridItems[8] = nine;
        }
        if (isMainChannel) {
            // Only the first six channels are shown in main mode. With eight channels, tiles 0 to
            // 5 are filled and indices 6 and 7 are skipped.
            for (int i = 0; i < channels.size(); i++) {
                if (i < 6) {
                    Channel channel = channels.get(i);
                    mainItems[i].setVisibility(View.VISIBLE);
                    mainItems[i].setTag(R.integer.channel_item, channel);
                    ImageView ivImg = (ImageView) mainItems[i].findViewById(R.id.round_image);
                    TextView textView = (TextView) mainItems[i].findViewById(R.id.title);
                    GlideImageLoader.displayWithPlaceholder(this, channel.getFengMianUrl(), ivImg, R.drawable.icon_h_default);
                    textView.setText(channel.getPinDaoMingCheng());
                    // The fourth to sixth tiles (indices 3 to 5) get tag_view_postion set to 3,
                    // and the first three get no such tag.
                    if (i == 3 || i == 4 || i == 5) {
                        mainItems[i].setTag(R.integer.tag_view_postion, 3);
                    }
                }
            }
        } else {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                // A null entry leaves its tile untouched. The isMainChannel test always passes in
                // this branch.
                if (channel != null && !isMainChannel) {
                    gridItems[i].setVisibility(View.VISIBLE);
                    gridItems[i].setTag(R.integer.channel_item, channel);
                    ImageView ivImg = (ImageView) gridItems[i].findViewById(R.id.round_image);
                    TextView textView = (TextView) gridItems[i].findViewById(R.id.title);
                    // Image and title are set only for ResourceChannel entries, using the channel
                    // cover URL. Other Channel entries are made visible and tagged but keep the
                    // layout's own image and text.
                    if (channel instanceof ResourceChannel) {
                        ResourceChannel c = (ResourceChannel) channel;
                        GlideImageLoader.displayWithPlaceholder(this, c.getPinDaoFengMianUrl(), ivImg, R.drawable.icon_h_default);
                        textView.setText(c.getPinDaoMingCheng());
                    }

                }
            }
        }
    }

    private void bindResourceItems() {
        // bind items
        gridItems[0] = one;
        // Resource mode always uses all nine grid tiles, in the same order as channel mode.
        gridItems[1] = two;
        gridItems[2] = three;
        gridItems[3] = four;
        gridItems[4] = five;
        gridItems[5] = six;
        gridItems[6] = seven;
        gridItems[7] = eight;
        gridItems[8] = nine;
        // The resource at index i is bound to tile i.
        for (int i = 0; i < resources.size(); i++) {

            Resource res = resources.get(i);
            // A null resource leaves its tile as the layout defines it.
            if (res != null) {
                gridItems[i].setVisibility(View.VISIBLE);
                gridItems[i].setTag(R.integer.channel_item, res);

                // Video resources get the video item layout with a cover image. Other types get
                // the normal layout with a type icon. Both are inflated into the tile itself
                // (attachToRoot true), so the findViewById calls below search the new child.
                if (App.isVideo(res.getZiYuanLeiXing())) {
                    inflater.inflate(R.layout.item_view_channel_market_res_shiping, gridItems[i], true);
                    ImageView ivImg = (ImageView) gridItems[i].findViewById(R.id.round_image);
                    TextView tv_get_num = (TextView) gridItems[i].findViewById(R.id.tv_get_num);
                    TextView tv_grade_subject = (TextView) gridItems[i].findViewById(R.id.tv_grade_subject);
                    TextView tv_channel_res_price = (TextView) gridItems[i].findViewById(R.id.tv_channel_res_price);
                    TextView textView = (TextView) gridItems[i].findViewById(R.id.title);
                    GlideImageLoader.displayWithPlaceholder(this, res.getZiYuanTuPian(), ivImg, R.drawable.icon_h_default);

                    textView.setText(res.getZiYuanBiaoTi());
                    // Stage, grade and subject names joined by single spaces.
                    tv_grade_subject.setText(App.getStageName(res.getXueDuan()) + " " + App.getGradeName(res.getNianJi()) + " " + App.getSubjectName(res.getXueKe()));
                    // This formatted price is always replaced by one of the two branches below.
                    tv_channel_res_price.setText("￥" + NumberFormatUtils.formatDouble(res.getJiaGe()));
                    tv_get_num.setText("获取" + res.getXiaZaiShu());

                    // A resource shows as paid only when its price is nonzero and
                    // getHuiYuanBiaoZhi() is not 1. A price of 0 shows 免费, as does 12.5 with the
                    // flag at 1, while 12.5 with the flag at 0 shows ¥12.5 on the red background.
                    if (res.getJiaGe() != 0 && res.getHuiYuanBiaoZhi() != 1) {
                        tv_channel_res_price.setText("¥" + res.getJiaGe());
                        // setBackground exists from API 16 on, which is the first level above
                        // ICE_CREAM_SANDWICH_MR1 (15). Older versions use setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                        } else {
                            tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_round));
                        }
                    } else {
                        tv_channel_res_price.setText("免费");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_round_buy));
                        } else {
                            tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_buy));
                        }
                    }

                } else {
                    // The non-video item layout, whose icon comes from the resource type.
                    inflater.inflate(R.layout.item_view_channel_market_res_normla, gridItems[i], true);
                    TextView tv_grade_subject = (TextView) gridItems[i].findViewById(R.id.tv_grade_subject);
                    TextView tv_get_num = (TextView) gridItems[i].findViewById(R.id.tv_get_num);
                    TextView tv_channel_res_price = (TextView) gridItems[i].findViewById(R.id.tv_channel_res_price);
                    TextView textView = (TextView) gridItems[i].findViewById(R.id.title);
                    ImageView iv_type = (ImageView) gridItems[i].findViewById(R.id.iv_type);

                    // App.getResTypeIcon maps the resource type to a drawable resource id.
                    iv_type.setImageResource(App.getResTypeIcon(res.getZiYuanLeiXing()));
                    textView.setText(res.getZiYuanBiaoTi());
                    tv_grade_subject.setText(App.getStageName(res.getXueDuan()) + " " + App.getGradeName(res.getNianJi()) + " " + App.getSubjectName(res.getXueKe()));
                    tv_channel_res_price.setText("￥" + NumberFormatUtils.formatDouble(res.getJiaGe()));
                    tv_get_num.setText("获取" + res.getXiaZaiShu());

                    // Same paid/free rule and backgrounds as the video branch.
                    if (res.getJiaGe() != 0 && res.getHuiYuanBiaoZhi() != 1) {
                        tv_channel_res_price.setText("¥" + res.getJiaGe());
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                        } else {
                            tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_round));
                        }
                    } else {
                        tv_channel_res_price.setText("免费");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_round_buy));
                        } else {
                            tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_buy));
                        }
                    }
                }
            }

        }


    }

}
