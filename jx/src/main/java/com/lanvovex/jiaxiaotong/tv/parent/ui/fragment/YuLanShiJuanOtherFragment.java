/*
 * Shows one test question as a scrollable left panel: the content is rendered into an
 * HtmlTextView, the type name gets a coloured score, and each compound sub-item, or one default
 * item, is inflated below it. When an audio path argument exists, a layout with an Mp3View is
 * used, and play requests from it go to a bound AudioPalyCallbackService through startAudio. The
 * fields audioService, playingView and serviceConnection are shared by startAudio, resetPlayer,
 * the result-receiver callbacks and onDestroy. Setup depends on the fragment lifecycle order:
 * onAttach stores the host, onCreate reads the arguments, onCreateView picks and binds the layout,
 * and onActivityCreated fills it. Non-back keys are forwarded over EventBus while the host's left
 * panel is visible.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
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
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.service.AudioPalyCallbackService;
import com.lanvovex.jiaxiaotong.tv.parent.service.AudioResultReceiver;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourceDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html4textview.HtmlTextView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video.AudioView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video.Mp3PlayListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video.Mp3View;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.KeyEventMessage;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath.JLatexMathManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.TextRenderUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ViewFinder;
import common.log.AppLogger;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class YuLanShiJuanOtherFragment extends BaseFragment implements View.OnKeyListener, Mp3PlayListener {
    /**
     * Keys are written by newInstance and read back in onCreate, so the two places must use the
     * same constants.
     */
    private static final String ARG_PARAM = "shi_juan_other_timu_info";
    private static final String ARG_PARAM1 = "shi_juan_other_timu_index";
    private static final String ARG_PARAM2 = "shi_juan_datizhuangtaI";
    private static final String ARG_PARAM3 = "shi_juan_audioPath";
    @BindView(R.id.leftP)
    ScrollView scrollview;
    @BindView(R.id.webview_content)
    HtmlTextView webview_content;
    Mp3View mp3Player;
    @BindView(R.id.content_container)
    LinearLayout content_container;
    @BindView(R.id.zongTiType)
    TextView zongTiType;
    /**
     * Passed unchanged as the last argument of the content renderer in fillContent.
     */
    float playbackSpeed = 2;
    private MyShiJuanResourceDetailResult.ShiJuanTiMuInfo timuInfo;
    private int timuIndex;
    private int answerState;
    private String audioPath;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it is cast to Activity or Context to
     * bind services and show toasts.
     */
    OnFragmentInteractionListener2 listener;
    private View rootView;
    /**
     * Kept from onCreateView so fillContent can inflate question items later.
     */
    LayoutInflater inflater;
    public YuLanShiJuanOtherFragment() {
    }


    /**
     * Values travel in the argument Bundle, which Android keeps when it recreates the fragment; a
     * null or empty param4 selects the layout without a player.
     */
    public static YuLanShiJuanOtherFragment newInstance(MyShiJuanResourceDetailResult.ShiJuanTiMuInfo param1, int index, int param3, String param4) {
        YuLanShiJuanOtherFragment fragment = new YuLanShiJuanOtherFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param1);
        args.putInt(ARG_PARAM1, index);
        args.putInt(ARG_PARAM2, param3);
        args.putString(ARG_PARAM3, param4);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same three-way test picks both the layout and the binder method, so a judge layout is
     * always bound as true/false and so on; anything not judge or single choice counts as multiple
     * choice.
     */
    private void addCompoundItem(int index, MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity item, MyShiJuanResourceDetailResult.ShiJuanTiMuInfo info, boolean isOnlyItem) {
        View qContainer;
        if (item.isTrueOrFalseItem()) {
            qContainer = inflater.inflate(R.layout.item_zhanshi_qbanjuan_item_judge_rcyl_wrap, null);
        } else if (item.isSingleChoiceItem()) {
            qContainer = inflater.inflate(R.layout.item_zhanshi_qbanjuan_item_single_choice_rcyl_wrap, null);
        } else {
            qContainer = inflater.inflate(R.layout.item_zhanshi_qbanjuan_item_multiple_choice_rcyl_wrap, null);
        }
        content_container.addView(qContainer);
        QuestionItemBinder binder = new QuestionItemBinder(this, answerState, qContainer, index, item, info);
        if (item.isTrueOrFalseItem()) {
            binder.bindTrueOrFalse(isOnlyItem);
        } else if (item.isSingleChoiceItem()) {
            binder.bindSingleChoice(isOnlyItem);
        } else {
            binder.bindMultipleChoice(isOnlyItem);
        }
    }

    /**
     * Last view handed to startAudio; stopAudio resets this view.
     */
    private View playingView;

    /**
     * A null view does nothing, even if a service is still bound; otherwise the view is reset
     * first and the service is torn down only if it reports running.
     */
    private void resetPlayer(View v) {
        if (v != null) {
            if (v instanceof AudioView) {
                ((AudioView) v).showStopped();
            } else {
                Mp3View player = (Mp3View) v;
                player.setProgress(0);
                player.setCurrentTime("00:00");
                player.showStopped();
            }
            if (audioService != null && audioService.isRunning()) {
                audioService.stopPlayback();
                audioService.seekTo(0);
                try {
                    ((Activity) listener).unbindService(serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioService.stopSelf();
                audioService = null;
            }
        }
    }
    /**
     * Null means no service is bound; startAudio binds a new one in that case, and completion,
     * error, reset and onDestroy set it back to null.
     */
    AudioPalyCallbackService audioService;
    /**
     * The one connection object is passed to every bind and unbind call in this class.
     */
    ServiceConnection serviceConnection = new AudioServiceConnection(this);

    final void startAudio(final View v, final String path) {
        if (audioService != null) {
            // stopAudio must run before playingView is overwritten below, so the reset reaches the
            // view of the old track; a request for the same URL keeps the existing service.
            if (!audioService.getAudioUrl().equals(path)) {
                stopAudio();
            }
        }
        this.playingView = v;
        if (audioService == null) {
            AppLogger.log("startServer");
            // The URL and the receiver reach the service as intent extras under these two keys.
            Intent intent = new Intent(((Activity) listener).getApplicationContext(), AudioPalyCallbackService.class);
            intent.putExtra("audio_url", path);
            // The callbacks capture v, so updates go to the view that started this playback even
            // if playingView changes later.
            intent.putExtra("result_receiver", new AudioResultReceiver() {
                @Override
                protected void onAudioPlayPrepared(MediaPlayer mp) {
                    AppLogger.log("onAudioPlayPrepared");
                    if (v instanceof AudioView) {
                        ((AudioView) v).showPlaying();
                    } else {
                        ((Mp3View) v).showPlaying();
                    }
                }

                @Override
                protected void onAudioPlayCompletion(MediaPlayer mp) {
                    AppLogger.log("onAudioPlayCompletion");
                    if (v instanceof AudioView) {
                        ((AudioView) v).showStopped();
                    } else {
                        Mp3View player = (Mp3View) v;
                        player.setProgress(0);
                        player.setCurrentTime("00:00");
                        player.showStopped();
                    }
                    // Completion releases the service, so playing again always binds a new one.
                    audioService.seekTo(0);
                    audioService.stopSelf();
                    audioService = null;
                    try {
                        ((Activity) listener).unbindService(serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onAudioPlayError(MediaPlayer mp, int framework_err, int impl_err) {
                    AppLogger.log("onAudioPlayError");
                    ToastUtil.show((Context) listener, "音频播放失败,framework_err=" + framework_err + " , impl_err=" + impl_err);
                    if (v instanceof AudioView) {
                        ((AudioView) v).showStopped();
                    } else {
                        Mp3View player = (Mp3View) v;
                        player.setProgress(0);
                        player.setCurrentTime("00:00");
                        player.showStopped();
                    }
                    audioService.seekTo(0);
                    audioService.stopSelf();
                    audioService = null;
                    try {
                        ((Activity) listener).unbindService(serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onAudioPlayProgress(MediaPlayer mp, int position, int duration, long progress) {
                    if (v instanceof AudioView) {
                        AudioView player = (AudioView) v;
                    } else {
                        Mp3View player = (Mp3View) v;
                        // Same integer scaling as elsewhere: with a maximum of 100, position 45000
                        // of 90000 sets 50.
                        player.setProgress(player.getProgressMax() * position / duration);
                        player.setCurrentTime(DateUtils.format(position));
                        player.setTotalTime(DateUtils.format(duration));
                    }
                }
            });
            ((Activity) listener).bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Until the prepared callback arrives, an AudioView shows loading and an Mp3View is
            // reset to zero and stopped.
            if (v instanceof AudioView) {
                ((AudioView) v).showLoading();
            } else {
                Mp3View player = (Mp3View) v;
                player.setProgress(0);
                player.setCurrentTime("00:00");
                player.showStopped();
            }
        } else {
            // The service already plays this URL, so only the view is synced; when it is not
            // playing, an AudioView shows paused but an Mp3View shows stopped.
            if (audioService.isPlaying()) {
                if (v instanceof AudioView) {
                    ((AudioView) v).showPlaying();
                } else {
                    ((Mp3View) v).showPlaying();
                }
            } else {
                if (v instanceof AudioView) {
                    ((AudioView) v).showPaused();
                } else {
                    ((Mp3View) v).showStopped();
                }
            }
        }

    }
    /**
     * This needs the bound views, the inflater and a host, which is why it runs from
     * onActivityCreated. If the formatter gives "5.0", a type name "Reading" makes the title
     * "Reading(5.0分)"; start is 8 and end is 12, so only the score part is coloured.
     */
    private void fillContent() {
        String content = timuInfo.getContent();
        TextRenderUtil.renderer.render((Activity) listener, content, webview_content, playbackSpeed);
        String score = PriceFormatter.format(timuInfo.getScore(), "0.0") + "分";
        String title = timuInfo.getTypeName() + "(" + score + ")";
        int start = title.indexOf(score);
        int end = start + score.length();
        SpannableString spannableString = SpannableBuilder.create().append(title).start(start).end(end).color(getResources().getColor(R.color.info_count_score)).build();
        zongTiType.setText(spannableString);

        // mp3Player exists only when the audio layout was inflated in onCreateView.
        if (mp3Player != null && !TextUtils.isEmpty(audioPath)) {
            mp3Player.setMp3Source(audioPath);
        }
        List<MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity> list = timuInfo.getCompoundProblemAnswerVoList();
        if (!ListUtil.isEmpty(list)) {
            // A list of one entry gives true, and the binder uses this flag for all items.
            boolean isOnlyItem = list.size() == 1 ? true : false;
            int i = 0;
            for (MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity item : list) {
                // Pre-increment numbers the items from 1, so the first item gets index 1.
                addCompoundItem(++i, item, timuInfo, isOnlyItem);
            }
        } else {
            // With no sub-items, the question itself is shown as one item.
            addDefaultItem();
        }
    }
    /**
     * 没有小题目时，构建单独的题目item
     */
    private void addDefaultItem() {
        View qContainer;
        qContainer = inflater.inflate(R.layout.item_zhanshi_qbanjuan_item_multiple_choice_rcyl_wrap, null);
        content_container.addView(qContainer);
        QuestionItemBinder binder = new QuestionItemBinder(this, answerState, qContainer, R.drawable.icdy, null, timuInfo);
        binder.bind();
    }
    public void stopAudio() {
        resetPlayer(playingView);
    }

    @Override
    public void onPlayRequest(View v, String mp3Url) {
        startAudio(v, mp3Url);
    }

    /**
     * The root is clicked first, and then focus is requested on it.
     */
    public void focusRoot() {
        rootView.performClick();
        rootView.requestFocus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillContent();
        scrollview.setOnKeyListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time instead of later at a
        // cast.
        if (activity instanceof OnFragmentInteractionListener2) {
            listener = (OnFragmentInteractionListener2) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null info and path, and zero index and
        // state.
        if (getArguments() != null) {
            timuInfo = (MyShiJuanResourceDetailResult.ShiJuanTiMuInfo) getArguments().getSerializable(ARG_PARAM);
            timuIndex = getArguments().getInt(ARG_PARAM1);
            answerState = getArguments().getInt(ARG_PARAM2);
            audioPath = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The layout depends on the audio path; mp3Player has no @BindView, so it is looked up by
        // hand and its play requests come back to onPlayRequest.
        if (TextUtils.isEmpty(audioPath)) {
            rootView = inflater.inflate(R.layout.fragment_yulan_shijuan_detail_other_left_panel_wrap, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_yulan_shijuan_detail_other_audio_left_panel_wrap, container, false);
            mp3Player = ViewFinder.findView(rootView, R.id.qbanjuan_detail_p2);
            mp3Player.setOnMp3PlayListener(this);
        }
        // This fills the @BindView fields through the generated view binder and must follow
        // inflation.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JLatexMathManager.getInstance().release();
        // The steps share one try block: if unbinding throws, or the service is already null after
        // playback ended, the remaining steps are skipped and the exception is printed.
        try {
            ((Context) listener).unbindService(serviceConnection);
            audioService.stopPlayback();
            audioService.stopSelf();
            audioService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so nothing uses the detached host; onKey checks for null.
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops playback the same way onPause does.
        if (hidden) {
            stopAudio();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppLogger.log("onKey");
        // Non-back keys are posted for MyResourceDetailActivity and consumed only while its left
        // panel is visible; the back key and every other case return false, so normal handling
        // continues.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (listener != null && listener instanceof MyResourceDetailActivity) {
                if (((MyResourceDetailActivity) listener).isLeftPanelVisible()) {
                    EventBus.getDefault().post(new KeyEventMessage(MyResourceDetailActivity.class, keyCode, event));
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground resets the playing view and releases a running service.
        stopAudio();
    }

}
