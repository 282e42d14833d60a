/*
 * Shows one exam question from a parcelable question info: its content as LaTeX, a title with its
 * score in red, and one inflated row per sub-question added to a vertical container. onCreate
 * reads the question and the state integer from the arguments, and onCreateView keeps the
 * inflater; initViews needs both. Each row gets a QuestionItemHolder, which finds its child views
 * and then fills them for a true/false, single-choice or other sub-question. A question with no
 * sub-questions gets one row filled from the top-level question fields. The state, tested through
 * the MyResDetailShijuan checks, decides which sections and scores are shown.
 */
package com.talretix.tv.ui.myres.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MyResDetailShijuan;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.util.NumberFormatUtils;
import com.talretix.tv.util.SpannableBuilder;
import com.talretix.tv.widget.AudioView;
import com.talretix.tv.widget.PlayingAnimationBar;
import com.talretix.tv.widget.ScaleLayout;

import java.util.ArrayList;
import java.util.List;

import org.jlatexmath.LaTexTextView;
import org.sufficientlysecure.htmltextview.OnImageClickListener;

public class ShijuanFragment extends BaseFragment2 {

    /**
     * State integer read from the arguments and passed unchanged to every holder; the
     * MyResDetailShijuan checks on it decide which sections are visible.
     */
    private int state;

    /**
     * "ARG_RES" and the state key are read back in onCreate, so those keys must match there.
     * Create through this method so that question is set before initViews.
     */
    public static ShijuanFragment newInstance(MyResDetailShijuanResponse.ShiJuanTiMuInfo info, int index, int state, String audio_path) {
        ShijuanFragment fragment = new ShijuanFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_RES", info);
        args.putInt("shi_juan_other_timu_index", index);
        args.putInt("shi_juan_datizhuangtaI", state);
        args.putString("shi_juan_audioPath", audio_path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question stays null and state stays 0.
        if (getArguments() != null) {
            question = this.getArguments()
                    .getParcelable("ARG_RES");
            // The key spelling, including the capital I, must match the one written in
            // newInstance, or getInt returns 0.
            state = getArguments().getInt("shi_juan_datizhuangtaI");
        }
    }

    /**
     * These fields are assigned by the generated ButterKnife binder, so they must stay
     * non-private.
     */
    @BindView(R.id.view_container)
    LinearLayout view_container;
    @BindView(R.id.view_latextext)
    LaTexTextView view_latextext;
    @BindView(R.id.question_point)
    TextView view_zongTiType;

    private MyResDetailShijuanResponse.ShiJuanTiMuInfo question;
    /**
     * Kept from onCreateView so that rows, and the choice buttons built inside QuestionItemHolder
     * through fragment.inflater, can be inflated later.
     */
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_shijuan_item;
    }

    /**
     * Holds only the holder of the last sub-question, because the loop in initViews overwrites it
     * on each call to addCompoundItem.
     */
    QuestionItemHolder itemHolder;

    @Override
    protected void initViews() {
        String content = question.getContent();

        // Image clicks inside the rendered content are only logged.
        view_latextext.setLatexText(content, new OnImageClickListener() {
            @Override
            public void onImageClick(View view, String src, List<String> srcList) {
                Log.i("ImageClickSpan", "src = " + src + " \nsrcs=" + srcList);
            }
        });
        // The red span covers exactly the score remark inside the title: with type name "Choice"
        // and remark "5.0分", the title is "Choice(5.0分)", so the start is 7 and the end is 7 + 4 =
        // 11.
        String type_remark = NumberFormatUtils.formatInt(question.getScore(), "0.0") + "分";
        String type_title = question.getTypeName() + "(" + type_remark + ")";
        // indexOf returns the first match, so the span starts wherever the remark text first
        // appears in the title.
        int intstartIndex = type_title.indexOf(type_remark);
        int endImdex = intstartIndex + type_remark.length();
        SpannableString spannableString = SpannableBuilder.create()
                .setContent(type_title)
                .setStartIndex(intstartIndex)
                .setEndIndex(endImdex)
                .setColor(getResources().getColor(R.color.red_CC0000))
                .getSpannable();
        view_zongTiType.setText(spannableString);
        List<MyResDetailShijuanResponse.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity> subList = question.getCompoundProblemAnswerVoList();
        // A null or empty sub-question list gives one row with index 0 and a null entity, filled
        // from the top-level question.
        if (subList == null || subList.isEmpty()) {
            addOtherItem();
        } else {
            // The index is 1-based and goes into the row titles; isOnly tells the bind methods to
            // leave out that number when there is just one sub-question.
            int index = 0;
            boolean isOnly = subList.size() == 1;
            for (final MyResDetailShijuanResponse.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity subQuestion : subList) {
                index++;
                addCompoundItem(index, subQuestion,
                        question, isOnly);
            }
        }
    }

    private void addOtherItem() {
        // Inflating with a null parent drops the root layout's layout_ attributes, so the
        // container gives the row its default LinearLayout params.
        View view = inflater.inflate(R.layout.view_shijuan_other, null);
        view_container.addView(view);
        // The entity is null here, so bindOtherItem is the only bind method that may be called on
        // this holder; it reads only the info fields.
        new QuestionItemHolder(this, state, view, 0, null,
                question).bindOtherItem();
    }

    private void addCompoundItem(int index, MyResDetailShijuanResponse.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity entity, MyResDetailShijuanResponse.ShiJuanTiMuInfo timu, boolean isOnly) {
        View view;
        // The layout chosen here and the bind call below use the same checks in the same order, so
        // each bind method gets the layout whose views it uses, such as the radio group or the
        // choice container.
        if (entity.isTrueOrFalseItem()) {
            view = inflater.inflate(R.layout.view_shijuan_panduan, null);
        } else if (entity.isSingleChoiceItem()) {
            view = inflater.inflate(R.layout.view_shijuan_xuanze, null);
        } else {
            view = inflater.inflate(R.layout.view_shijuan_other, null);
        }
        view_container.addView(view);
        itemHolder = new QuestionItemHolder(this, state, view, index, entity,
                timu);
        if (entity.isTrueOrFalseItem()) {
            itemHolder.bindTrueFalse(isOnly);
        } else if (entity.isSingleChoiceItem()) {
            itemHolder.bindSingleChoice(isOnly);
        } else {
            itemHolder.bindSubjective(isOnly);
        }
    }

    /**
     * Binds one inflated row. It is static, so it keeps no hidden link to the fragment; the
     * explicit fragment reference supplies resources, the inflater and the Glide context. Not
     * every looked-up view exists in every row layout, so each bind method touches only its own
     * views.
     */
    private static final class QuestionItemHolder implements View.OnClickListener {

        TextView typeText;
        LaTexTextView rightAnswerView;
        LaTexTextView analysisView;
        LinearLayout analysisBody;
        TextView userAnswerText;
        ImageView userImage1;
        ImageView userImage2;
        ImageView userImage3;
        ImageView answerImage1;
        ImageView answerImage2;
        ImageView answerImage3;
        TextView commentText;
        AudioView zuoDaAudio;
        LinearLayout zuoDaBody;
        LinearLayout commentBody;
        LinearLayout rightAnswerBody;
        AudioView commentAudio;
        PlayingAnimationBar playingBar;

        ScaleLayout images1Layout;
        ScaleLayout images2Layout;
        TextView scoreText;
        RadioGroup choiceGroup;

        LinearLayout choiceContainer;

        ShijuanFragment fragment;
        int state;
        int index;
        MyResDetailShijuanResponse.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity entity;
        MyResDetailShijuanResponse.ShiJuanTiMuInfo info;

        QuestionItemHolder(final ShijuanFragment fragment, int state, View view,
                           int index,
                           MyResDetailShijuanResponse.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity entity,
                           MyResDetailShijuanResponse.ShiJuanTiMuInfo
                                   info) {
            // The views are looked up before the data fields are set; each bind method later reads
            // both.
            findViews(view);
            this.fragment = fragment;
            this.state = state;
            this.index = index;
            this.entity = entity;

            this.info = info;
        }

        /**
         * Fills a subjective row: the title, section visibility by state, the two audio buttons,
         * the answer text, the answer and grading images, the right answer, the score and the
         * comment.
         */
        public void bindSubjective(boolean isOnly) {
            String score = NumberFormatUtils.formatInt(entity.getSubScore(),
                    "0.0") + "分";
            String type_title;

            // Title example: index 2, sub type "Essay" and score "3.0分" give "2、Essay(3.0分)"; with
            // isOnly the "2、" prefix is left out.
            if (isOnly) {
                type_title = entity.getSubTypeName() + "(" + score + ")";
            } else {
                type_title = index + "、" + entity.getSubTypeName() + "(" + score + ")";
            }

            typeText.setText(type_title);
            // Only these three states change the sections; any other state leaves the visibility
            // set in the layout.
            if (MyResDetailShijuan.isWeiZuoDa(state)) {
                rightAnswerBody.setVisibility(View.VISIBLE);
                zuoDaBody.setVisibility(View.GONE);
                commentBody.setVisibility(View.GONE);
            } else if (MyResDetailShijuan.isPiGai(state)) {
                rightAnswerBody.setVisibility(View.VISIBLE);
                zuoDaBody.setVisibility(View.VISIBLE);
                commentBody.setVisibility(View.GONE);
            } else if (MyResDetailShijuan.isYiPiGai(state)) {
                rightAnswerBody.setVisibility(View.VISIBLE);
                zuoDaBody.setVisibility(View.VISIBLE);
                commentBody.setVisibility(View.VISIBLE);
            }

            // The audio URL is stored as the view tag and this holder is set as the click
            // listener; the duration is set to 0 rather than read from the data.
            if (TextUtils.isEmpty(entity.getZiTiPiYueYuYin())) {
                commentAudio.setVisibility(View.GONE);
            } else {
                commentAudio.setVisibility(View.VISIBLE);
                commentAudio.setDuration( 0);
                commentAudio.setTag(entity.getZiTiPiYueYuYin());
                commentAudio.setOnClickListener(this);

            }

            boolean isZuoDaYuYinEmpty = TextUtils.isEmpty(entity.getZiTiZuoDaYuYin());

            if (isZuoDaYuYinEmpty) {
                zuoDaAudio.setVisibility(View.GONE);
            } else {
                zuoDaAudio.setVisibility(View.VISIBLE);
                zuoDaAudio.setDuration( 0);
                zuoDaAudio.setTag(entity.getZiTiZuoDaYuYin());
                zuoDaAudio.setOnClickListener(this);
            }

            // The literal text "null", in any case, counts as no answer, just like an empty
            // string.
            boolean isUserTextEmpty = TextUtils.isEmpty(entity.getZiTiZuoDaNeiRong()) || entity.getZiTiZuoDaNeiRong().equalsIgnoreCase("null");
            if (!isUserTextEmpty) {
                userAnswerText.setText(entity.getZiTiZuoDaNeiRong() );
            } else {
                userAnswerText.setVisibility(View.GONE);
            }

            List<ImageView> answerImages = new ArrayList<>();
            answerImages.add(answerImage1);
            answerImages.add(answerImage2);
            answerImages.add(answerImage3);

            List<ImageView> userImages = new ArrayList<>();
            userImages.add(userImage1);
            userImages.add(userImage2);
            userImages.add(userImage3);

            // Answer images come as one comma-separated URL string and only the first three are
            // shown: "a,b,c,d" fills three views and drops d.
            boolean isYongHuZuoDaImagesEmpty = TextUtils.isEmpty(entity.getZiTiZuoDaTuPian());

            if (!isYongHuZuoDaImagesEmpty) {
                images1Layout.setVisibility(View.VISIBLE);
                final String[] answerImageUrls = entity.getZiTiZuoDaTuPian().split(",");
                for (int i = 0; i < answerImageUrls.length && i < answerImages.size(); i++) {
                    final String answer = answerImageUrls[i];
                    if (answer != null) {
                        answerImages.get(i).setVisibility(View.VISIBLE);
                        GlideImageLoader.displayWithPlaceholder(fragment, answer, answerImages.get(i), R.drawable.icon_default);
                    }
                }
            }

            // The placeholder appears only when audio, text and images are all missing; it makes
            // the text view visible again because the branch above may have hidden it.
            if (isZuoDaYuYinEmpty && isUserTextEmpty && isYongHuZuoDaImagesEmpty) {
                userAnswerText.setVisibility(View.VISIBLE);
                userAnswerText.setText("您未作答");
            }

            // Grading images fill the iv_image1..3 views inside images2, with the same three-item
            // limit.
            boolean ispiYueImageEmpty = TextUtils.isEmpty(entity.getZiTiPiYueTuPian());
            if (!ispiYueImageEmpty) {
                images2Layout.setVisibility(View.VISIBLE);
                final String[] pyImageUrls = entity.getZiTiPiYueTuPian().split(",");
                for (int i = 0; i < pyImageUrls.length && i < userImages.size(); i++) {
                    final String pyImage = pyImageUrls[i];
                    if (pyImage != null) {
                        userImages.get(i).setVisibility(View.VISIBLE);
                        GlideImageLoader.displayWithPlaceholder(fragment, pyImage, userImages.get(i), R.drawable.icon_default);
                    }
                }
            }
            String rightAnswer;
            // An empty or "null" answer shows a fixed placeholder here, whereas bindOtherItem
            // hides the analysis section instead.
            if(TextUtils.isEmpty(entity.getAnswer()) || entity.getAnswer().equalsIgnoreCase("null") ){
                rightAnswer ="无";
            }else{
                rightAnswer=entity.getAnswer();
            }
            rightAnswerView.setLatexText(rightAnswer, new OnImageClickListener() {
                @Override
                public void onImageClick(View view, String src, List<String> srcList) {
                    Log.i("ImageClickSpan", "src = " + src + " \nsrcs=" + srcList);
                }
            });

            // The score is shown whatever the state; the choice and true/false binds make it
            // invisible for the isWeiZuoDa state.
            String remark = "所得分数" + NumberFormatUtils.formatInt(entity.getZiTiDeFen(), "0.0") + "分";
            scoreText.setText(remark);
            String piyu = entity.getZiTiPiYueNeiRong();
            if (TextUtils.isEmpty(piyu)) {
                commentText.setVisibility(View.GONE);
            } else {
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(piyu);
            }

        }

        /**
         * Builds one lettered button for each option, then paints the user's picks and the correct
         * options with different backgrounds.
         */
        public void bindSingleChoice(boolean isOnly) {
            String score = NumberFormatUtils.formatInt(entity.getSubScore(),
                    "0.0") + "分";
            String type_title;

            if (isOnly) {
                type_title = entity.getSubTypeName() + "(" + score + ")";
            } else {
                type_title = index + "、" + entity.getSubTypeName() + "(" + score + ")";
            }


            typeText.setText(type_title);

            String remark = "所得分数" + NumberFormatUtils.formatInt(entity.getZiTiDeFen(), "0.0") + "分";
            scoreText.setText(remark);
            if (MyResDetailShijuan.isWeiZuoDa(state)) {
                scoreText.setVisibility(View.INVISIBLE);
            } else {
                scoreText.setVisibility(View.VISIBLE);
            }

            String correctAnswer = entity.getAnswer();

            // The displayed answer drops a literal "null", but the button lookup below splits the
            // raw getAnswer value.
            String shownAnswer = TextUtils.isEmpty(entity.getAnswer()) || entity.getAnswer().equalsIgnoreCase("null") ? "" : entity.getAnswer();
            rightAnswerView.setLatexText(shownAnswer, null);

            String userAnswer = entity.getZiTiZuoDaNeiRong();

            String[] correctanswers = null;
            String[] useranswers = null;
            final List<RadioButton> rightAnswers = new ArrayList<>();
            final List<RadioButton> wrongAnswers = new ArrayList<>();
            // Several answers are joined with ';', for example "A;C" becomes ["A","C"]; null or
            // empty strings leave the array null, so nothing is painted.
            if (!TextUtils.isEmpty(correctAnswer)) {
                correctanswers = correctAnswer.split(";");
            }
            if (!TextUtils.isEmpty(userAnswer)) {
                useranswers = userAnswer.split(";");
            }
            // Option i gets the letter charNames[i], so option 0 is A and option 3 is D.
            char[] charNames = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                    'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

            // Each option button uses its letter as view id so answers can be looked up by letter
            for (int i = 0; i < entity.getTotalnum(); i++) {
                View rbView = fragment.inflater.inflate(R.layout.view_item_xuanze, null, false);
                RadioButton bt = (RadioButton) rbView.findViewById(R.id.rb_choice1);
                // TextView.setWidth and setHeight take pixels, so each button is 140 by 140 px,
                // with a 50 px right margin set below.
                bt.setWidth(140);
                bt.setHeight(140);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(0, 0, 50, 0);
                rbView.setLayoutParams(params);
                bt.setText(String.valueOf(charNames[i]));
                // The char converts to its code, so button A gets id 65 and B gets 66.
                bt.setId(charNames[i]);
                choiceContainer.addView(rbView, params);
            }

            if (correctanswers != null) {
                for (String str : correctanswers) {
                    // Only the first character of each part is used for the lookup, so "B" finds
                    // id 66; a letter with no button gives null, and the paint loops below skip
                    // it.
                    RadioButton btn = (RadioButton) choiceContainer.findViewById(str.toCharArray()[0]);
                    rightAnswers.add(btn);
                }
            }

            // This list collects every option the user picked, right or wrong; each of them is
            // painted red first.
            if (useranswers != null) {
                for (String str : useranswers) {
                    RadioButton btn = (RadioButton) choiceContainer.findViewById(str.toCharArray()[0]);
                    wrongAnswers.add(btn);
                }
            }

            Drawable defaultDrable = fragment.getResources().getDrawable(R.drawable.drawable_white_gray1_oval);
            Drawable wrongDrable = fragment.getResources().getDrawable(R.drawable.drawable_red_red1_oval);
            Drawable rightDrable = fragment.getResources().getDrawable(R.drawable.drawable_green_green1_oval);

            for (RadioButton btn : wrongAnswers) {
                if (btn != null) {
                    btn.setBackgroundDrawable(wrongDrable);
                    btn.setTextColor(fragment.getResources().getColor(R.color.white));
                }
            }

            // This loop runs after the red one, so a correct pick ends up green. Example: correct
            // "A;C" and user "A;B" leave A green, B red and C green.
            for (RadioButton btn : rightAnswers) {
                if (btn != null) {
                    btn.setBackgroundDrawable(rightDrable);
                    btn.setTextColor(fragment.getResources().getColor(R.color.white));
                }
            }

        }

        /**
         * Fills a true/false row: the title, the score hidden for the isWeiZuoDa state, the
         * comment, and the checked and selected radio buttons.
         */
        public void bindTrueFalse(boolean isOnly) {
            String score = NumberFormatUtils.formatInt(entity.getSubScore(),
                    "0.0") + "分";
            String type_title;

            if (isOnly) {
                type_title = entity.getSubTypeName() + "(" + score + ")";
            } else {
                type_title = index + "、" + entity.getSubTypeName() + "(" + score + ")";
            }
            typeText.setText(type_title);

            String remark = "所得分数" + NumberFormatUtils.formatInt(entity.getZiTiDeFen(), "0.0") + "分";
            scoreText.setText(remark);
            if (MyResDetailShijuan.isWeiZuoDa(state)) {
                scoreText.setVisibility(View.INVISIBLE);
            } else {
                scoreText.setVisibility(View.VISIBLE);
            }
            String piyu = entity.getZiTiPiYueNeiRong();
            if (TextUtils.isEmpty(piyu)) {
                commentText.setVisibility(View.GONE);
            } else {
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(piyu);
            }

            String correctAnswer = entity.getAnswer();
            String userAnswer = entity.getZiTiZuoDaNeiRong();


                // Only an exact match with this literal counts as the right option; any other
                // correct answer, including null, checks rb_wrong instead.
                if ("正确".equals(correctAnswer)) {
                    choiceGroup.check(R.id.rb_right);
                    RadioButton wrongOne = (RadioButton) com.alexvasilkov.android.commons.a.Views.find(choiceGroup, R.id.rb_wrong);
                    // The opposite button is marked selected only when a user answer exists and
                    // differs from the correct one; a null user answer marks nothing.
                    if (userAnswer != null && !userAnswer.equals(correctAnswer)) {
                        wrongOne.setSelected(true);
                    }
                } else {
                    choiceGroup.check(R.id.rb_wrong);
                    RadioButton wrongOne = (RadioButton) com.alexvasilkov.android.commons.a.Views.find(choiceGroup, R.id.rb_right);
                    if (userAnswer != null && !userAnswer.equals(correctAnswer)) {
                        wrongOne.setSelected(true);
                    }
                }

        }

        /**
         * Fills a row for a question without sub-questions, reading only the top-level info fields
         * because the entity is null.
         */
        private void bindOtherItem() {
            // Only the isWeiZuoDa state hides sections here; every other state keeps the layout's
            // visibility.
            if (MyResDetailShijuan.isWeiZuoDa(state)) {
                commentBody.setVisibility(View.GONE);
                zuoDaBody.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(info.getShiTiPiYueYuYin())) {
                commentAudio.setVisibility(View.GONE);
            } else {
                // Unlike bindSubjective, the duration comes from the data, and no tag or click
                // listener is set on the audio views.
                commentAudio.setDuration( info.getShiTiPiYueYuYinShiJian());
            }

            boolean isZuoDaYuYinEmpty = TextUtils.isEmpty(info.getShiTiZuoDaYuYin());

            if (isZuoDaYuYinEmpty) {
                zuoDaAudio.setVisibility(View.GONE);
            } else {
                zuoDaAudio.setDuration( info.getShiTiZuoDaYuYinShiJian());
            }

            boolean isUserTextEmpty = TextUtils.isEmpty(info.getShiTiZuoDaNeiRong()) || info.getShiTiZuoDaNeiRong().equalsIgnoreCase("null");
            if (!isUserTextEmpty) {
                userAnswerText.setText(info.getShiTiZuoDaNeiRong());
            } else {
                userAnswerText.setVisibility(View.GONE);
            }

            List<ImageView> answerImages = new ArrayList<>();
            answerImages.add(answerImage1);
            answerImages.add(answerImage2);
            answerImages.add(answerImage3);

            List<ImageView> userImages = new ArrayList<>();
            userImages.add(userImage1);
            userImages.add(userImage2);
            userImages.add(userImage3);

            boolean isYongHuZuoDaImagesEmpty = TextUtils.isEmpty(info.getShiTiZuoDaTuPian());

            if (!isYongHuZuoDaImagesEmpty) {
                images1Layout.setVisibility(View.VISIBLE);
                // Answer URLs are comma-separated, and at most three are shown, as in
                // bindSubjective.
                final String[] answerImageUrls = info.getShiTiZuoDaTuPian().split(",");
                for (int i = 0; i < answerImageUrls.length && i < answerImages.size(); i++) {
                    final String answer = answerImageUrls[i];
                    Log.e("-----", "作答图片" + answer);
                    if (answer != null) {
                        answerImages.get(i).setVisibility(View.VISIBLE);
                        GlideImageLoader.displayWithPlaceholder(fragment, answer, answerImages.get(i), R.drawable.icon_default);
                    }
                }
            }

            // The placeholder text is shown only when voice, text and images are all absent, and
            // it makes the view visible again after the hide above.
            if (isZuoDaYuYinEmpty && isUserTextEmpty && isYongHuZuoDaImagesEmpty) {
                userAnswerText.setVisibility(View.VISIBLE);
                userAnswerText.setText("您暂未作答");
            }

            boolean ispiYueImageEmpty = TextUtils.isEmpty(info.getShiTiPiYueTuPian());
            if (!ispiYueImageEmpty) {
                images2Layout.setVisibility(View.VISIBLE);
                final String[] pyImageUrls = info.getShiTiPiYueTuPian().split(",");
                for (int i = 0; i < pyImageUrls.length && i < userImages.size(); i++) {
                    final String pyImage = pyImageUrls[i];
                    Log.e("-----", "批阅图片" + pyImage);
                    if (pyImage != null) {
                        userImages.get(i).setVisibility(View.VISIBLE);
                        GlideImageLoader.displayWithPlaceholder(fragment, pyImage, userImages.get(i), R.drawable.icon_default);
                    }
                }
            }
            String rightAnswer;
            if(TextUtils.isEmpty(info.getAnswers()) || info.getAnswers().equalsIgnoreCase("null") ){
                rightAnswer ="";
            }else{
                rightAnswer=info.getAnswers();
            }

            // An empty or "null" answer hides the whole analysis body instead of showing
            // placeholder text.
            if (TextUtils.isEmpty(rightAnswer)) {
                analysisBody.setVisibility(View.GONE);
            } else {
                rightAnswerView.setLatexText(rightAnswer, null);
                analysisBody.setVisibility(View.VISIBLE);
            }


            // The knowledge names are rendered whether or not the analysis body is hidden.
            analysisView.setLatexText(info.getKnowseriesnames(), null);

            // The raw score value is appended without the "0.0" formatting or the unit suffix used
            // in the sub-question rows.
            String remark = "所得分数" + info.getShiTiDeFen();
            scoreText.setText(remark);
        }

        /**
         * Looks up every field in the given row; the three sub-question layouts differ, so some of
         * these views may be absent in a given row.
         */
        private void findViews(final View view) {
            typeText = (TextView) com.alexvasilkov.android.commons.a.Views.find(view, R.id.type);
            rightAnswerView = (LaTexTextView) com.alexvasilkov.android.commons.a.Views.find(view, R.id.webview_right_answer);
            analysisView = (LaTexTextView) com.alexvasilkov.android.commons.a.Views.find(view, R.id.webview_answer_analysis);
            analysisBody = (LinearLayout) com.alexvasilkov.android.commons.a.Views.find(view, R.id.ll_analysis_body);
            userAnswerText = (TextView) com.alexvasilkov.android.commons.a.Views.find(view, R.id.tv_user_answer);
            userImage1 = (ImageView) com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image1);
            userImage2 = (ImageView)com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image2);
            userImage3 = (ImageView)com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image3);
            answerImage1 = (ImageView)com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image_ans1);
            answerImage2 = (ImageView)com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image_ans2);
            answerImage3 = (ImageView)com.alexvasilkov.android.commons.a.Views.find(view, R.id.iv_image_ans3);
            commentText = (TextView) com.alexvasilkov.android.commons.a.Views.find(view,R.id.tv_pigai_yijian);
            zuoDaAudio = (AudioView)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.button_zuoDa_yuYin);
            zuoDaBody = (LinearLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.ll_zuoda_body);
            commentBody = (LinearLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.ll_pigai_body);
            rightAnswerBody = (LinearLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.ll_rightanswer_body);
            commentAudio = (AudioView)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.button_piYue_yuYin);
            playingBar = (PlayingAnimationBar)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.playingAnimationBar);
            images1Layout = (ScaleLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.images1);
            images2Layout = (ScaleLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.images2);
            scoreText = (TextView)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.score);
            choiceGroup = ( RadioGroup)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.panduan);
            choiceContainer = (LinearLayout)  com.alexvasilkov.android.commons.a.Views.find(view,R.id.xuanze);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
