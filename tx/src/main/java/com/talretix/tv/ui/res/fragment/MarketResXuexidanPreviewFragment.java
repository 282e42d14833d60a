/*
 * Loads one study guide by resource id through the presenter, then shows it as a vertical list of
 * views built in code. On a successful load, the directory entries are sorted by their order value
 * and flattened depth-first into parent-linked FileBean items. Numbered section titles, notes,
 * images and link rows for each top-level section and its direct children are then added to the
 * container. Each clickable attachment view carries a ResourceTag, and onClick routes it by
 * extension and type to an audio player, a browser, a video player, a deep link, or
 * download-then-open. The host activity must implement BaseResultCallback and is passed every
 * detail response.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.FileBean;
import com.talretix.tv.model.bean.FuJianInfo;
import com.talretix.tv.model.bean.MuLuInfo;
import com.talretix.tv.model.bean.MyResDetailXuexidan;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.model.download.DownloadErrorInfo;
import com.talretix.tv.presenter2.StudyDetailPresenter;
import com.talretix.tv.resource.callback.StudyGuideDetailContract;
import com.talretix.tv.ui.common.activity.DownloadActivity;
import com.talretix.tv.ui.common.activity.H5DocActivity;
import com.talretix.tv.ui.common.activity.MP3Player;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.FileOpener;
import com.talretix.tv.util.FileUtils;
import com.talretix.tv.util.HtmlUtil;
import com.talretix.tv.util.MuLuTreeUtil;
import com.talretix.tv.util.SdCardUtil;
import com.talretix.tv.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jlatexmath.LaTexTextView;

/**
 * 预览学习单
 */
public class MarketResXuexidanPreviewFragment extends BaseFragment<StudyDetailPresenter>
        implements View.OnClickListener, StudyGuideDetailContract.Callback {

    /**
     * Bundle key that newInstance writes the resource id under and onCreate reads it back from.
     */
    private static final String ARG_RES_ID = "ARG_RES_ID";
    /**
     * Receives every view that renderContent builds; onDetailLoaded makes it visible once content
     * has been appended.
     */
    @BindView(R.id.view_container)
    LinearLayout view_container;

    /**
     * Stays null when the fragment has no arguments, and is passed unchanged to loadDetail.
     */
    private String resId;//资源Id
    private MyResDetailXuexidan detail;//详情
    private LayoutInflater inflater;
    //资源树结构
    private List<FileBean> items = new ArrayList<>();
    /**
     * The host activity, cast in onAttach after the type check; it receives each detail response
     * whatever the result code.
     */
    private BaseResultCallback callback;
    /**
     * URLs that already have a download-completion subscription. Entries are never removed, so
     * each URL is subscribed at most once for the life of this fragment.
     */
    private final Set<String> subscribedDownloadUrls = new HashSet<>();

    /**
     * Factory that stores the resource id in the arguments, so onCreate can restore it after the
     * fragment is recreated.
     */
    public static MarketResXuexidanPreviewFragment newInstance(String resId) {
        MarketResXuexidanPreviewFragment fragment = new MarketResXuexidanPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_RES_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because renderContent runs later, from the presenter callback, and inflates every
        // row with this inflater.
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time if the host cannot take results, instead of failing later in
        // onStudyGuideDetail.
        if (!(activity instanceof BaseResultCallback)) {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
        callback = (BaseResultCallback) activity;
    }

    @Override
    public void onDestroy() {
        // Disposes subscriptions bound with withBound(this) in openResource, so download events no
        // longer reach this fragment after it is destroyed.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_market_res_xuexidan;
    }

    @Override
    protected void initViews() {
        // Starts the detail request; the result comes back through onStudyGuideDetail.
        presenter.loadDetail(resId);
    }

    @Override
    public void onStudyGuideDetail(int resultCode, String msg, MyResDetailXuexidanResponse response) {
        // Only result code 1 renders content. The host callback below runs for every code.
        if (resultCode == 1) {
            onDetailLoaded(response);
        }
        callback.onResult(response);
    }

    private void onDetailLoaded(MyResDetailXuexidanResponse response) {
        // Expects a non-empty list and uses only its first entry.
        detail = response.getList().get(0);
        sortAndRender(detail);
        //更新
        if (detail.getShiFouXuYaoGengXin() == 1 && detail.getShiChangZiYuanId() != null) {
        }
        // The container is shown only after rendering, so it never appears half built.
        view_container.setVisibility(View.VISIBLE);
    }

    private void sortAndRender(MyResDetailXuexidan detail) {
        // The sort below works on this list in place, so the detail's own directory list is
        // reordered too.
        List<MuLuInfo> muLuInfoList = detail.getMuLu();
        //排序
        Collections.sort(muLuInfoList, new Comparator<MuLuInfo>() {
            @Override
            public int compare(MuLuInfo entity, MuLuInfo entity2) {
                return compareByShunXu(entity, entity2);
            }

            //按照顺序排序
            public int compareByShunXu(MuLuInfo entity, MuLuInfo entity2) {
                // Ascending by ShunXu. For example, 3 against 1 gives 1, 1 against 3 gives -1, and
                // equal values fall through to their difference, which is 0.
                return entity.getShunXu() > entity2.getShunXu() ? 1 : (entity.getShunXu() < entity2
                        .getShunXu() ? -1 : entity.getShunXu() - entity2.getShunXu());
            }
        });
        //条目树结构
        buildTopItems(muLuInfoList);
        // Rendering reads the same sorted list that buildTopItems just walked.
        renderContent(detail, muLuInfoList);
    }

    //构造树结构
    private void buildTopItems(List<MuLuInfo> muLuList) {
        // With no root found, nothing is added to items.
        MuLuInfo current = MuLuTreeUtil.findRoot(muLuList);
        if (current != null) {
            List<MuLuInfo> group = MuLuTreeUtil.findChildren(muLuList, current.getXueXiDanMuLuId());
            int index1 = 0;
            for (MuLuInfo son : group) {
                // Ids are 1-based positions in items, and top-level entries use parent id 0. For
                // example, a first section gets id 1, its child gets id 2, and the next section
                // gets the next free size+1.
                int id = items.size() + 1;
                FileBean<MuLuInfo> fileBean = new FileBean<MuLuInfo>(id, 0, son.getMingCheng(), son);
                // Only top-level entries record their position among siblings.
                son.setChildPositionInParent(index1);
                items.add(fileBean);
                // Depth-first recursion, so each subtree follows its parent directly in items and
                // its ids come before the next sibling's.
                addChildItems(muLuList, son, id);
                index1++;
            }
        }
    }

    //根据父节点添加子节点
    private void addChildItems(List<MuLuInfo> muLuList, MuLuInfo parent, int parentId) {
        // Recurses on each child with its new id as parent, down to any depth; the recursion stops
        // where findChildren returns no children.
        List<MuLuInfo> muLuList1 = MuLuTreeUtil.findChildren(muLuList, parent.getXueXiDanMuLuId());
        for (MuLuInfo son : muLuList1) {
            int id = items.size() + 1;
            FileBean<MuLuInfo> fileBean = new FileBean<MuLuInfo>(id, parentId, son.getMingCheng(), son);
            items.add(fileBean);
            addChildItems(muLuList, son, id);
        }
    }


    //添加目录内容
    private StringBuffer renderContent(MyResDetailXuexidan detail, List<MuLuInfo> muLuList) {
        StringBuffer sb = new StringBuffer();
        MuLuInfo current = MuLuTreeUtil.findRoot(muLuList);
        List<MuLuInfo> group;
        // With no root, the loop body never runs, and only the focus step at the end applies.
        if (current == null) {
            group = new ArrayList<>();
        } else {
            group = MuLuTreeUtil.findChildren(muLuList, current.getXueXiDanMuLuId());
        }
        int size = group.size();
        int index = 0;
        View viewDashLine;
        LaTexTextView tv_title;
        LaTexTextView tv_beizhu;
        ImageView iv_image;//图片
        LaTexTextView tvResourceLink;//资源链接
        ImageView iconType;//资源type
        for (final MuLuInfo bean : group) {
            // Puts a dashed separator before every section after the first numbered one. Because
            // index grows only when a title is drawn, an untitled leading section gets no
            // separator after it.
            if (index != 0 && index < size) {
                viewDashLine = inflater.inflate(R.layout.view_xuexidan_dashline, null);
                view_container.addView(viewDashLine);
            }

            if (bean.getMingCheng() != null) {
                View viewTitle = inflater.inflate(R.layout.view_xuexidan_title, null);
                tv_title = (LaTexTextView) viewTitle.findViewById(R.id.tv_title);
                // Numbers titles in order, giving "1、 A", "2、 B" and so on. A section with a null
                // name gets no title and does not use up a number.
                tv_title.setLatexText((++index) + "、 " + bean.getMingCheng(),null);
                view_container.addView(viewTitle);
            }

            if (!TextUtils.isEmpty(bean.getBeiZhu())) {
                View viewBeiZhu = inflater.inflate(R.layout.view_xuexidan_beizhu, null);
                tv_beizhu = (LaTexTextView) viewBeiZhu.findViewById(R.id.tv_beizhu);
                // The note is formatted by HtmlUtil before LaTeX rendering; sub-section notes use
                // the same call.
                tv_beizhu.setLatexText(HtmlUtil.formatHtml(bean.getBeiZhu(),480),null);
                view_container.addView(viewBeiZhu);
            }

            // Only one level below each top-level section is drawn. Deeper descendants are in
            // items but get no views here.
            List<MuLuInfo> subGroup = MuLuTreeUtil.findChildren(muLuList, bean.getXueXiDanMuLuId());
            if (subGroup != null && subGroup.size() != 0) {
                for (MuLuInfo subBean : subGroup) {
                    if (!TextUtils.isEmpty(subBean.getMingCheng())) {
                        View viewSubTitle = inflater.inflate(R.layout.view_xuexidan_title_sub, null);
                        ((LaTexTextView) viewSubTitle.findViewById(R.id.tv_title)).setLatexText(subBean.getMingCheng(),null);
                        view_container.addView(viewSubTitle);
                    }
                    if (!TextUtils.isEmpty(subBean.getBeiZhu())) {
                        View viewBeiZhu = inflater.inflate(R.layout.view_xuexidan_beizhu, null);
                        tv_beizhu = (LaTexTextView) viewBeiZhu.findViewById(R.id.tv_beizhu);
                        tv_beizhu.setLatexText(HtmlUtil.formatHtml(subBean.getBeiZhu(),480),null);
                        view_container.addView(viewBeiZhu);
                    }
                    // Attachment kind is chosen first by file extension, then by LeiXing. An image
                    // extension wins over any type, LeiXing 6 is an external link, and type 2 and
                    // all other types get the same resource-link row.
                    for (FuJianInfo bb : subBean.getFuJian()) {
                        if (FileUtils.isImageFile(bb.getTuoZhanMing())) {//图片
                            View viewImage = inflater.inflate(R.layout.view_xuexidan_image, null);
                            iv_image = (ImageView) viewImage.findViewById(R.id.iv_image);
                            GlideImageLoader.displayWithPlaceholder(this,bb.getZiYuanLuJing(), iv_image, R.drawable.shape_transparent);
                            view_container.addView(viewImage);
                            // Image tags use FuJianId as id, while resource-link tags use
                            // KaoLaZiYuanId.
                            viewImage.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getFuJianId(),bb));
                            viewImage.setOnClickListener(this);
                        } else if (bb.getLeiXing() == 2) {
                            View viewResourceLink = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            viewResourceLink.setFocusable(true);
                            tvResourceLink = (LaTexTextView) viewResourceLink.findViewById(R.id.tv_resource_link);
                            iconType = (ImageView) viewResourceLink.findViewById(R.id.icon_type);
                            tvResourceLink.setLatexText(bb.getBiaoTi(),null);
                            iconType.setImageResource(FileIconUtils.getFileIconResource(bb.getLeiXing(), bb.getTuoZhanMing()));
                            tvResourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                            tvResourceLink.getPaint().setAntiAlias(true);//抗锯齿
                            view_container.addView(viewResourceLink);
                            viewResourceLink.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getKaoLaZiYuanId(),bb));
                            viewResourceLink.setOnClickListener(this);
                        } else if (bb.getLeiXing() == 6) {
                            View viewOutLink = inflater.inflate(R.layout.view_xuexidan_outlink, null);
                            viewOutLink.setFocusable(true);
                            LaTexTextView tv_outline = (LaTexTextView) viewOutLink.findViewById(R.id.tv_outline);
                            tv_outline.setLatexText(bb.getBiaoTi(),null);
                            view_container.addView(viewOutLink);
                            //添加下划线
                            tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                            tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                            // External links keep WaiBuLianJieUrl as the tag URL instead of
                            // ZiYuanLuJing.
                            viewOutLink.setTag(new ResourceTag(bb.getWaiBuLianJieUrl(), bb.getBiaoTi(), bb.getLeiXing(), bb.getFuJianId(),bb));
                            viewOutLink.setOnClickListener(this);
                        }else {
                            View viewResourceLink = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            viewResourceLink.setFocusable(true);
                            tvResourceLink = (LaTexTextView) viewResourceLink.findViewById(R.id.tv_resource_link);
                            iconType = (ImageView) viewResourceLink.findViewById(R.id.icon_type);
                            tvResourceLink.setLatexText(bb.getBiaoTi(),null);
                            iconType.setImageResource(FileIconUtils.getFileIconResource(bb.getLeiXing(), bb.getTuoZhanMing()));
                            tvResourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                            tvResourceLink.getPaint().setAntiAlias(true);//抗锯齿
                            view_container.addView(viewResourceLink);
                            viewResourceLink.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getKaoLaZiYuanId(),bb));
                            viewResourceLink.setOnClickListener(this);
                        }
                    }
                }
            }
            // A section's own attachments come after all of its sub-sections' content.
            for (FuJianInfo bb : bean.getFuJian()) {
                if (FileUtils.isImageFile(bb.getTuoZhanMing())) {//图片
                    View viewImage = inflater.inflate(R.layout.view_xuexidan_image, null);
                    iv_image = (ImageView) viewImage.findViewById(R.id.iv_image);
                    GlideImageLoader.displayWithPlaceholder(this,bb.getZiYuanLuJing(), iv_image, R.drawable.shape_transparent);
                    view_container.addView(viewImage);
                    viewImage.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getFuJianId(),bb));
                    viewImage.setOnClickListener(this);
                    continue;
                } else if (bb.getLeiXing() == 2) {
                    View viewResourceLink = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    viewResourceLink.setFocusable(true);
                    tvResourceLink = (LaTexTextView) viewResourceLink.findViewById(R.id.tv_resource_link);
                    iconType = (ImageView) viewResourceLink.findViewById(R.id.icon_type);
                    tvResourceLink.setLatexText(bb.getBiaoTi(),null);
                    iconType.setImageResource(FileIconUtils.getFileIconResource(bb.getLeiXing(), bb.getTuoZhanMing()));
                    tvResourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tvResourceLink.getPaint().setAntiAlias(true);//抗锯齿
                    view_container.addView(viewResourceLink);
                    viewResourceLink.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getKaoLaZiYuanId(),bb));
                    viewResourceLink.setOnClickListener(this);
                    continue;
                } else if (bb.getLeiXing() == 6) {//外部链接
                    View viewOutLink = inflater.inflate(R.layout.view_xuexidan_outlink, null);
                    viewOutLink.setFocusable(true);
                    LaTexTextView tv_outline = (LaTexTextView) viewOutLink.findViewById(R.id.tv_outline);
                    tv_outline.setLatexText(bb.getBiaoTi(),null);
                    view_container.addView(viewOutLink);
                    //添加下划线
                    tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                    viewOutLink.setTag(new ResourceTag(bb.getWaiBuLianJieUrl(), bb.getBiaoTi(), bb.getLeiXing(), bb.getFuJianId(),bb));
                    viewOutLink.setOnClickListener(this);
                } else {//其他资源
                    View viewResourceLink = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    viewResourceLink.setFocusable(true);
                    tvResourceLink = (LaTexTextView) viewResourceLink.findViewById(R.id.tv_resource_link);
                    iconType = (ImageView) viewResourceLink.findViewById(R.id.icon_type);
                    iconType.setImageResource(FileIconUtils.getFileIconResource(bb.getLeiXing(), bb.getTuoZhanMing()));
                    tvResourceLink.setLatexText(bb.getBiaoTi(),null);
                    tvResourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tvResourceLink.getPaint().setAntiAlias(true);//抗锯齿
                    view_container.addView(viewResourceLink);
                    viewResourceLink.setTag(new ResourceTag(bb.getZiYuanLuJing(), bb.getBiaoTi(), bb.getLeiXing(), bb.getKaoLaZiYuanId(),bb));
                    viewResourceLink.setOnClickListener(this);
                }
            }
        }

        //第一个获得焦点
        if (view_container.getChildCount() > 0) {
            // Gives D-pad focus a starting point at the first view; link rows are made focusable
            // one by one above.
            view_container.getChildAt(0).setFocusable(true);
        }
        return sb;
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener in renderContent carries a ResourceTag.
        ResourceTag tag = (ResourceTag) v.getTag();
        String postfix=tag.info.getTuoZhanMing();
        String url = tag.url;//资源路径
        String title = tag.title;//资源名称
        int type = tag.type;//资源类型
        Log.e("预览学习单", "url=" + url + ", name =" + title + ", type =" + type + ", id =" + tag.id);
        // The extension is checked before the type, so clicking an image does nothing, and an
        // audio file plays whatever its type.
        if(FileUtils.isImageFile(postfix)){

        }else  if (FileUtils.isAudioFile(postfix)) {
            playAudio(title, url);
        } else if (type == 6) {
            String httpurl = url;
            if (!httpurl.startsWith("http")) {
                httpurl = "http://" + httpurl;
            }
            Uri content_url = Uri.parse(httpurl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Targets one specific browser activity by class name; where it is absent, the system
            // chooses a handler.
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            intent.setData(content_url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Clears the explicit component so the system can resolve any activity that
                // handles the VIEW intent for this URI.
                intent.setComponent(null);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    Log.e("预览学习单", "no activity for url=" + httpurl, e2);
                }
            }
        } else if (App.isVideo(type)) {
            NiceVideoPlayerActivityCommon.start(activity, url, title);
        } else if (App.isLessonPlan(type) || App.isCourseware(type)) {
            openResource(url, tag);
        } else if (App.isQuestion(type) || App.isExamPaper(type)
                || App.isStudyGuide(type) || App.isOtherType(type)) {
            //跳转到预览详情页面
            String resId = tag.info.getKaoLaZiYuanId();//资源id
            String schemes="kocalcontent://marketRes/preview?ziyuanid=" + resId + "&resType=" + type;
            if ((type==3) ||(type==4)|| (type==5)) {
                schemes="kocalcontent://marketResTwo/preview?ziyuanid=" + resId + "&resType=" + type;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(schemes));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Any type not matched above takes the download-then-open path.
            openResource(url, tag);
        }
    }

    private void openResource(final String url, ResourceTag tag) {
        // Without mounted external storage, nothing is downloaded or opened; only a toast is
        // shown.
        if (!SdCardUtil.isSdCardMounted()) {
            ToastUtils.show2("未安装SD卡，无法下载");
        } else {
            // The cache file name is FuJianId plus extension, so FuJianId 42 with extension pdf
            // gives 42.pdf. An existing file opens directly, with no download.
            final String fileName = tag.info.getFuJianId() + "." + tag.info.getTuoZhanMing();
            final File file = new File(App.getCacheDirectory(), fileName);
            final boolean h5 = tag.info.isH5Doc();
            if (file.exists()) {
                openLocalFile(file, h5);
            } else {
                // Only the first press for a URL subscribes, so the file opens once.
                if (subscribedDownloadUrls.add(url)) {
                    com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadErrorInfo.class)
                            .withBound(this)
                            .subscribe(new Consumer<DownloadErrorInfo>() {

                                @Override
                                public void accept(DownloadErrorInfo o) throws Exception {
                                    onDownloadEvent(o);
                                }

                                public void onDownloadEvent(DownloadErrorInfo info) {
                                    // The bus carries completions for all downloads. Only code 1
                                    // with a matching URL opens a file, and other codes are
                                    // ignored.
                                    if (info.code == 1) {
                                        com.open.androidtvwidget.utils.OPENLOG.D("下载完成!");
                                        Log.i("预览学习单", "下载完成,\nurl1=" + url + ",\nurl2=" + info.downloadInfo.getUrl() + ",\nsavepath=" + info.downloadInfo.getFilePath());
                                        if (url.equals(info.downloadInfo.getUrl())) {
                                            // The h5 flag and URL are those captured when this URL
                                            // was first subscribed.
                                            openLocalFile(new File(info.downloadInfo.getFilePath()), h5);
                                        }
                                    }
                                }
                            });
                }
                // The download screen opens on every press that finds no cached file, even when a
                // subscription for the URL already exists.
                startActivity(new Intent(context, DownloadActivity.class)
                        .putExtra("filename", fileName).putExtra("url", url));
            }
        }
    }

    private void openLocalFile(File file, boolean isH5) {
        // H5 documents open in H5DocActivity by absolute path; any other file goes to FileOpener.
        if (isH5) {
            startActivity(new Intent(activity, H5DocActivity.class)
                    .putExtra("H5_FILE_PATH", file.getAbsolutePath()));
        } else {
            FileOpener.openFile(activity, file);
        }
    }

    private void playAudio(String title, String url) {
        // Streams by URL in the audio player; no local copy is made here.
        startActivity(new Intent(context, MP3Player.class)
                .putExtra("title", title).putExtra("url", url));
    }

    /**
     * Data attached to each clickable view. onClick mainly reads url, title, type and info, and id
     * is FuJianId or KaoLaZiYuanId depending on the row kind.
     */
    private static final class ResourceTag {
        final String url;
        final String title;
        final int type;
        final String id;
        final FuJianInfo info;

        ResourceTag(String url, String title, int type, String id,FuJianInfo info) {
            this.url = url;
            this.title = title;
            this.type = type;
            this.id = id;
            this.info=info;
        }
    }

}
