/*
 * Shows one resource category as a nine-tile grid. The first tile is a header with the category
 * icon and name, and it opens the category's full list; tiles two to nine each show one resource
 * from the first page. onViewCreated subscribes to download events and starts the loading view,
 * onResume sends the request once per view, and onResourcesLoaded inflates a video or plain card
 * into each filled tile. A click opens a detail or list screen through a view intent and saves the
 * clicked resource locally, and focus scales the tile.
 */
package com.talretix.tv.ui.res.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.model.event.DownloadEvent;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.resource.callback.ResourceContract;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.NumberFormatUtils;
import com.talretix.tv.util.ViewUtil2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MarketResFragment extends BaseFragment<ResourcePresenter> implements ResourceContract.Callback {



    @BindView(R.id.view_content)
    RelativeLayout view_content;
    @BindView(R.id.m_metro_layout)
    GridLayout mMetroLayout;
    /**
     * These filters go straight into loadFirstPage; apart from resCategory, which onCreate sets,
     * this class never assigns them.
     */
    String resType;
    Double minPrice;
    Double maxPrice;
    Integer grade;
    Integer subject;
    Integer sortType;
    Integer resCategory;
    Integer pageSize;
    String keyword;
    String author;
    String tag;
    String region;

    private static final String ARG_ZIYUANLEIXING = "arg_ziYuanLeiXing";

    private LayoutInflater inflater;
    /**
     * Tiles are kept in grid order: index 0 is the header and index n shows resource n - 1.
     * loadData fills the array, because the bound views exist only by then.
     */
    ViewGroup[] slots = new ViewGroup[9];//9个位置

    String title;
    List<Resource> resources;

    private ResourceDao resourceDao;

    public MarketResFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the key is missing, so resCategory is not null once
            // arguments exist.
            resCategory = getArguments().getInt(ARG_ZIYUANLEIXING);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_res;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is paired with unregisterBus in onDestroyView, so the subscription lasts as long as
        // the view.
        registerBus();

        inflater = LayoutInflater.from(view.getContext());
        // The loading state shown here lasts until onResourcesLoaded calls showResult.
        loadingView = addLoadingView(context, view_content);
        loadingView.showLoading(true);
    }

    /**
     * Stays true until the first load for the current view; onDestroyView sets it back so a
     * rebuilt view loads again.
     */
    private boolean firstLoad = true;
    @Override
    public void onResume() {
        super.onResume();
        // Loading from onResume sends the request once, on the first resume after each view is
        // created.
        if (firstLoad){
            loadData();
            firstLoad = false;
        }
    }

    private void loadData(){
        slots[0] = one;
        slots[1] = two;
        slots[2] = three;
        slots[3] = four;
        slots[4] = five;
        slots[5] = six;
        slots[6] = seven;
        slots[7] = eight;
        slots[8] = nine;

        // The header title is read now, from the category that onCreate stored.
        title = App.getResTypeName(resCategory);

        // The second argument is null, and every other argument is one of the fields above.
        this.presenter.loadFirstPage(resType, null, minPrice, maxPrice, grade, subject, sortType, resCategory, pageSize, keyword, author, tag, region);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBus();
        firstLoad = true;
    }

    @Override
    protected void initViews() {
        resourceDao = new ResourceDao(App.getInstance());
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }



    /**
     * Tag key for a position marker. View.setTag(int, Object) accepts only application resource
     * ids as keys, and an R.integer id is one.
     */
    private static final int VIEWPOSITION = R.integer.tag_view_postion;

    @Override
    public void onResourcesLoaded(int pageNo, String filter, ResResponse<List<Resource>> response, boolean refresh) {
        List<Resource> list = response.getList();
        // Only page 1 with a non-null list fills tiles; any other response skips straight to
        // showResult.
        if (pageNo == 1 && list != null) {
            this.resources = list;

            // The header tile is made visible only when there is at least one resource.
            if (!list.isEmpty()) {//标题
                slots[0].setVisibility(View.VISIBLE);

                ((ImageView)slots[0].findViewById(R.id.image)).setImageResource(FileIconUtils.getTypeIcon(resCategory));
                ((TextView)slots[0].findViewById(R.id.title)).setText(title);
            }

            // At most eight resources are shown, with resource i going to tile i + 1. For example,
            // a list of three fills tiles two to four and leaves tiles five to nine untouched.
            for (int i = 0; i < list.size() && i < 8; i++) {

                // onClick reads this tag back to find the resource. A null entry stores a null
                // tag, so its tile ignores clicks.
                slots[i + 1].setTag(R.integer.channel_item, list.get(i));
                // Tiles seven to nine (i = 5, 6, 7) get the value 4 under VIEWPOSITION.
                if (i == 5 || i == 6 || i == 7){//后三项标记位置
                    slots[i + 1].setTag(VIEWPOSITION,4);
                }

                Resource resource = list.get(i);
                if (resource != null) {
                    slots[i + 1].setVisibility(View.VISIBLE);
                    slots[i + 1].setTag(R.integer.channel_item, resource);

                    // The card layout follows the category, not the single resource: every tile of
                    // a video category gets the picture card, and others get the plain card with
                    // the category icon.
                    if (App.isVideo(resCategory)){
                        // attachToRoot is true, so the card is added into the tile itself and its
                        // views are then found through the tile.
                        inflater.inflate(R.layout.item_view_channel_market_res_shiping, slots[i + 1], true);
                        ImageView round_image = (ImageView)slots[i + 1].findViewById(R.id.round_image);
                        TextView tv_get_num = (TextView)slots[i + 1].findViewById(R.id.tv_get_num);
                        TextView tv_grade_subject = (TextView)slots[i + 1].findViewById(R.id.tv_grade_subject);
                        TextView tv_channel_res_price = (TextView)slots[i + 1].findViewById(R.id.tv_channel_res_price);
                        TextView title = (TextView)slots[i + 1].findViewById(R.id.title);


                        //图片
                        String url = "";
                        // Without a picture the url stays an empty string, not null, and the
                        // loader receives it together with the default placeholder drawable.
                        if (!TextUtils.isEmpty(resource.getZiYuanTuPian())){
                            url = resource.getZiYuanTuPian();
                        }
                        GlideImageLoader.displayWithPlaceholder(this, url, round_image, R.drawable.icon_h_default);
                        //标题
                        title.setText(resource.getZiYuanBiaoTi());
                        //学段学科年级
                        tv_grade_subject.setText(App.getStageName(resource.getXueDuan()) + " " + App.getGradeName(resource.getNianJi()) + " " + App.getSubjectName(resource.getXueKe()));
                        tv_channel_res_price.setText("￥" + NumberFormatUtils.formatDouble(resource.getJiaGe()));
                        //次数
                        tv_get_num.setText("获取" + resource.getXiaZaiShu());
                        tv_get_num.setVisibility(View.VISIBLE);

                        //是否会员下载
                        if (resource.getJiaGe() == 0 || resource.getHuiYuanBiaoZhi() == 1){
                            // This branch is taken when the price is 0 or the member flag is 1.
                            // Any other price shows ¥ and the price on the bg_red_round background
                            // instead.
                            tv_channel_res_price.setText("免费");
                            ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_round_buy));
                        }else {
                            tv_channel_res_price.setText("¥" + resource.getJiaGe());
                            ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_red_round));
                        }
                    }else {
                        // The plain card has the same fields as the video card, with the category
                        // icon in place of a picture.
                        inflater.inflate(R.layout.item_view_channel_market_res_normla, slots[i + 1], true);
                        ImageView iv_type = (ImageView)slots[i + 1].findViewById(R.id.iv_type);
                        TextView tv_grade_subject = (TextView)slots[i + 1].findViewById(R.id.tv_grade_subject);
                        TextView tv_get_num = (TextView)slots[i + 1].findViewById(R.id.tv_get_num);
                        TextView tv_channel_res_price = (TextView)slots[i + 1].findViewById(R.id.tv_channel_res_price);
                        TextView title = (TextView)slots[i + 1].findViewById(R.id.title);

                        //图标
                        iv_type.setImageResource(FileIconUtils.getTypeIcon(resCategory));
                        //标题
                        title.setText(resource.getZiYuanBiaoTi());
                        //学段学科年级
                        tv_grade_subject.setText(App.getStageName(resource.getXueDuan()) + " " + App.getGradeName(resource.getNianJi()) + " " + App.getSubjectName(resource.getXueKe()));
                        tv_channel_res_price.setText("￥" + NumberFormatUtils.formatDouble(resource.getJiaGe()));
                        //次数
                        tv_get_num.setText("获取" + resource.getXiaZaiShu());
                        tv_get_num.setVisibility(View.VISIBLE);

                        //是否会员下载
                        if (resource.getJiaGe() == 0 || resource.getHuiYuanBiaoZhi() == 1){
                            // Same free rule as the video card: price 0 or member flag 1.
                            tv_channel_res_price.setText("免费");
                            ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_round_buy));
                        }else {
                            tv_channel_res_price.setText("¥" + resource.getJiaGe());
                            ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_red_round));
                        }
                    }

                }

            }

        }
        // Runs for every response, whether empty, null or a later page, so each response ends the
        // loading state.
        loadingView.showResult(true, false);//完成加载

    }


    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    public void onClick(View view) {

        // Only tiles two to nine can carry a Resource tag; the header is recognised by its id
        // instead.
        Object tagRes = view.getTag(R.integer.channel_item);

        if (view.getId() == R.id.one) {
            // The category value is carried in the query of a view intent for the full list
            // screen.
            String url = "kocalcontent://markerRes/more?resType=" + resCategory;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (tagRes instanceof Resource) {
            Resource resource = (Resource) tagRes;
            String url = "kocalcontent://markerRes/detail?resId=" + resource.getShiChangZiYuanId();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // After the detail screen starts, the resource is stamped with the cached user's id,
            // or null when there is no cached user, and saved through the DAO.
            resource.setUserId(App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId());
            resourceDao.saveResource(resource);
        }

    }


    @OnFocusChange({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    void onItemFocused(View view, boolean focused) {
        // Focus changes that reach a detached fragment are ignored.
        if (isDetached()){
            return;
        }
        // The header tile marks its inner main layout as selected, while other tiles mark
        // themselves. Every tile scales to 1.1 over 200 ms on focus and back to 1 when focus
        // leaves.
        if (view.getId() == R.id.one){//更多
            if (focused){
                LinearLayout main = (LinearLayout)view.findViewById(R.id.main);
                main.setSelected(true);
                view.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
            }else {
                LinearLayout main = (LinearLayout)view.findViewById(R.id.main);
                main.setSelected(false);
                view.animate().setDuration(200).scaleY(1f).scaleX(1f);
            }
        }else {
            if (focused) {
                view.setSelected(true);
                view.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
            } else {
                view.setSelected(false);
                view.animate().setDuration(200).scaleY(1f).scaleX(1f);
            }
        }

    }


    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    RelativeLayout two;
    @BindView(R.id.three)
    RelativeLayout three;
    @BindView(R.id.four)
    RelativeLayout four;
    @BindView(R.id.five)
    RelativeLayout five;
    @BindView(R.id.six)
    RelativeLayout six;
    @BindView(R.id.seven)
    RelativeLayout seven;
    @BindView(R.id.eight)
    RelativeLayout eight;
    @BindView(R.id.nine)
    RelativeLayout nine;


    private void registerBus() {
        // withBound ties the subscription to this fragment, which is the handle unregisterBus uses
        // to drop it. Each event is passed on to onDownloaded.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadEvent.class).withBound(this).subscribe(new Consumer<DownloadEvent>() {
            @Override
            public void accept(DownloadEvent event) {
                onDownloaded(event);
            }
            public void onDownloaded(DownloadEvent event) {
            }
        });
    }

    private void unregisterBus() {
        // Removes the subscriptions that registerBus bound to this fragment.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }
}
