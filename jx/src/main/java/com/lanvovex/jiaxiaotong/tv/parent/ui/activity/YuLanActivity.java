/*
 * onCreate finds the pager and the page counter, then calls initData. initData reads the two
 * extras, shows the title, and requests the market preview from the path chosen by the resource
 * type. The JSON reply goes as text to showPreview, which checks for success, builds a fresh pager
 * adapter and fills it by type. addQuestions adds one page per question and switches on page
 * tracking. onPageSelected keeps currentPage and the counter in step with the pager, and onDestroy
 * cancels the pending request.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.RequestSubscription;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyJiaoAnResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiPinResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyXueXidanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ShiChangZiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ShiJuanPagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyJiaoAnContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyKeJianContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiPinResourceContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyXueXiDanContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnFragmentInteractionListener2;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnJiaoAnContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnKeJianContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnResourcePlayListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnXueXiDanContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.YuLanShiJuanOtherFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import org.json.JSONException;

/**
 * 资源预览: a market resource as it shows before it is gotten (extras "Resource", the resource, and
 * "Resource_extra", its details). An exam paper pages through the questions its preview holds (the
 * first three), leaving a page stops its audio; a lesson plan, courseware, video or study sheet shows
 * the content "my resources" shows for its type, a question its page as a courseware's document.
 */
public class YuLanActivity extends BaseActivity implements OnFragmentInteractionListener2,
        OnJiaoAnContentListener, OnKeJianContentListener, OnResourcePlayListener, OnXueXiDanContentListener,
        ViewPager.OnPageChangeListener {

    private ViewPager viewpager;
    private TextView pageText;
    /**
     * Replaced on every showPreview; onPageSelected reads the pages and the page count from it.
     */
    private ShiJuanPagerAdapter pagerAdapter;
    private ResourceResult.ResourceEntity resource;
    /**
     * The pending preview request, cancelled in onDestroy.
     */
    private RequestSubscription request;
    /**
     * The question page selected last, whose audio is stopped when another page is selected; null
     * before the first selection.
     */
    private YuLanShiJuanOtherFragment currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulan);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        pageText = (TextView) findViewById(R.id.talretix);
        // initData runs after the views are found, because handling the reply fills viewpager and
        // pageText.
        initData();
    }

    @Override
    protected void initData() {
        // Both extras are required: the resource supplies the market id and the detail supplies
        // the title and type, and a missing one throws on first use.
        resource = (ResourceResult.ResourceEntity) getIntent().getSerializableExtra("Resource");
        ShiChangZiYuanXiangQingResult.ResourceDetailEntity detail =
                (ShiChangZiYuanXiangQingResult.ResourceDetailEntity) getIntent().getSerializableExtra("Resource_extra");
        ((TextView) findViewById(R.id.title)).setText(detail.getZiYuanBiaoTi());
        // Declared final so the anonymous callback below can capture it.
        final int type = detail.getZiYuanLeiXing();
        // The preview arrives as a fastjson JSONObject and is turned back into text, so
        // showPreview can parse it with either fastjson or org.json.
        request = new RequestSubscription(BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .getMarketPreview(path(type), resource.getShiChangZiYuanId()),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        showPreview(type, res.toJSONString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast, and the pager is left without an
                        // adapter.
                        ToastUtil.show(YuLanActivity.this, e.getMessage());
                    }
                }));
    }

    /** Lesson plans, courseware and questions share the document call. */
    static String path(int type) {
        // Any type not matched by these three checks falls through to the document path, unknown
        // types included.
        if (ResourceTypeUtils.isShiJuan(type)) return Urls.MARKET_SHIJUAN_PREVIEW;
        if (ResourceTypeUtils.isShiPin(type)) return Urls.MARKET_SHIPIN_PREVIEW;
        if (ResourceTypeUtils.isXueXiDan(type)) return Urls.MARKET_XUEXIDAN_PREVIEW;
        return Urls.MARKET_JIAOAN_PREVIEW;
    }

    /** One page per question of an exam paper, else the one content page of the type. */
    void showPreview(int type, String data) {
        // BaseResult reads only the shared success flag and message, so a failure is caught before
        // any type-specific parse.
        BaseResult base = JSON.parseObject(data, BaseResult.class);
        if (!base.isSucceed()) {
            ToastUtil.show(this, base.getMessage());
            return;
        }
        // A new adapter is built each time, so a repeated reply replaces the pages instead of
        // adding to them.
        pagerAdapter = new ShiJuanPagerAdapter(getSupportFragmentManager());
        String id = resource.getShiChangZiYuanId();
        if (ResourceTypeUtils.isShiJuan(type)) {
            MyShiJuanResourceDetailResult result = new MyShiJuanResourceDetailResult();
            try {
                // The exam paper is parsed with org.json through the result's own parseObject; a
                // parse error shows a toast and returns before setAdapter, leaving the pager
                // unchanged.
                result.parseObject(new org.json.JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(this, e.getMessage());
                return;
            }
            addQuestions(result);
        } else if (ResourceTypeUtils.isShiPin(type)) {
            MyShiPinResourceDetailResult result = JSON.parseObject(data, MyShiPinResourceDetailResult.class);
            // An empty list adds no page, but the empty adapter is still set below.
            if (!ListUtil.isEmpty(result.getList())) {
                pagerAdapter.addFragment(MyShiPinResourceContentFragment.newInstance(result, id), "");
            }
        } else if (ResourceTypeUtils.isXueXiDan(type)) {
            MyXueXidanResourceDetailResult result = JSON.parseObject(data, MyXueXidanResourceDetailResult.class);
            if (!ListUtil.isEmpty(result.getList())) {
                // Only the first study sheet in the list is shown.
                pagerAdapter.addFragment(MyXueXiDanContentFragment.newInstance(result.getList().get(0), id), "");
            }
        } else if (ResourceTypeUtils.isJiaoAn(type) || ResourceTypeUtils.isKeJian(type) || ResourceTypeUtils.isShiTi(type)) {
            MyJiaoAnResourceDetailResult result = JSON.parseObject(data, MyJiaoAnResourceDetailResult.class);
            if (!ListUtil.isEmpty(result.getList())) {
                // a preview has no copy of its own: the document is kept under the market id
                result.getList().get(0).setWoDeZiYuanId(id);
                // Lesson plans get the lesson plan page; courseware and questions share the
                // courseware page.
                pagerAdapter.addFragment(ResourceTypeUtils.isJiaoAn(type) ? MyJiaoAnContentFragment.newInstance(result)
                        : MyKeJianContentFragment.newInstance(result), "");
            }
        }
        // Runs for every type that parsed successfully, including when no page was added, such as
        // for a type that matched none of the checks.
        viewpager.setAdapter(pagerAdapter);
    }

    private void addQuestions(MyShiJuanResourceDetailResult result) {
        // A missing or empty question list adds no pages and leaves page tracking off.
        if (result.getShiJuanList() == null || ListUtil.isEmpty(result.getShiJuanList().getList())) return;
        // The answer state comes from the first entry of the paper's top-level list, or 0 when
        // that list is empty, and every page gets the same value.
        int daTiZhuangTai = ListUtil.isEmpty(result.getList()) ? 0 : result.getList().get(0).getShiJuanDaTiZhuangTai();
        // One audio path for the whole paper, handed to each page.
        String audioPath = result.getShiJuanList().getAudioPath();
        // i numbers the questions across all blocks without restarting at block boundaries.
        // Example: blocks of 2 and 3 questions give pages 0 to 4.
        int i = 0;
        for (MyShiJuanResourceDetailResult.ShiJuanTiMuListDetail block : result.getShiJuanList().getList()) {
            // A block with no questions is skipped without using up a number.
            if (ListUtil.isEmpty(block.getTimu())) continue;
            for (MyShiJuanResourceDetailResult.ShiJuanTiMuInfo info : block.getTimu()) {
                pagerAdapter.addFragment(YuLanShiJuanOtherFragment.newInstance(info, i++, daTiZhuangTai, audioPath),
                        info.getTypeName());
            }
        }
        // When every block was empty there is no page 0 to select, so tracking is not switched on.
        if (i == 0) return;
        // Only exam papers listen for page changes, because onPageSelected casts every page to the
        // question fragment.
        viewpager.addOnPageChangeListener(this);
        // Called directly so the counter and currentPage are set for the first page before any
        // swipe.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stops the previous question's audio so it does not keep playing on the new page.
        if (currentPage != null) currentPage.stopAudio();
        // The cast holds because this listener is added only when every page is a question page.
        currentPage = (YuLanShiJuanOtherFragment) pagerAdapter.getItem(position);
        // The counter is 1-based: position 0 of 5 pages shows 1/5.
        pageText.setText((position + 1) + "/" + pagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request keeps its reply from reaching this finished screen.
        if (request != null) request.cancel();
    }
}
