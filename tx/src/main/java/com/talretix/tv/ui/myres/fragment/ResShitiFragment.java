/*
 * Loads a single question resource for the cached user and shows its title, its stage, grade and
 * subject tags, its labels, its source, its creation time and its content. The id comes in through
 * newInstance and onCreate. onAttach requires the host activity to accept results, initViews2
 * injects the presenter, and initViews requests the detail. onShitiDetail passes every response to
 * the host and binds only its first entry. When the content HTML has at least three row blocks, it
 * is split into a question, analysis tags and an answer that starts hidden and is toggled by the
 * button.
 */
package com.talretix.tv.ui.myres.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.contract.ShitiDetailContract;
import com.talretix.tv.di.ShitiPresenter;
import com.talretix.tv.model.bean.BiaoQianInfo;
import com.talretix.tv.model.bean.MyResDetailShitiResponse;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jlatexmath.LaTexTextView;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResShitiFragment extends BaseFragment<ShitiPresenter> implements View.OnClickListener, ShitiDetailContract.View2 {

    private static final String ARG_PARAM1 = "shiti_wodeziyuanid";

    @BindView(R.id.tv_title) LaTexTextView tv_title;//标题
    @BindView(R.id.tv_tags) TagContainerLayout tv_tags;//标签
    @BindView(R.id.tv_label) TagContainerLayout tv_label;//标签
    @BindView(R.id.tv_laiyuan) TextView tv_laiyuan;//来源
    @BindView(R.id.tv_time) TextView tv_time;//时间
    @BindView(R.id.webview_content) LinearLayout webview_content;
    @BindView(R.id.tv_jiexi) TagContainerLayout tv_jiexi;
    @BindView(R.id.tv_question) LaTexTextView tv_question;//题目内容
    @BindView(R.id.tv_answer) LaTexTextView tv_answer;//答案
    @BindView(R.id.ll_answer) LinearLayout ll_answer;//答案父布局
    @BindView(R.id.tv_button) Button button_jiexi;

    private Listener listener;
    private BaseResultCallback host;
    private String resId;

    @OnClick public void onJieXiClick(View v) {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, so each click flips
        // the answer area between shown and gone.
        if (ll_answer.getVisibility() != View.VISIBLE) {
            ll_answer.setVisibility(View.VISIBLE);
        } else {
            ll_answer.setVisibility(View.GONE);
        }
    }

    int index = 0;

    /**
     * The id goes into the arguments Bundle so it survives fragment re-creation, and onCreate
     * reads it into resId.
     */
    public static ResShitiFragment newInstance(String param1) {
        ResShitiFragment fragment = new ResShitiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_PARAM1);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing fast means host is non-null when onShitiDetail runs. The message says the
        // activity must implement the callback.
        if (activity instanceof BaseResultCallback) {
            host = (BaseResultCallback) activity;
        } else {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_shiti;
    }

    @Override
    protected void initViews() {
        String yonghuId = App.getCachedUser().getYongHuId();
        // The loaded detail comes back through onShitiDetail, which binds it.
        presenter.loadQuestionDetail(yonghuId, resId);
    }

    /**
     * 绑定数据
     */
    private void bindEntity(MyResDetailShitiResponse response) {
        // Only the first entry is shown. onShitiDetail calls this only after checking that the
        // list is not empty.
        MyResDetailShitiResponse.MyShiTiResourceDetailEntity entity = response.getList().get(0);
        tv_title.setLatexText(entity.getBiaoTi(), null);

        List<String> tagContents = new ArrayList<>();
        // 学段
        if (entity.getXueDuan() != 0) {
            tagContents.add(App.getStageName(entity.getXueDuan()));
        }
        //年级
        if (entity.getNianJi() != 0) {
            tagContents.add(App.getGradeName(entity.getNianJi()));
        }
        //学科
        if (entity.getXueKe() != 0) {
            tagContents.add(App.getSubjectName(entity.getXueKe()));
        }
        tagContents.add("试题");
        tv_tags.setTags(tagContents);

        List<BiaoQianInfo> list = entity.getSuoShuBiaoQianList();
        // The belonging-label list is used, or the plain label list when it is empty. If both are
        // empty, tv_label keeps what it already showed.
        if (ListUtils.isEmpty(list)) {
            list = entity.getBiaoQian();
        }
        if (!ListUtils.isEmpty(list)) {
            String[] str = new String[list.size()];
            int m = 0;
            for (BiaoQianInfo info : list) {
                // Each tag uses the label name, or the plain name when the label name is null.
                str[m++] = info.getBiaoQianMingCheng() == null ? info.getMingCheng() : info.getBiaoQianMingCheng();
            }
            tv_label.setTags(Arrays.asList(str));
        }

        String laiyuan = "来源：" + entity.getZiYuanLaiYuan();
        tv_laiyuan.setText(laiyuan);
        tv_time.setText(entity.getChuangJianShiJian());
        String htmlIOS = entity.getShiTiNeiRong();

        // 内容分为题目、解析、答案三行时分别显示
        Elements elements = Jsoup.parse(htmlIOS).getElementsByClass("row");
        if (elements.size() >= 3) {
            String questionStr = elements.get(ShiTi_index_question).toString();
            Element jiexiElement = elements.get(ShiTi_index_jiexi);
            String answerStr = elements.get(ShiTi_index_answer).toString();

            tv_question.setLatexText(questionStr, null);
            // The analysis row is not shown as text. Instead, the text of each element with class
            // label inside it becomes one tag.
            Elements select = jiexiElement.getElementsByClass("label");
            List<String> list1 = new ArrayList<>();
            for (Element element : select) {
                String text = element.text();
                list1.add(text);
            }
            tv_jiexi.setTags(list1);
            tv_answer.setLatexText(answerStr, null);
            // The answer starts hidden and appears only through onJieXiClick.
            ll_answer.setVisibility(View.GONE);
        } else {
            // With fewer than three rows, the whole HTML is shown as the question and the answer
            // area's visibility is left as it was.
            tv_question.setLatexText(entity.getShiTiNeiRong(), null);
        }
    }

    /**
     * Positions in the parsed row list. The analysis row sits between the question and the answer.
     */
    private static final int ShiTi_index_question = 0;
    private static final int ShiTi_index_answer = 2;
    private static final int ShiTi_index_jiexi = 1;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {

    }

    public interface Listener {

    }

    @Override
    public void onShitiDetail(int page, String accessToken, MyResDetailShitiResponse response) {
        try {
            // The host is told before the checks, so it also receives empty responses.
            host.onResult(response);
            //判断空指针
            if (response.getList() == null) {
                return;
            }
            //判断列表是否为空
            if (response.getList().isEmpty()) {
                return;
            }
            bindEntity(response);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

}
