/*
 * Builds a scrolling vertical list in code from a study sheet entity passed as a Serializable
 * argument: a text line for each chapter, then one button per attachment. Pressing a button calls
 * open, which starts VideoActivity with the attachment id and title for type 2, or otherwise fires
 * an ACTION_VIEW intent on the attachment's path. At attach, the host activity must implement
 * OnXueXiDanContentListener. onPanelHidden lets the host move focus back into the list.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyXueXidanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.VideoActivity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * A study sheet's content: its chapters, each with its attachments; a video attachment plays
 * (VideoActivity finds its address), the others open at their address.
 */
public class MyXueXiDanContentFragment extends BaseMyResourceDetailFragment {

    private static final String ARG_ENTITY = "xuexidan_info";
    private static final String ARG_MYRESOURCEID = "xuexidan_wodeziyuanid";
    /**
     * Read from the arguments in onCreate; it is null if the arguments lack it, and onCreateView
     * then shows the placeholder line.
     */
    private MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity entity;
    /**
     * Set in onCreateView and null before the view exists, which onPanelHidden checks.
     */
    private LinearLayout list;

    public static MyXueXiDanContentFragment newInstance(MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity entity, String myResourceId) {
        MyXueXiDanContentFragment fragment = new MyXueXiDanContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ENTITY, entity);
        args.putString(ARG_MYRESOURCEID, myResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check only rejects a wrong host; the activity is not stored as a listener here.
        if (!(activity instanceof OnXueXiDanContentListener)) {
            throw new RuntimeException(activity.toString() + " must implement OnXueXiDanContentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set, as newInstance does; a fragment built without them
        // throws NullPointerException here.
        entity = (MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity) getArguments().getSerializable(ARG_ENTITY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // When there is no entity, or ListUtil reports the chapter list empty, a single
        // placeholder line is shown instead of a blank screen.
        if (entity == null || ListUtil.isEmpty(entity.getMuLu())) {
            addText("学习单没有内容");
        } else {
            for (MyXueXidanResourceDetailResult.MuLu muLu : entity.getMuLu()) {
                // The chapter name is followed by its note in full-width parentheses: name "A"
                // with note "B" gives "A（B）". A null or empty note adds nothing.
                addText(muLu.getMingCheng() + (android.text.TextUtils.isEmpty(muLu.getBeiZhu()) ? "" : "（" + muLu.getBeiZhu() + "）"));
                // A chapter whose attachment list is null still shows its title line, just with no
                // buttons.
                if (muLu.getFuJian() == null) continue;
                // fuJian is final so the anonymous listener can capture it; each button opens its
                // own attachment.
                for (final MyXueXidanResourceDetailResult.FuJian fuJian : muLu.getFuJian()) {
                    Button button = new Button(getActivity());
                    button.setText(fuJian.getBiaoTi());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(fuJian);
                        }
                    });
                    list.addView(button);
                }
            }
        }
        return scroll;
    }

    /**
     * Appends below everything added so far, so call order is display order; list must already
     * exist.
     */
    private void addText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        list.addView(view);
    }

    void open(MyXueXidanResourceDetailResult.FuJian fuJian) {
        // Type 2 goes to VideoActivity, keyed by attachment id and title. Every other type needs a
        // non-null path.
        if (fuJian.getLeiXing() == 2) {
            startActivity(new Intent(getActivity(), VideoActivity.class)
                    .putExtra("xueXiDanMuLuFuJianId", fuJian.getFuJianId())
                    .putExtra("video_title", fuJian.getBiaoTi()));
        } else if (fuJian.getZiYuanLuJing() != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fuJian.getZiYuanLuJing())));
            } catch (android.content.ActivityNotFoundException e) {
                ToastUtil.show(getActivity(), "没有可以打开该附件的应用");
            }
        }
    }

    /** The index panel went: the first attachment (or chapter) takes the focus. */
    public void onPanelHidden() {
        // The call is skipped before onCreateView has run, since list is still null then.
        if (list != null) list.requestFocus();
    }
}
