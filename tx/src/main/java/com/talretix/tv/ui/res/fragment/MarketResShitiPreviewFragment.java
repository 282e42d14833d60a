/*
 * Previews a single market resource of the 试题 kind. newInstance stores the resource id, onCreate
 * reads it, onAttach requires a MarketShitiCallback host, and initViews asks the presenter for the
 * preview. onQuestionPreview forwards each response to the host and, when its list is non-empty,
 * populateContent fills the title, tag chips, source, creation time and the body parsed as HTML
 * with Jsoup. The answer block starts hidden and button_jiexi toggles it; onDetach clears the host
 * reference.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talretix.tv.model.bean.MarketShitiPreviewResponse;
import com.talretix.tv.model.bean.ShitiDetail;
import com.talretix.tv.presenter2.MarketShitiPreviewPresenter;
import com.talretix.tv.resource.callback.QuestionPreviewContract;
import com.talretix.tv.ui.res.callback.MarketShitiCallback;

import java.util.ArrayList;
import java.util.List;

import org.jlatexmath.LaTexTextView;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MarketResShitiPreviewFragment extends BaseFragment<MarketShitiPreviewPresenter>
        implements View.OnClickListener, QuestionPreviewContract.Callback {
    private static final String ARG_SHITI_WODE_ZIYUAN_ID = "shiti_wodeziyuanid";

    @BindView(R.id.webview_content)
    LinearLayout webview_content;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private MarketShitiCallback listener;
    private ShitiPreviewCallback callback;
    @BindView(R.id.tv_label)
    TagContainerLayout tv_label;

    @BindView(R.id.tv_title)
    LaTexTextView tv_title;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;

    @BindView(R.id.tv_question)
    LaTexTextView tv_question;

    @BindView(R.id.tv_tags)
    TagContainerLayout tv_tags;
    @BindView(R.id.tv_answer)
    LaTexTextView tv_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.button_jiexi)
    Button button_jiexi;
    @BindView(R.id.tv_jiexi)
    TagContainerLayout tv_jiexi;

    int pageIndex = 0;
    /**
     * Any state but VISIBLE, including INVISIBLE, shows the answer; VISIBLE switches to GONE so
     * the block frees its layout space.
     */
    @OnClick(R.id.button_jiexi)
    public void onJieXiClick(View view){
        if(ll_answer.getVisibility()!=View.VISIBLE){
            ll_answer.setVisibility(View.VISIBLE);
        }else{
            ll_answer.setVisibility(View.GONE);
        }
    }

    private String resId;

    public static MarketResShitiPreviewFragment newInstance(String resId) {
        MarketResShitiPreviewFragment fragment = new MarketResShitiPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHITI_WODE_ZIYUAN_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments resId stays null and is still sent to loadShitiPreview.
        if (getArguments() != null) resId = getArguments().getString(ARG_SHITI_WODE_ZIYUAN_ID);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checked here so a wrong host fails at attach time instead of on the first response.
        if (!(activity instanceof MarketShitiCallback)) {
            throw new IllegalStateException(
                    activity.getClass().getName()
                            + " 必须实现 "
                            + MarketShitiCallback.class.getName());
        }
        listener = (MarketShitiCallback) activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_shiti;
    }

    @Override
    protected void initViews() {
        presenter.loadShitiPreview(resId);
    }

    private void populateContent(MarketShitiPreviewResponse resp) {
        // Only the first entry is shown; onQuestionPreview has already ruled out a null or empty
        // list.
        ShitiDetail s = resp.getList().get(0);

        tv_title.setLatexText(s.getBiaoTi(), null);

        // 标签
        List<String> l = new ArrayList<>();
        // Zero means the field is unset, so its tag is left out; e.g. stage 0, grade 3, subject 2
        // gives the grade name, the subject name and 试题.
        if (s.getXueDuan() != 0) l.add(App.getStageName(s.getXueDuan()));
        if (s.getNianJi() != 0) l.add(App.getGradeName(s.getNianJi()));
        if (s.getXueKe() != 0) l.add(App.getSubjectName(s.getXueKe()));
        // Always appended last, so the tag list is never empty.
        l.add("试题");
        tv_tags.setTags(l);

        // Source 0 is shown as the market; any other value is appended as its number, e.g. 5 gives
        // 来源：5.
        String laiyuan = s.getZiYuanLaiYuan() == 0 ? "来源：市场" : "来源：" + s.getZiYuanLaiYuan();
        tv_laiyuan.setText(laiyuan);
        tv_time.setText(s.getChuangJianShiJian());

        if (s.getShiTiJson() != null) {
            if (!TextUtils.isEmpty(s.getShiTiJson().getContent())) {
                Elements rows =
                        Jsoup.parse(s.getShiTiJson().getContent())
                                .getElementsByClass("row");
                // With three or more rows, row 0 is the question, row 1 holds the labels and row 2
                // the answer, and later rows are ignored; with fewer, the whole content becomes
                // the question and the answer views keep what they had.
                if (rows.size() >= 3) {
                    // toString yields the row's outer HTML, tag included, which setLatexText
                    // receives as is.
                    String question = rows.get(0).toString();
                    Element jiexi = rows.get(1);
                    String answer = rows.get(2).toString();
                    tv_question.setLatexText(question, null);
                    // 答案和解析
                    Elements labels=jiexi.getElementsByClass("label");
                    List<String> strings=new ArrayList<>();
                    for (Element e:labels) {
                        strings.add(e.text());
                    }
                    tv_jiexi.setTags(strings);
                    tv_answer.setLatexText(answer, null);
                    ll_answer.setVisibility(View.GONE);
                } else
                    tv_question.setLatexText(s.getShiTiJson().getContent(), null);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here means a response arriving after detach finds listener null.
        callback = null;
        listener = null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onQuestionPreview(int code, String msg, MarketShitiPreviewResponse resp) {
        try {
            listener.onResult(resp);
            if (resp.getList() == null || resp.getList().isEmpty()) return;
            populateContent(resp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public interface ShitiPreviewCallback {

    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }
}
