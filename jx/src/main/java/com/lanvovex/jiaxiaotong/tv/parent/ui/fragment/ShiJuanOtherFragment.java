/*
 * Displays one composite exam question: its HTML stem, a type label with the score highlighted,
 * and one inflated sub-question view per entry in its answer list, each bound by a
 * QuestionItemHolder. onCreate reads the arguments from newInstance. onCreateView inflates a
 * layout chosen by whether an audio path was given, and onActivityCreated builds the content, so
 * the views exist before bindContent runs. The host must implement ShiJuanInteractionListener and
 * is also used as a Context and as an Activity. The last bound sub-question's audio player is
 * stopped on pause, on hide and through stopAudio.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.KeyForwardEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourceDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html4textview.HtmlTextView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath.JLatexMathManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.text.TextRenderUtil;

import logging.core.AppLogger;

import java.util.List;

/**
 * A simple {@link Fragment} subclass. Activities that contain this fragment must implement the
 * {@link ShiJuanInteractionListener} interface to handle interaction events. Use the
 * {@link ShiJuanOtherFragment#newInstance} factory method to create an instance of this fragment.
 */
public class ShiJuanOtherFragment extends BaseFragment implements View.OnKeyListener
{
    private int timuIndex;
    /**
     * Holds the last sub-question bound in addQuestionView, and its media player is the only one
     * these lifecycle methods stop or release. It is never set by addEmptyQuestion.
     */
    QuestionItemHolder currentQuestion;
    private ShiJuanTiMuInfo timuInfo;
    private String audioPath;
    private int datiStatus;
    ShiJuanInteractionListener listener;
    @BindView(R.id.scrollview) ScrollView scrollview;
    @BindView(R.id.content_container) LinearLayout content_container;
    @BindView(R.id.webview_content) HtmlTextView webview_content;
    @BindView(R.id.zongTiType) TextView zongTiType;
    private View rootView;
    /**
     * Kept from onCreateView so that addQuestionView and addEmptyQuestion can inflate sub-question
     * views later.
     */
    LayoutInflater inflater;

    public ShiJuanOtherFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param timuInfo_other 综合题
     *
     * @return A new instance of fragment ShiJuanOtherFragment.
     */
    public static ShiJuanOtherFragment newInstance(ShiJuanTiMuInfo timuInfo_other,int timuIndex,int datiStatus, String audioPath)
    {
        ShiJuanOtherFragment fragment = new ShiJuanOtherFragment();
        Bundle args = new Bundle();
        // The arguments are read back in onCreate using the same literal keys.
        args.putSerializable("shi_juan_other_timu_info", timuInfo_other);
        args.putInt("shi_juan_other_timu_index", timuIndex);
        args.putInt("shi_juan_datizhuangtaI",datiStatus);
        args.putString("shi_juan_audioPath", audioPath);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView has bound the views, because bindContent writes into
        // webview_content, zongTiType and content_container.
        bindContent();

        // Key events on the scroll view go to onKey, which can forward them to the detail
        // activity.
        scrollview.setOnKeyListener(this);


    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        // Setting the listener here, before onCreate, matters because onCreate casts it to Context
        // to register the receiver.
        if (context instanceof ShiJuanInteractionListener) {
            listener = (ShiJuanInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    StopAudioReceiver stopAudioReceiver = new StopAudioReceiver(this);
    float textSize = 2.0f;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, timuInfo stays null and bindContent later dereferences it.
        if (getArguments() != null)
        {
            timuInfo = (ShiJuanTiMuInfo) getArguments().getSerializable("shi_juan_other_timu_info");
            timuIndex = getArguments().getInt("shi_juan_other_timu_index");
            datiStatus = getArguments().getInt("shi_juan_datizhuangtaI");
            audioPath = getArguments().getString("shi_juan_audioPath");

        }

        IntentFilter filterStop = new IntentFilter();
        // The receiver is registered on the host activity and unregistered in onDestroy, and both
        // calls go through the listener. onDetach, which runs after onDestroy, is what clears the
        // listener.
        filterStop.addAction("BROADCAST_STOP_AUDIO");
        ((Context)listener).registerReceiver(stopAudioReceiver, filterStop);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater=inflater;
        // A question without an audio path uses the multiple layout; one with audio uses the
        // fill-in-the-blanks layout. Both must contain the four ids the view binder requires.
        if(TextUtils.isEmpty(audioPath)){
            rootView = inflater.inflate(R.layout.fragment_shi_juan_multiple, container, false);
        }else{
            rootView =  inflater.inflate(R.layout.fragment_shi_juan_fill_in_the_blanks, container, false);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the shared JLatexMath state, then unregisters the receiver while listener is
        // still set. A remaining player is paused and released even if it is not playing.
        JLatexMathManager.getInstance().clear();
        ((Context)listener).unregisterReceiver(stopAudioReceiver);
        if (currentQuestion != null && currentQuestion.mediaPlayer != null) {
            currentQuestion.mediaPlayer.pause();
            currentQuestion.mediaPlayer.release();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops audio the same way pausing does.
        if (hidden){
            releasePlayer();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppLogger.debug("onKey");
        boolean isHandled = false;
        // Non-back keys are forwarded only when the host is a MyResourceDetailActivity whose left
        // panel is visible. Returning true then consumes the key, so the scroll view does not also
        // act on it.
        if (listener != null && listener instanceof MyResourceDetailActivity &&  keyCode != KeyEvent.KEYCODE_BACK && (((MyResourceDetailActivity) listener).isLeftPanelVisible() ) ) {
            // forward the key to the detail activity
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyForwardEvent(MyResourceDetailActivity.class, keyCode, event));
            isHandled = true;
        }


        return isHandled;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 停止
     */
    public void stopAudio(){
        // Stops audio for callers outside the fragment.
        releasePlayer();
    }

    private void releasePlayer() {
        if (currentQuestion != null) {
            if (currentQuestion.mediaPlayer != null) {
                // The player is stopped, released and cleared only while it is playing; a paused
                // player is left as it is here and is released in onDestroy.
                if (currentQuestion.mediaPlayer.isPlaying()) {
                    currentQuestion.mediaPlayer.stop();
                    currentQuestion.mediaPlayer.release();
                    currentQuestion.mediaPlayer = null;
                }
            }
        }
    }

    private void bindContent()
    {
        String htmlString = timuInfo.getContent();

        // The HTML is rendered into webview_content at textSize, and the listener is cast to
        // Activity for this.
        TextRenderUtil.renderHtml((Activity) listener, htmlString, webview_content, textSize);


        // The score is formatted with the pattern 0.0 plus the 分 suffix and wrapped in parentheses
        // after the type name. For example, type name T and score 5.0分 give T(5.0分), so leftIndex
        // is 2 and rightIndex is 6, and only that span is colored. indexOf finds the first match,
        // so the span would land inside the type name if the name contained the same text.
        String score =  PriceFormatter.format(timuInfo.getScore(), "0.0")+"分";
        String topicTypeText = timuInfo.getTypeName()  + "(" + score+ ")";
        int leftIndex = topicTypeText.indexOf(score);
        int rightIndex = leftIndex + score.length();

        SpannableString spannableString = SpannableBuilder.create().setText(topicTypeText).setStart(leftIndex).setEnd(rightIndex).setForegroundColor(getResources().getColor(R.color.colorPrimary)).build();
        zongTiType.setText(spannableString);

        addItemView(timuInfo);
    }
    private   void addItemView(ShiJuanTiMuInfo info){
        // The list is read from the timuInfo field; the info argument is only passed on to each
        // holder.
        final List<CompoundProblemAnswerVoListEntity> list = timuInfo.getCompoundProblemAnswerVoList();

        if(ListUtil.isEmpty(list)){
            addEmptyQuestion();
            return;
        }
        // A list of exactly one sub-question is marked with this flag for the bind methods.
        boolean isQuestionEntity = list.size() == 1;
        int index = 0;
        for(CompoundProblemAnswerVoListEntity itemInfo :list){
            // The index is pre-incremented, so parts are numbered from 1.
            addQuestionView(++index, itemInfo, info,isQuestionEntity);

        }


    }
    private void addQuestionView(int partIndex,final CompoundProblemAnswerVoListEntity itemInfo, ShiJuanTiMuInfo info,boolean isQuestionItem){
        View partItemView ;
        // The layout is chosen by sub-question kind: true or false, single choice, or the options
        // layout for anything else. The same checks later pick the matching bind method.
        if(itemInfo.isTrueOrFalseItem()) {
            // Inflated with a null parent, so layout parameters from the layout's root are not
            // applied before addView.
            partItemView= inflater.inflate(R.layout.layout_js_item_true_or_false, null);
        }else if(itemInfo.isSingleChoiceItem()){
            partItemView= inflater.inflate(R.layout.layout_js_brick_single_choose, null);
        }else{
            partItemView = inflater.inflate(R.layout.layout_item_brick_options, null);
        }

        //add item view
        content_container.addView(partItemView);

        //set item content
        currentQuestion = new QuestionItemHolder(this,datiStatus,partItemView, partIndex,itemInfo,info);
        if(itemInfo.isTrueOrFalseItem()) {
            currentQuestion.bindTrueOrFalse(isQuestionItem);
        }else if(itemInfo.isSingleChoiceItem()){
            currentQuestion.bindSingleChoice(isQuestionItem);
        }else{
            currentQuestion.bindMultipleChoice(isQuestionItem);
        }
    }
    private   void addEmptyQuestion(){
        // The empty placeholder uses the options layout and is bound through bindEmpty with no
        // sub-question entity.
        View partItemView = inflater.inflate(R.layout.layout_item_brick_options, null);

        //add item view
        content_container.addView(partItemView);
        new QuestionItemHolder(this,datiStatus,partItemView,R.mipmap.commonquestion_empty_icon, null,timuInfo).bindEmpty();
    }

    public void clickRootView() {
        // Simulates a click on the root view and then asks for focus.
        rootView.performClick();
        rootView.requestFocus();
    }
}
