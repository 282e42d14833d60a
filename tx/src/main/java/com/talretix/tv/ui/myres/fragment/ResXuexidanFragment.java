/*
 * Fetches one study-sheet detail through the presenter once views are set up, then flattens its
 * catalog tree into FileBean entries and inflates a view for each rendered catalog title, remark
 * and attachment into view_container. Each attachment view carries a ViewTag, and onClick picks a
 * handler from the attachment's extension and type: audio player, browser, video player,
 * download-and-open, or a deep-link intent. Downloads are tracked over RxBus, where a
 * DownloadEventConsumer, added once per URL, opens the saved file if the fragment still exists.
 * The host activity must implement BaseResultCallback, which receives every detail response.
 */
package com.talretix.tv.ui.myres.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.talretix.tv.contract.XuexidanDetailContract;
import com.talretix.tv.di.XuexidanPresenter;
import com.talretix.tv.model.bean.FileBean;
import com.talretix.tv.model.bean.FuJianInfo;
import com.talretix.tv.model.bean.MuLuInfo;
import com.talretix.tv.model.bean.MyResDetailXuexidan;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.model.download.DownloadErrorInfo;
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
import com.talretix.tv.util.okhttp.DownloadInfo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jlatexmath.LaTexTextView;

/**
 * Acts as the presenter's View2 callback target and as the single click listener shared by all
 * attachment views built in buildViews.
 */
public class ResXuexidanFragment extends BaseFragment<XuexidanPresenter> implements View.OnClickListener, XuexidanDetailContract.View2 {

    /**
     * Depth-first flattening of the catalog tree; an entry's id is its 1-based position in this
     * list when it was added, and a pId of 0 marks a top-level entry.
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    /**
     * Set in onAttach; onXuexidanDetail calls it without a null check, so attach must have
     * happened first.
     */
    private BaseResultCallback listener;
    @BindView(R.id.view_container)
    LinearLayout view_container;//整个页面容器
    /**
     * Stays null when the fragment was created without arguments, and is then passed as-is to the
     * presenter.
     */
    private String resId;
    private MyResDetailXuexidan detail;
    /**
     * Captured in onCreateView so buildViews can inflate rows later; buildViews would fail if
     * called before onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * URLs that already have a DownloadEventConsumer; Set.add returns false for a repeat URL,
     * which prevents a second consumer and a duplicate file open.
     */
    private final Set<String> subscribedDownloadUrls = new HashSet<>();

    /**
     * The id goes into the arguments bundle under "ARG_RES_ID", which onCreate reads back, so it
     * survives fragment re-creation.
     */
    public static ResXuexidanFragment newInstance(String resId) {
        ResXuexidanFragment fragment = new ResXuexidanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_RES_ID", resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString("ARG_RES_ID");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time surfaces a missing callback immediately instead of as a null
        // listener when the detail response arrives.
        if (activity instanceof BaseResultCallback) {
            listener = (BaseResultCallback) activity;
        } else {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscriptions registered with withBound(this) in downloadAndOpen, so
        // no consumer keeps receiving download events after the fragment is gone.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    protected void initViews2() {
        // Fills the presenter field that initViews relies on.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_xuexidan;
    }

    @Override
    protected void initViews() {
        // Requires a cached user; a null user would throw here before any request is made.
        String yongHuId = App.getCachedUser().getYongHuId();
        presenter.loadStudySheetDetail(yongHuId, resId);
    }

    @Override
    public void onXuexidanDetail(int code, String msg, MyResDetailXuexidanResponse response) {
        // Only code 1 renders content, but the listener is told about every response, including
        // failures.
        if (code == 1) {
            showDetail(response);
        }
        listener.onResult(response);
    }

    private void showDetail(MyResDetailXuexidanResponse response) {
        // Only the first element is shown; an empty list would throw IndexOutOfBoundsException.
        detail = response.getList().get(0);
        showCatalog(detail);
        if (detail.getShiFouXuYaoGengXin() == 1 && detail.getShiChangZiYuanId() != null) {
            // TODO: 这里要去做更新
        }
        // The container is made visible only after all rows have been added.
        view_container.setVisibility(View.VISIBLE);
    }

    //动态加载Xml到LinearLayout中
    private void showCatalog(MyResDetailXuexidan detail) {
        // Sorted in place, so the list held by detail is reordered too.
        final List<MuLuInfo> catalogs = detail.getMuLu();
        // 按顺序排序好
        Collections.sort(catalogs, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                MuLuInfo o1 = (MuLuInfo) lhs;
                MuLuInfo o2 = (MuLuInfo) rhs;
                return compareByShunXu(o1, o2);
            }

            int compareByShunXu(MuLuInfo lhs, MuLuInfo rhs) {
                int retval;
                if (lhs.getShunXu() > rhs.getShunXu()) {
                    retval = 1;
                } else if (lhs.getShunXu() < rhs.getShunXu()) {
                    retval = -1;
                } else {
                    retval = lhs.getShunXu() - rhs.getShunXu();
                }
                return retval;
            }
        });

        // Both steps walk the same sorted list, so FileBean order and on-screen order follow the
        // same sibling order.
        addTopLevelItems(catalogs);
        buildViews(detail, catalogs);
    }

    private void addTopLevelItems(final List<MuLuInfo> catalogs) {
        // With no root found, no FileBeans are produced.
        MuLuInfo muLuInfo = MuLuTreeUtil.findRoot(catalogs);
        if (muLuInfo != null) {
            int positionInParent = 0;
            // Example: root with children A (child A1) and B gives A id 1 pId 0, A1 id 2 pId 1, B
            // id 3 pId 0.
            for (MuLuInfo topItem : MuLuTreeUtil.findChildren(catalogs, muLuInfo.getXueXiDanMuLuId())) {
                int id = fileBeans.size() + 1;
                FileBean bean = new FileBean(id, 0, topItem.getMingCheng(), topItem);
                // Counts only among top-level siblings: 0, 1, 2 and so on.
                topItem.setChildPositionInParent(positionInParent);
                fileBeans.add(bean);

                addChildItems(catalogs, topItem, id);
                positionInParent++;
            }
        }
    }

    /**
     * Recurses depth-first, so every descendant is added directly after its parent and before the
     * parent's next sibling.
     */
    private void addChildItems(final List<MuLuInfo> catalogs, MuLuInfo current, int pId) {
        for (MuLuInfo item : MuLuTreeUtil.findChildren(catalogs, current.getXueXiDanMuLuId())) {
            int id = fileBeans.size() + 1;
            FileBean bean = new FileBean(id, pId, item.getMingCheng(), item);
            fileBeans.add(bean);

            addChildItems(catalogs, item, id);
        }
    }

    /**
     * Renders only two levels: each top-level catalog, then its direct children with their
     * attachments, then the top-level catalog's own attachments; deeper descendants are in
     * fileBeans but get no views.
     */
    private StringBuffer buildViews(MyResDetailXuexidan detail, final List<MuLuInfo> catalogs) {
        StringBuffer sb = new StringBuffer();
        List<MuLuInfo> topItems;
        int index = 0;
        MuLuInfo muLuInfo = MuLuTreeUtil.findRoot(catalogs);
        if (muLuInfo == null) {
            topItems = new ArrayList<>();
        } else {
            topItems = MuLuTreeUtil.findChildren(catalogs, muLuInfo.getXueXiDanMuLuId()); // 一级目录
        }
        int size = topItems.size();
        for (MuLuInfo catal : topItems) {
            // 添加一条虚线在两个一级目录之间（首尾除外）
            if (index != 0 && index < size) {
                View dashline = inflater.inflate(R.layout.view_xuexidan_dashline, null);
                view_container.addView(dashline);
            }
            // 添加一级目录标题
            if (catal.getMingCheng() != null) {
                View itemTitle = inflater.inflate(R.layout.view_xuexidan_title, null);
                LaTexTextView tv_title1 = itemTitle.findViewById(R.id.tv_title);
                // The pre-increment numbers titles from 1, giving "1、 name", "2、 name" and so on.
                tv_title1.setLatexText((++index) + "、 " + catal.getMingCheng(), null);
                view_container.addView(itemTitle);
            }
            // 添加一级目录备注
            if (!TextUtils.isEmpty(catal.getBeiZhu())) {
                View itemBeizhu1 = inflater.inflate(R.layout.view_xuexidan_beizhu, null);
                LaTexTextView tv_beizhu1 = itemBeizhu1.findViewById(R.id.tv_beizhu);
                // Remark HTML goes through HtmlUtil.formatHtml before being handed to the LaTeX
                // view.
                tv_beizhu1.setLatexText(HtmlUtil.formatHtml(catal.getBeiZhu(), 480), null);
                view_container.addView(itemBeizhu1);
            }

            // 小目录
            List<MuLuInfo> sub0_catalogs = MuLuTreeUtil.findChildren(catalogs, catal.getXueXiDanMuLuId()); // 一级目录下的子目录
            if (sub0_catalogs != null && sub0_catalogs.size() != 0) {
                for (MuLuInfo sub_catal : sub0_catalogs) { // 子目录

                    // 添加子目录标题
                    if (!TextUtils.isEmpty(sub_catal.getMingCheng())) {
                        View itemTitle = inflater.inflate(R.layout.view_xuexidan_title_sub, null);
                        LaTexTextView tv_title0 = itemTitle.findViewById(R.id.tv_title);
                        tv_title0.setLatexText(sub_catal.getMingCheng(), null);
                        view_container.addView(itemTitle);
                    }
                    // 添加子目录备注
                    if (!TextUtils.isEmpty(sub_catal.getBeiZhu())) {
                        View itemBeizhu1 = inflater.inflate(R.layout.view_xuexidan_beizhu, null);
                        LaTexTextView tv_beizhu1 = itemBeizhu1.findViewById(R.id.tv_beizhu);
                        tv_beizhu1.setLatexText(HtmlUtil.formatHtml(sub_catal.getBeiZhu(), 480), null);
                        view_container.addView(itemBeizhu1);
                    }

                    // Branch order matters: the image check comes first, so an image extension
                    // gets the image layout whatever its getLeiXing value, and each branch ends
                    // with continue so an attachment yields exactly one row.
                    for (FuJianInfo fuJian : sub_catal.getFuJian()) {
                        if (FileUtils.isImageFile(fuJian.getTuoZhanMing())) {
                            View imageItem = inflater.inflate(R.layout.view_xuexidan_image, null);
                            ImageView iv_image = imageItem.findViewById(R.id.iv_image);
                            // Shows a transparent placeholder while the image loads.
                            GlideImageLoader.displayWithPlaceholder(this, fuJian.getZiYuanLuJing(), iv_image,R.drawable.shape_transparent);
                            view_container.addView(imageItem);

                            String typeUrl = fuJian.getZiYuanLuJing();
                            String title = fuJian.getBiaoTi();
                            int type = fuJian.getLeiXing();
                            String mId = fuJian.getFuJianId();
                            final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                            imageItem.setTag(tag);
                            imageItem.setOnClickListener(this);

                            continue;
                        }

                        if (fuJian.getLeiXing() == 2) { // 视频
                            View videoItem = inflater.inflate(R.layout.view_xuexidan_shipin, null);
                            LaTexTextView tv_video1 = videoItem.findViewById(R.id.tv_resource_link);
                            view_container.addView(videoItem);

                            String typeUrl = fuJian.getZiYuanLuJing();
                            String title = fuJian.getBiaoTi();
                            int type = fuJian.getLeiXing();
                            String mId = fuJian.getFuJianId();
                            tv_video1.setLatexText(title, null);
                            final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                            videoItem.setTag(tag);
                            videoItem.setOnClickListener(this);

                            continue;
                        }

                        // Type 6 rows take their click URL from getWaiBuLianJieUrl rather than the
                        // resource path; onClick adds an http prefix if needed.
                        if (fuJian.getLeiXing() == 6) { //外部链接
                            View itemLink = inflater.inflate(R.layout.view_xuexidan_outlink, null);
                            itemLink.setFocusable(true);
                            LaTexTextView tv_link1 = itemLink.findViewById(R.id.tv_outline);
                            tv_link1.setLatexText(fuJian.getBiaoTi(), null);
                            view_container.addView(itemLink);

                            tv_link1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            tv_link1.getPaint().setAntiAlias(true);//抗锯齿

                            String typeUrl = fuJian.getWaiBuLianJieUrl(); // 外部链接
                            String title = fuJian.getBiaoTi();
                            int type = fuJian.getLeiXing();
                            String mId = fuJian.getFuJianId();
                            final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                            itemLink.setTag(tag);
                            itemLink.setOnClickListener(this);

                            continue;
                        }

                        // Fallback row for every other type: the icon comes from type plus
                        // extension, and the tag id is getKaoLaZiYuanId instead of getFuJianId.
                        View itemLink2 = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                        itemLink2.setFocusable(true);
                        LaTexTextView tv_link2 = itemLink2.findViewById(R.id.tv_resource_link);
                        ImageView icon_link = itemLink2.findViewById(R.id.icon_type);
                        tv_link2.setLatexText(fuJian.getBiaoTi(), null);
                        icon_link.setImageResource(FileIconUtils.getFileIconResource(fuJian.getLeiXing(),
                                fuJian.getTuoZhanMing()));
                        tv_link2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                        tv_link2.getPaint().setAntiAlias(true);//抗锯齿
                        view_container.addView(itemLink2);

                        String typeUrl = fuJian.getZiYuanLuJing(); // 资源路径
                        String title = fuJian.getBiaoTi();
                        int type = fuJian.getLeiXing();
                        String mId = fuJian.getKaoLaZiYuanId();
                        final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                        itemLink2.setTag(tag);
                        itemLink2.setOnClickListener(this);
                    }
                }
            }


            // A top-level catalog's own attachments appear after all of its child catalogs, using
            // the same four-way branching.
            for (FuJianInfo fuJian : catal.getFuJian()) {
                if (FileUtils.isImageFile(fuJian.getTuoZhanMing())) {
                    View imageItem = inflater.inflate(R.layout.view_xuexidan_image, null);
                    ImageView iv_image = imageItem.findViewById(R.id.iv_image);
                    GlideImageLoader.displayWithPlaceholder(this, fuJian.getZiYuanLuJing(), iv_image,
                           R.drawable.shape_transparent);
                    view_container.addView(imageItem);

                    String typeUrl = fuJian.getZiYuanLuJing();
                    String title = fuJian.getBiaoTi();
                    int type = fuJian.getLeiXing();
                    String mId = fuJian.getFuJianId();
                    final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                    imageItem.setTag(tag);
                    imageItem.setOnClickListener(this);

                    continue;
                }

                if (fuJian.getLeiXing() == 2) { // 视频
                    View videoItem = inflater.inflate(R.layout.view_xuexidan_shipin, null);
                    LaTexTextView tv_video = videoItem.findViewById(R.id.tv_resource_link);
                    view_container.addView(videoItem);

                    String typeUrl = fuJian.getZiYuanLuJing();
                    String title = fuJian.getBiaoTi();
                    int type = fuJian.getLeiXing();
                    String mId = fuJian.getFuJianId();
                    tv_video.setText(title);
                    final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                    videoItem.setTag(tag);
                    videoItem.setOnClickListener(this);

                    continue;
                }

                if (fuJian.getLeiXing() == 6) { //外链
                    View itemLink = inflater.inflate(R.layout.view_xuexidan_outlink, null);
                    itemLink.setFocusable(true);
                    LaTexTextView tv_link1 = itemLink.findViewById(R.id.tv_outline);
                    tv_link1.setLatexText(fuJian.getBiaoTi(), null);
                    view_container.addView(itemLink);

                    tv_link1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_link1.getPaint().setAntiAlias(true);//抗锯齿

                    String typeUrl = fuJian.getWaiBuLianJieUrl();// 外链
                    String title = fuJian.getBiaoTi();
                    int type = fuJian.getLeiXing();
                    String mId = fuJian.getFuJianId();
                    final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                    itemLink.setTag(tag);
                    itemLink.setOnClickListener(this);

                    continue;
                }

                View itemLink2 = inflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                itemLink2.setFocusable(true);
                LaTexTextView tv_link2 = itemLink2.findViewById(R.id.tv_resource_link);
                ImageView icon_link = itemLink2.findViewById(R.id.icon_type);
                icon_link.setImageResource(FileIconUtils.getFileIconResource(fuJian.getLeiXing(),
                        fuJian.getTuoZhanMing()));
                tv_link2.setLatexText(fuJian.getBiaoTi(), null);

                tv_link2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                tv_link2.getPaint().setAntiAlias(true);//抗锯齿
                view_container.addView(itemLink2);

                String typeUrl = fuJian.getZiYuanLuJing(); // 链接路径
                String title = fuJian.getBiaoTi();
                int type = fuJian.getLeiXing();
                String mId = fuJian.getKaoLaZiYuanId();
                final ViewTag tag = new ViewTag(typeUrl, title, type, mId, fuJian);
                itemLink2.setTag(tag);
                itemLink2.setOnClickListener(this);
            }
        }
        // 第一个子View可获取焦点
        if (view_container.getChildCount() > 0) {
            View focusableChild = view_container.getChildAt(0);
            focusableChild.setFocusable(true);
        }
        return sb;
    }

    @Override
    public void onClick(View view) {
        // Only views given a ViewTag in buildViews register this listener, so the cast holds.
        final ViewTag viewTag = (ViewTag) view.getTag();
        String tb_mingcheng = viewTag.info.getTuoZhanMing();
        String url = viewTag.url;
        String name = viewTag.title;
        int type = viewTag.type;
        String id = viewTag.id;
        Log.e(ResXuexidanFragment.class.getSimpleName(), "url=" + url + ", name =" + name + "," +
                " type =" + type + ", id =" + id);
        // Image rows are clickable but do nothing on click.
        if (!FileUtils.isImageFile(viewTag.info.getTuoZhanMing())) {
            // Audio is detected by extension before any type check, so an audio file of any type
            // goes to the player.
            if (FileUtils.isAudioFile(viewTag.info.getTuoZhanMing())) { // mp3
                playMp3(name, url);
            }
            // 外链
            else if (type == 6) {
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Tries a specific browser component first; if that is missing, clearing the
                // component lets the system resolve any VIEW handler, and if none exists the
                // failure is only logged.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setComponent(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        Log.e(ResXuexidanFragment.class.getSimpleName(), "no activity for url=" + url, e2);
                    }
                }
            }
            // 视频文件
            else if (App.isVideo(type)) {
                NiceVideoPlayerActivityCommon.start(activity, url, name);
            }
            // 教案或课件，需要下载打开
            else if (App.isLessonPlan(type) || App.isCourseware(type)) {
                downloadAndOpen(url, viewTag);
            }
            // 题目、试卷、习题
            else if (App.isQuestion(type) || App.isExamPaper(type) || App.isStudyGuide(type)
                    || App.isOtherType(type)) {
                // Opens the item by a deep link that carries the type and getKaoLaZiYuanId; a type
                // matching no branch here gets no response to the click.
                String uriString = "kocalcontent://myRes/detail?resType=" + type + "&resId=" + viewTag.info
                        .getKaoLaZiYuanId();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uriString));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Requires mounted external storage; otherwise it only shows a toast and nothing is
     * downloaded.
     */
    private void downloadAndOpen(String url, ViewTag viewTag) {
        // 判断是否安装了SD卡
        if (!SdCardUtil.isSdCardMounted()) {
            ToastUtils.show2("未安装SD卡，无法下载");
        } else {
            // 以附件Id和扩展名作文件名
            String fileName = viewTag.info.getFuJianId() + "." + viewTag.info.getTuoZhanMing();
            File fileDir = App.getCacheDirectory();
            File fileItem = new File(fileDir, fileName);
            boolean isH5Doc = viewTag.info.isH5Doc();
            // 文件已存在，直接打开
            if (fileItem.exists()) {
                openLocalFile(fileItem, isH5Doc);
            }

            // 需要下载的文件
            else {
                // The subscription is registered before DownloadActivity starts, so the completion
                // event has a consumer waiting. Only the first click for a URL adds a consumer.
                if (subscribedDownloadUrls.add(url)) {
                    com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadErrorInfo.class)
                            .withBound(this)
                            .subscribe(new DownloadEventConsumer(this, isH5Doc, url));
                }

                // DownloadActivity receives the target file name and source URL as extras.
                Intent intent = new Intent(context, DownloadActivity.class)
                        .putExtra("filename", fileName)
                        .putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * H5 documents open in H5DocActivity by absolute path; all other files go to FileOpener.
     */
    private void openLocalFile(File fileItem, boolean isH5Doc) {
        if (isH5Doc) {
            startActivity(new Intent(activity, H5DocActivity.class)
                    .putExtra("H5_FILE_PATH", fileItem.getAbsolutePath()));
        } else {
            FileOpener.openFile(activity, fileItem);
        }
    }

    /**
     * Starts the MP3 player with fade-in and fade-out transitions, passing title and url as
     * extras.
     */
    private void playMp3(String title, String url) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in,
                android.R.anim.fade_out);
        ActivityCompat.startActivity(context, new Intent(context, MP3Player.class)
                .putExtra("title", title).putExtra("url", url), options.toBundle());
    }

    /**
     * Holds what a click needs; url is either the resource path or the external link, and id is
     * either getFuJianId or getKaoLaZiYuanId, depending on the branch that built the row.
     */
    private static final class ViewTag {
        final String url;
        final String title;
        final int type;
        final String id;
        final FuJianInfo info;

        ViewTag(String typeUrl, String title, int type, String mId, FuJianInfo fuJianInfo) {
            url = typeUrl;
            this.title = title;
            this.type = type;
            id = mId;
            info = fuJianInfo;
        }
    }

    /**
     * Static class with a WeakReference, so a bus subscription does not by itself keep the
     * fragment alive; events arrive as Object and are cast in accept.
     */
    private static class DownloadEventConsumer<T extends DownloadErrorInfo> implements Consumer {
        private WeakReference<ResXuexidanFragment> fragmentRef;
        private boolean isH5Doc;
        private String downloadUrl;

        DownloadEventConsumer(ResXuexidanFragment fragment, boolean isH5Doc, String downloadUrl) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.isH5Doc = isH5Doc;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public void accept(Object event) throws Exception {
            DownloadErrorInfo info = (DownloadErrorInfo) event;
            DownloadInfo downloadInfo = info.downloadInfo;
            ResXuexidanFragment fragment = fragmentRef.get();
            // Only code 1 is treated as completion; other codes, and events after the fragment has
            // been collected, are ignored.
            if (info.code == 1 && fragment != null) {
                com.open.androidtvwidget.utils.OPENLOG.D("下载完成!");
                Log.i(ResXuexidanFragment.class.getSimpleName(), "下载完成,\n" +
                        "url1=" + this.downloadUrl + ",\n" +
                        "url2=" + info.downloadInfo.getUrl() + ",\n" +
                        "savepath=" + info.downloadInfo.getFilePath());
                // Each consumer sees every DownloadErrorInfo post, so matching the URL keeps it
                // from opening files downloaded for other rows.
                if (downloadUrl.equals(info.downloadInfo.getUrl())) {
                    // Opens the path reported by the download itself rather than recomputing the
                    // cache file name.
                    File fileItem = new File(downloadInfo.getFilePath());
                    fragment.openLocalFile(fileItem, isH5Doc);
                }
            }
        }
    }
}
