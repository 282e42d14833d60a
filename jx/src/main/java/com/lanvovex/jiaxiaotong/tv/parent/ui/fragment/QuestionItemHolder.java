/*
 * Fills one answer row of an exam question. bind builds the text in R.id.question_answer from the
 * part number, the right answer and, when datiStatus is 1, the answer given. bindEmpty instead
 * shows the whole question's answer and explanation. A part with a recorded voice answer becomes
 * focusable and plays it through a MediaPlayer owned by this holder; each press replaces any
 * earlier player.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity;

import java.io.IOException;

/**
 * A part of an exam question on its page: the part's number, the answer given (once answered,
 * datiStatus 1) and the right answer; a part answered by voice plays it when pressed.
 */
class QuestionItemHolder {

    private final ShiJuanOtherFragment fragment;
    private final int datiStatus;
    private final View itemView;
    private final int partIndex;
    private final CompoundProblemAnswerVoListEntity item;
    private final ShiJuanTiMuInfo info;
    /**
     * null until the first press, and null again after a load failure; on each press it is
     * replaced after the old one is released.
     */
    MediaPlayer mediaPlayer;

    QuestionItemHolder(ShiJuanOtherFragment fragment, int datiStatus, View itemView, int partIndex,
                       CompoundProblemAnswerVoListEntity item, ShiJuanTiMuInfo info) {
        this.fragment = fragment;
        this.datiStatus = datiStatus;
        this.itemView = itemView;
        this.partIndex = partIndex;
        this.item = item;
        this.info = info;
    }

    void bindTrueOrFalse(boolean isQuestionItem) {
        // Only "T", in any letter case, counts as true. Any other value, including null, shows as
        // false.
        bind(isQuestionItem, "T".equalsIgnoreCase(item.getAnswer()) ? "正确" : "错误");
    }

    void bindSingleChoice(boolean isQuestionItem) {
        bind(isQuestionItem, item.getAnswer());
    }

    void bindMultipleChoice(boolean isQuestionItem) {
        bind(isQuestionItem, item.getAnswer());
    }

    /** A question without parts: its answer and explanation. */
    void bindEmpty() {
        // A null answer or explanation shows as empty text rather than the word null.
        answer("答案：" + nonNull(info.getAnswers()));
        TextView explain = (TextView) itemView.findViewById(R.id.question_explain);
        // The explanation label appears only when there is explanation text; otherwise the view is
        // cleared.
        explain.setText(TextUtils.isEmpty(info.getExplain()) ? "" : "解析：" + info.getExplain());
    }

    private void bind(boolean isQuestionItem, String rightAnswer) {
        // With datiStatus 1 and given answer "B", the suffix is "  作答：B". Any other status omits
        // the given answer.
        String given = datiStatus == 1 ? "  作答：" + nonNull(item.getZiTiZuoDaNeiRong()) : "";
        // Parts get a number prefix: partIndex 2 with right answer "A" gives "(2) 答案：A". A
        // question item gets no prefix.
        answer((isQuestionItem ? "" : "(" + partIndex + ") ") + "答案：" + nonNull(rightAnswer) + given);
        final String voice = item.getZiTiZuoDaYuYin();
        // Without a voice URL the row keeps its default focusability and gets no click listener.
        if (!TextUtils.isEmpty(voice)) {
            itemView.setFocusable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(voice);
                }
            });
        }
    }

    private void play(String url) {
        // Releasing the previous player keeps playbacks from overlapping when a row is pressed
        // again.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparation runs asynchronously, and playback starts only in onPrepared, once the
            // player is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(itemView.getContext(), "语音无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    private void answer(String text) {
        ((TextView) itemView.findViewById(R.id.question_answer)).setText(text);
    }

    /**
     * Turns null into an empty string, so concatenation never prints null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
