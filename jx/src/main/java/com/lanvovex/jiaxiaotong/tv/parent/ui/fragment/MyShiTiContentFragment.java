/*
 * Displays one question resource: its title, classification tags, label tags, source, creation
 * time, question body, explanation labels and an answer panel the user can toggle. newInstance
 * stores the detail result and the resource id as arguments, onCreate reads them back and
 * onCreateView binds the views. onActivityCreated then calls showDetail, once both the views and
 * the attached activity exist, and may offer an update dialog. The attached activity, held in
 * listener, is cast to Activity or Context for rendering and dialogs, so showDetail and the dialog
 * rely on onAttach having run.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiTiResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.TextRenderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyShiTiContentFragment extends BaseMyResourceDetailFragment {
    public static final String ARG_RESOURCEDETAILRESULT = "shiti_info";
    public static final String ARG_MYRESOURCEID = "shiti_wodeziyuanid";
    @BindView(R.id.webview_content)
    LinearLayout webview_content;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_label)
    TagContainerLayout tv_label;
    @BindView(R.id.tv_jiexi)
    TagContainerLayout tv_jiexi;
    @BindView(R.id.button_jiexi)
    Button button_jiexi;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.tv_tags)
    TagContainerLayout tv_tags;
    MyShiTiResourceDetailResult resultDetail;
    String myResourceId;
    OnShiTiInteractionListener listener;
    int index = 0;


    public MyShiTiContentFragment() {
    }

    public static MyShiTiContentFragment newInstance(MyShiTiResourceDetailResult resourceDetailResult, String myResourceId) {
        MyShiTiContentFragment fragment = new MyShiTiContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESOURCEDETAILRESULT, resourceDetailResult);
        args.putString(ARG_MYRESOURCEID, myResourceId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only the first entity of the result is shown, and the list must be non-empty. The
     * classification row adds stage, grade and subject names only for non-zero codes and always
     * ends with a fixed question tag. For example, stage 0, grade 3 and subject 2 give the grade
     * name, the subject name, then the fixed tag.
     */
    private void showDetail(MyShiTiResourceDetailResult info) {
        MyShiTiResourceDetailResult.MyShiTiResourceDetailEntity shitiInfo = info.getList().get(0);
        TextRenderUtil.renderer.render((Activity) listener, shitiInfo.getBiaoTi(), tv_title, 2f);
        List<String> tags = new ArrayList<String>();
        if (shitiInfo.getXueDuan() != 0) {
            tags.add(ResourceTypeUtils.getStageName(shitiInfo.getXueDuan()));
        }
        if (shitiInfo.getNianJi() != 0) {
            tags.add(ResourceTypeUtils.getGradeName(shitiInfo.getNianJi()));
        }
        if (shitiInfo.getXueKe() != 0) {
            tags.add(ResourceTypeUtils.getSubjectName(shitiInfo.getXueKe()));
        }
        tags.add("试题");
        tv_tags.setTags(tags);

        List<BiaoQianInfo> biaoQianList = shitiInfo.getSuoShuBiaoQianList();
        // Falls back to the second label list when the first is empty, so the first list is
        // preferred whenever it has entries.
        if (ListUtil.isEmpty(biaoQianList)) {
            biaoQianList = shitiInfo.getBiaoQian();
        }
        if (!ListUtil.isEmpty(biaoQianList)) {
            String[] tagList = new String[biaoQianList.size()];
            int num = 0;
            // Each label uses its getBiaoQianMingCheng name and falls back to getMingCheng only
            // when that is null. The array is sized to the list, so every slot is filled once.
            for (BiaoQianInfo biaoQian : biaoQianList) {
                tagList[num++] = biaoQian.getBiaoQianMingCheng() == null ? biaoQian.getMingCheng() : biaoQian.getBiaoQianMingCheng();
            }
            tv_label.setTags(Arrays.asList(tagList));
        }


        String laiyuan = "来源：";
        laiyuan += shitiInfo.getZiYuanLaiYuan();
        tv_laiyuan.setText(laiyuan);
        tv_time.setText(shitiInfo.getChuangJianShiJian());

        //now parse the html for renderer render
        String contents = shitiInfo.getShiTiNeiRong();
        // The content is expected to hold row elements in order: question, explanation, answer.
        // With at least three, the first is rendered as the question and the label texts inside
        // the second become the explanation tags. The third is rendered as the answer and the
        // answer panel starts hidden. Rows beyond the third are ignored.
        Document doc = Jsoup.parse(contents);
        Elements es = doc.select("row");
        if (es.size() >= 3) {
            String question = es.get(0).toString();
            Element jiexi = es.get(1);
            String anwser = es.get(2).toString();
            TextRenderUtil.renderer.render((Activity) listener, question, tv_question, 2f);
            Elements contentall = jiexi.select("label");
            List<String> tagArray = new ArrayList<>();
            for (Element e : contentall) {
                tagArray.add(e.text());
            }
            tv_jiexi.setTags(tagArray);
            TextRenderUtil.renderer.render((Activity) listener, anwser, tv_answer, 2f);
            ll_answer.setVisibility(View.GONE);

        } else {
            // With fewer than three rows, the whole content is rendered as the question and the
            // answer panel keeps its layout visibility.
            TextRenderUtil.renderer.render((Activity) listener, shitiInfo.getShiTiNeiRong(), tv_question, 2f);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Running here rather than in onCreate means the bound views and the listener already
        // exist. With no result argument, nothing is rendered and no dialog appears.
        if (resultDetail != null) {
            showDetail(resultDetail);
            // Uses the same update condition as the video fragment: the flag must equal 1 and the
            // market resource id must be non-null.
            if (resultDetail.getShiFouXuYaoGengXin() == 1 && resultDetail.getShiChangZiYuanId() != null) {
                new AlertDialogBuilder((Context) listener)
                        .setMessage("你获取的该资源在市场资源重新发布了，是否立即更新？")
                        .setPositiveButton("确定", new ShiTiConfirmListener(this)
                        )
                        .setNegativeButton("取消", new ShiTiCancelListener(this)
                        )
                        .create()
                        .show();
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity lacking OnShiTiInteractionListener fails at attach time, before any
        // rendering casts listener to Activity.
        if (activity instanceof OnShiTiInteractionListener) {
            listener = (OnShiTiInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resultDetail = (MyShiTiResourceDetailResult) getArguments().getSerializable(ARG_RESOURCEDETAILRESULT);
            myResourceId = getArguments().getString(ARG_MYRESOURCEID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130968714, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.button_jiexi)
    public void onJieXiClick(View view) {
        // Toggles the answer panel. Any non-visible state, including INVISIBLE, becomes VISIBLE,
        // and a visible panel becomes GONE.
        if (ll_answer.getVisibility() != View.VISIBLE) {
            ll_answer.setVisibility(View.VISIBLE);
        } else {
            ll_answer.setVisibility(View.GONE);
        }
    }
}
