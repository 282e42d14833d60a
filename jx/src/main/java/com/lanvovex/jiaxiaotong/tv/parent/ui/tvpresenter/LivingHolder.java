/*
 * Displays one lesson entry in a presenter list: the constructor binds the views, and bindData or
 * bindDataWithKeyword then fill them from a LivingResult.JiaZhangKeBiaoListBean. Both show a
 * two-colour class-course title, the getNianJiName and getXueKeName texts, price, teacher, time,
 * avatar and a visibility marker. The keyword variant searches pinyin strings whose characters
 * line up one-to-one with the title and teacher name, so a match's indices mark the characters to
 * highlight. It also writes space-corrected title pinyin back into the bean and sets a flag so
 * later binds skip that correction.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.marqueeview.MarqueeView;
import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.core.AppLogger;

public class LivingHolder extends com.open.androidtvwidget.leanback.mode.OpenPresenter.ViewHolder {
    @BindView(R.id.item_title)
    MarqueeView title;
    @BindView(R.id.grade)
    TextView tv_nianji;
    @BindView(R.id.project)
    TextView tv_xueke;
    @BindView(R.id.price)
    TextView tv_price;
    @BindView(R.id.teacher)
    TextView tv_teacher;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_quanxian)
    View quanxian;//是否有权限

    public LivingHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindData(LivingResult.JiaZhangKeBiaoListBean bean, int position) {
        String classNameAndCourseName = bean.getBanJiMingCheng() + "-" + bean.getKeChengMingCheng();
        // Length of the class name plus the dash, e.g. class "AB" and course "C" give title "AB-C"
        // and bLength 3, so the yellow span covers indices 0 to 2 and leaves the course name
        // uncoloured.
        int bLength = (bean.getBanJiMingCheng() + "-").length();

        SpannableString spanString = new SpannableString(classNameAndCourseName);
        // The colour is read through the context held by AjLatexMath, not this view's context;
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        spanString.setSpan(new ForegroundColorSpan(org.scilab.forge.jlatexmath.core.AjLatexMath.getContext().getResources().getColor(R.color.rs_tv_yellow)), 0, bLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spanString);

        String gradeName = bean.getNianJiName();
        tv_nianji.setText(gradeName);

        String projectName = bean.getXueKeName();
        tv_xueke.setText(projectName);

        String price;
        // A price of exactly zero shows a fixed label; any other value is shown as the ￥ sign
        // followed by the number.
        if (bean.getKeChengShouJia() == 0) {
            price = "免费";
        } else {
            price = "￥" + bean.getKeChengShouJia();
        }
        tv_price.setText(price);

        tv_teacher.setText(bean.getLaoShiXingMing());

        // The first row shows only the end time, parsed with the full "yyyy-MM-dd HH:mm:ss"
        // pattern and passed through toDisplayTime; later rows show the start date as "yy-MM-dd"
        // plus start and end times joined by a dash.
        if (position == 0) {
            String shijian = DateUtils.toDisplayTime(DateUtils.parse(bean.getJieZhiShiJian(), "yyyy-MM-dd HH:mm:ss"));
            tv_time.setText(shijian);
        } else {
            String startTime = bean.getQiShiShiJian();
            String endTime = bean.getJieZhiShiJian();
            String day = DateUtils.format(new Date(DateUtils.toMillis(startTime)), "yy-MM-dd");
            String time = day + " " + DateUtils.formatTime(startTime) + "-" + DateUtils.formatTime(endTime);
            tv_time.setText(time);
        }
        ImageLoader.load(iv_avatar.getContext(), bean.getTouXiangUrl(), R.drawable.tupian, iv_avatar);
        // Only a value of exactly 1 shows the marker; INVISIBLE keeps its space, so the row layout
        // does not shift.
        if (bean.getIsHaveQuanXian() == 1) {
            quanxian.setVisibility(View.VISIBLE);
        } else {
            quanxian.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same fields as bindData, plus keyword highlights in the title and teacher name; a null or
     * empty keyWord adds no highlight.
     */
    public void bindDataWithKeyword(LivingResult.JiaZhangKeBiaoListBean bean, int position,String keyWord) {

        String teaNamePY = bean.getZhenShiXingMingPy();
        String keChengNamePY = bean.getKeChengMingChengPy();
        String banJiNamePY = bean.getBanJiMingChengPy();
        String banJiMingCheng = bean.getBanJiMingCheng();
        String classNameAndCourseName = banJiMingCheng + "-" + bean.getKeChengMingCheng();
        String classNameAndCourseNamePY = banJiNamePY + "-" + keChengNamePY;
        int bLength = (banJiMingCheng + "-").length();

        SpannableString spanString = new SpannableString(classNameAndCourseName);
        spanString.setSpan(new ForegroundColorSpan(org.scilab.forge.jlatexmath.core.AjLatexMath.getContext().getResources().getColor(R.color.rs_tv_yellow)), 0, bLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // This runs on each bind until some bind has inserted a space; after that the stored
        // pinyin already holds the spaces and is reused as is.
        if( !bean.isBiaoTiShouZiMuCorrected() ) {
            // copy the title's spaces into the pinyin so that indices line up
            int index = 0;
            // where the "-" between the class and course pinyin stands after the insertions
            int dash = String.valueOf(banJiNamePY).length();
            StringBuilder spanStringPY = new StringBuilder(classNameAndCourseNamePY);
            for (char c : classNameAndCourseName.toCharArray()) {
                // A space is copied only where the title has one and the pinyin at that index does
                // not; e.g. title "A B-C" with pinyin "AB-C" gets a space at index 1, giving "A
                // B-C", and dash moves from 2 to 3.
                if (Character.isSpace(c) && index < spanStringPY.length() && !Character.isSpace( spanStringPY.charAt(index) ))
                {
                    spanStringPY = spanStringPY.insert(index,c);
                    bean.setBiaoTiShouZiMuCorrected(true);
                    if (index <= dash) ++dash;
                }
                ++index;
            }
            classNameAndCourseNamePY = spanStringPY.toString();
            // Splits the corrected string at the dash, e.g. "A B-C" with dash 3 gives "A B" and
            // "C", so the stored fields keep the spaces.
            bean.setBanJiMingChengPy(classNameAndCourseNamePY.substring(0, dash));
            bean.setKeChengMingChengPy(classNameAndCourseNamePY.substring(dash + 1));
        }
        //高亮显示搜索关键字
        if ( !TextUtils.isEmpty(keyWord) ) {
            // Both sides are lowercased, so case is ignored, and Pattern.quote makes regex
            // characters in the keyword match literally.
            String spanStringPYL = classNameAndCourseNamePY.toLowerCase();
            String keyWordL = keyWord.toLowerCase();
            Pattern pattern = Pattern.compile(Pattern.quote(keyWordL));
            Matcher matcher = pattern.matcher(spanStringPYL);
            boolean result = matcher.find();
            if ( result ) {
                // Every match is highlighted, and each match start in the pinyin is used directly
                // as a title index because the two strings are aligned.
                do {
                    int startIndex = matcher.start();
                    int endIndex = startIndex + keyWord.length();
                    AppLogger.log("titleTextPy=" + classNameAndCourseNamePY + " , keyword=" + keyWord
                                    + " , startIndex=" + startIndex
                                    + " , endIndex=" + endIndex
                    );
                    // A span is applied only when it fits inside the title, with an end equal to
                    // the title length allowed; an out-of-range match is skipped while earlier
                    // spans stay.
                    if ( startIndex < endIndex
                            && startIndex >= 0
                            && endIndex < classNameAndCourseName.length() + 1 ) {
                        spanString.setSpan(new ForegroundColorSpan(org.scilab.forge.jlatexmath.core.AjLatexMath.getContext().getResources().getColor(R.color.colorAccent)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        title.setText(spanString);
                    } else {
                        title.setText(spanString);
                    }
                } while (matcher.find());
            } else {
                title.setText(spanString);
            }
        } else {
            title.setText(spanString);
        }
        String gradeName = bean.getNianJiName();
        tv_nianji.setText(gradeName);

        String projectName = bean.getXueKeName();
        tv_xueke.setText(projectName);

        String price;
        if (bean.getKeChengShouJia() == 0) {
            price = "免费";
        } else {
            price = "￥" + bean.getKeChengShouJia();
        }
        tv_price.setText(price);

        // When the teacher pinyin is null, the teacher name is shown without highlight.
        if (teaNamePY != null) {
            // The teacher pinyin gets the same space alignment as the title, but the result stays
            // local and is not written back to the bean.
            int index = 0;
            StringBuilder spanStringPY = new StringBuilder(teaNamePY);
            for (char c : bean.getLaoShiXingMing().toCharArray()) {
                if (Character.isSpace(c) && index < spanStringPY.length() && !Character.isSpace( spanStringPY.charAt(index) ))
                {
                    spanStringPY = spanStringPY.insert(index,c);
                }
                ++index;
            }
            teaNamePY = spanStringPY.toString();
            // Only the first occurrence from indexOf is highlighted; a miss returns -1, fails the
            // startIndex check and leaves the name plain. E.g. name "X Y" with pinyin "xy" becomes
            // "x y", and keyword "Y" at 2 spans 2 to 3.
            if ( !TextUtils.isEmpty(keyWord) )  {
                String teaNamePYL = teaNamePY.toLowerCase();
                String keyWordL = keyWord.toLowerCase();
                int startIndex = teaNamePYL.indexOf(keyWordL);
                int endIndex = startIndex + keyWord.length();
                AppLogger.log("titleTextPy=" + teaNamePY + " , keyword=" + keyWord
                                + " , startIndex=" + startIndex
                                + " , endIndex=" + endIndex
                );
                if (startIndex < endIndex
                        && startIndex >= 0
                        && endIndex < bean.getLaoShiXingMing().length() + 1 ) {
                    SpannableString spanString1 = new SpannableString( bean.getLaoShiXingMing() );
                    spanString1.setSpan(new ForegroundColorSpan(org.scilab.forge.jlatexmath.core.AjLatexMath.getContext().getResources().getColor(R.color.colorAccent)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_teacher.setText(spanString1);
                } else {
                    tv_teacher.setText( bean.getLaoShiXingMing() );
                }
            } else {
                tv_teacher.setText( bean.getLaoShiXingMing() );
            }
        } else {
            tv_teacher.setText( bean.getLaoShiXingMing() );
        }

        // Rows after the first show the stored end-time string as is, unlike bindData, which
        // reformats start and end.
        if (position == 0) {
            String shijian = DateUtils.toDisplayTime(DateUtils.parse(bean.getJieZhiShiJian(), "yyyy-MM-dd HH:mm:ss"));
            tv_time.setText(shijian);
        } else {
            String time = bean.getJieZhiShiJian();
            tv_time.setText(time);
        }
        ImageLoader.load(iv_avatar.getContext(), bean.getTouXiangUrl(), R.drawable.tupian, iv_avatar);
        if (bean.getIsHaveQuanXian() == 1) {
            quanxian.setVisibility(View.VISIBLE);
        } else {
            quanxian.setVisibility(View.INVISIBLE);
        }
    }
}
