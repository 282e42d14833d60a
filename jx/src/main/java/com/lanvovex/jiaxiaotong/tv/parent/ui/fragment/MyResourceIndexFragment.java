/*
 * Shows the summary of one resource from the user's resource list: cover image, title, source,
 * reader counts, level tags, label tags, creation time, description and, for test-paper entities,
 * a QR code. newInstance stores the entity, and optionally a QR text, in the arguments bundle;
 * onCreate reads them back, onCreateView inflates and binds the views, and onActivityCreated fills
 * them. The hosting activity must implement PinDaoResourcesSearchClickListener or attaching
 * throws. The resource field is shared by these callbacks and is cleared in onDestroy.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.log.AppLogger;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.zxing.WriterException;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyXueXidanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;
import com.zxing.encoding.EncodingHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的资源类 索引内容
 */

public class MyResourceIndexFragment extends BaseFragment {
    /**
     * Entity to display; onActivityCreated treats it as a study-sheet or test-paper subclass
     * depending on its type code or runtime class.
     */
    private MyResourceResult.MyResourceEntity resource;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tags_xueduans)
    TagContainerLayout tags_xueduans;
    @BindView(R.id.tag_group)
    TagContainerLayout tag_group;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_yuedu)
    TextView tv_yuedu;
    @BindView(R.id.tv_view_all)
    TextView tv_view_all;
    @BindView(R.id.miaosu)
    TextView miaosu;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_qrcode)
    TextView tv_qrcode;
    @BindView(R.id.qrcode)
    ScaleLayout qrcode;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Text encoded into the QR code; it stays null when the one-argument newInstance was used,
     * because the key is then absent from the arguments.
     */
    private String qrString;

    public static MyResourceIndexFragment newInstance(MyResourceResult.MyResourceEntity entity) {
        MyResourceIndexFragment fragment = new MyResourceIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_resource_detail", entity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The QR text is stored with putSerializable but read back with getString in onCreate, which
     * works because a String is Serializable.
     */
    public static MyResourceIndexFragment newInstance(MyResourceResult.MyResourceEntity entity,String qrStr) {
        MyResourceIndexFragment fragment = new MyResourceIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_resource_detail", entity);
        args.putSerializable("arg_resource_qrstr", qrStr);
        fragment.setArguments(args);
        return fragment;
    }

    public MyResourceIndexFragment() {
        // Required empty public constructor
    }

    private PinDaoResourcesSearchClickListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any activity that does not implement the listener interface throws at attach time, so
        // only such an activity can host this fragment.
        if (activity instanceof PinDaoResourcesSearchClickListener) {
            listener = (PinDaoResourcesSearchClickListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and onActivityCreated then leaves every view
        // unfilled.
        if (getArguments() != null) {
            resource = (MyResourceResult.MyResourceEntity) getArguments().getSerializable("arg_resource_detail");
            qrString = getArguments().getString("arg_resource_qrstr");
        }
    }

    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_resource_index, container, false);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (resource != null) {
            AppLogger.info(resource.toString());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;

            // Study-sheet resources keep their cover, source and read count under different
            // getters, so the entity is cast to the study-sheet subclass; this assumes every
            // entity with a study-sheet type code is of that class.
            if (ResourceTypeUtils.isXueXiDan(resource.getZiYuanLeiXing())) {
                MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity xuexi = (MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity) resource;
                // The cover is loaded only when a URL exists, passing the type's default icon and
                // a 100 by 100 size to ImageLoader.
                if (xuexi.getFengMian() != null) {
                    ImageLoader.load(xuexi.getFengMian(), image
                            , ResourceIconUtils.getDefaultIcon(xuexi.getZiYuanLeiXing()), 100, 100);
                }
                title.setText(xuexi.getBiaoTi());
                tv_laiyuan.setText("来源：" + xuexi.getLaiYuan());
                // Shown as read/sent, for example 12 readers out of 30 recipients gives "12/30".
                tv_yuedu.setText(xuexi.getYueDuRenShu() + "/" + xuexi.getFaSongRenShu());
            } else {
                // Types without a picture hide the ScaleLayout that wraps image, so the layout
                // must keep image as a direct child of a ScaleLayout or this cast fails.
                if (ResourceTypeUtils.isWithoutPicture(resource.getZiYuanLeiXing())) {
                    ScaleLayout sl = (ScaleLayout) image.getParent();
                    sl.setVisibility(View.GONE);
                } else if (resource.getZiYuanTuPian() != null) {
                    ImageLoader.load(resource.getZiYuanTuPian(), image
                            , ResourceIconUtils.getDefaultIcon(resource.getZiYuanLeiXing()), 100, 100);
                }
                title.setText(resource.getBiaoTi());
                tv_laiyuan.setText("来源：" + resource.getZiYuanLaiYuan());
                // For other resources the first number is the view count rather than the read
                // count.
                tv_yuedu.setText(resource.getLiuLanRenShu() + "/" + resource.getFaSongRenShu());
            }

            // Level tags are added in a fixed order (stage, grade, subject, type), and any code
            // equal to 0 is skipped; for example stage 2, grade 0, subject 5, type 3 yields three
            // tags.
            List<String> list = new ArrayList<>();
            if (resource.getXueDuan() != 0) {
                list.add(ResourceTypeUtils.getXueDuanName(resource.getXueDuan()));
            }

            if (resource.getNianJi() != 0) {
                list.add(ResourceTypeUtils.getNianJiName(resource.getNianJi()));
            }

            if (resource.getXueKe() != 0) {
                list.add(ResourceTypeUtils.getXueKeName(resource.getXueKe()));
            }

            if (resource.getZiYuanLeiXing() != 0) {
                list.add(ResourceTypeUtils.getLeiXingName(resource.getZiYuanLeiXing()));
            }
            tags_xueduans.setTags(list);
            tv_shijian.setText(DateUtils.formatDate(resource.getChuangJianShiJian()));
            miaosu.setText(resource.getMiaoShu());

            // Labels come from getSuoShuBiaoQianList and fall back to getBiaoQian when ListUtil
            // reports the first list as empty; if both are empty, tag_group is not given new tags.
            List<BiaoQianInfo> biaoQianResources = resource.getSuoShuBiaoQianList();
            if (ListUtil.isEmpty(biaoQianResources)) {
                biaoQianResources = resource.getBiaoQian();
            }
            if (!ListUtil.isEmpty(biaoQianResources)) {
                String[] strArr = new String[biaoQianResources.size()];
                int i = 0;
                for (BiaoQianInfo biaoQianInfo : biaoQianResources) {
                    // Each label prefers getBiaoQianMingCheng and uses getMingCheng only when the
                    // former is null.
                    strArr[i] = biaoQianInfo.getBiaoQianMingCheng() == null ? biaoQianInfo.getMingCheng() : biaoQianInfo.getBiaoQianMingCheng();

                    i++;
                }
                tag_group.setTags(Arrays.asList(strArr));
            }

            title.setText(resource.getBiaoTi());
            //若为试卷，则显示二维码
            if (resource instanceof MyShiJuanResourceDetailResult.MyShiJuanResourceDetailEntity){
                showQrCode();
                qrcode.setVisibility(View.VISIBLE);
                tv_qrcode.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The entity is dropped on destroy; a recreated fragment gets it again from the arguments
        // in onCreate.
        resource = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Encodes qrString as a 200-pixel QR bitmap. On WriterException only the stack trace is
     * printed and iv_qrcode keeps its previous image, while the caller still makes the QR area
     * visible.
     */
    private void showQrCode(){
        try {
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(qrString, 200,EncodingHandler.DEFAULT_HINTS);
            iv_qrcode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
