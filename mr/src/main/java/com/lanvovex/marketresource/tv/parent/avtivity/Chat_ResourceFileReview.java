/*
 * Shows the details of a resource file received from a sender and lets the user open it or request
 * it from the market. setContentView inflates the layout and binds the annotated fields. initView
 * takes the MyResc passed in the intent, fills the labels, and starts an asynchronous token check.
 * That check sets tokenExpire. Both the open and get buttons read tokenExpire and show an
 * "expired" toast instead of acting when it is true.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.entity.YuEResult;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel2;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileSizeUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * 文件预览
 *
 */
public class Chat_ResourceFileReview extends BaseActivity {

    @InjectView(R.id.tv_center)
    TextView tv_center;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_sender)
    TextView tv_sender;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_xueke)
    TextView tv_xueke;
    @InjectView(R.id.tv_nianji)
    TextView tv_nianji;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_size)
    TextView tv_size;
    @InjectView(R.id.tv_area)
    TextView tv_area;
    @InjectView(R.id.btn_open)
    Button btn_open;
    @InjectView(R.id.btn_get)
    Button btn_get;

    /**
     * The resource deserialized from the intent's "myResces" extra; the resource id and the token
     * check are both taken from it.
     */
    MyResc resourceInfo;

    PreparationModel2 model;
    String resId;
    YuEResult yueInfo;
    Float resourcePrice;
    String sender;
    /**
     * This defaults to false until yanZhengToken gets a reply, so open and get still act if they
     * are tapped before the check finishes or after it fails.
     */
    boolean tokenExpire;
    public static final int RESULT_RECHARGE_SUCCEED = 200;
    public static final int RESULT_RECHARGE_FAILED = 201;
    private static final int REQUEST_PAY = 401;

    @OnClick(R.id.rl_left)
    public void close() {
        finish();
    }

    @OnClick(R.id.btn_open)
    public void open() {
        if (tokenExpire) {
            SuperToastManager.makeText(this, "资源已过期", Toast.LENGTH_LONG).show();
            return;
        } else {
            // The title, type and resourceId extras are copied from this screen's own intent, not
            // from resourceInfo; resourceInfo itself goes along as "myResces".
            startActivity(new Intent(this,MyResourceDetails_New.class)
                    .putExtra("title",getIntent().getStringExtra("title"))
                    .putExtra("type",getIntent().getStringExtra("type"))
                    .putExtra("resourceId",getIntent().getStringExtra("resourceId")).putExtra("myResces",resourceInfo));
        }
    }

    @OnClick(R.id.btn_get)
    public void get() {
        if (tokenExpire) {
            SuperToastManager.makeText(this, "资源已过期", Toast.LENGTH_LONG).show();
            return;
        }else{
            // This uses resId, the woDeZiYuanId taken from resourceInfo in initView.
            huoQuShiChangZiYuan();

        }
    }
    @Override
    public void initView() {
        model = new PreparationModel2(1);
        // If the extra is missing, the next line throws because resourceInfo is null.
        resourceInfo = (MyResc) getIntent().getSerializableExtra("myResces");
        resourcePrice = resourceInfo.getJiaGe();
        resId = resourceInfo.getWoDeZiYuanId();
        sender = getIntent().getStringExtra("sender");
        tv_sender.setText(sender);
        tv_center.setText("文件预览");
        // Any exception while filling the labels is ignored, so the token check below still
        // starts.
        try {
            setViewParem(resourceInfo);
        } catch (Exception e) {
        }
        yanZhengToken();
    }

    public void setViewParem(MyResc resourceInfo) {
        tv_title.setText(resourceInfo.getZiYuanBiaoTi());
        tv_time.setText(resourceInfo.getChuangJianShiJian());
        // Subject, grade and type codes are turned into display text through Dictionary before
        // they are shown.
        tv_xueke.setText(Dictionary.XueKe(resourceInfo.getXueKe()));
        tv_nianji.setText(Dictionary.NianJi(resourceInfo.getNianJi()));
        tv_type.setText(Dictionary.LeiXing(resourceInfo.getZiYuanLeiXing()));
        // The size is converted to a String and then formatted by FileSizeUtil.
        tv_size.setText(FileSizeUtil.convertFileSize(String.valueOf(resourceInfo.getSize())));
        tv_area.setText("");

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_resource_review);
        // The @InjectView fields are null until this call binds them, so code that touches them
        // has to run after it.
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void huoQuShiChangZiYuan() {
        model.huoQuFaSongDeZiYuan(resId, new MCacheRequest<BaseEntity>() {

            @Override
            public BaseEntity processOriginDataFromServer(JsonData rawData) {
                return com.alibaba.fastjson.JSON.parseObject(rawData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity data) {
                // A code of "1" means success; for any other code the server's own message is
                // shown.
                if (data.getCode().equals("1")) {
                    SuperToastManager.makeText(Chat_ResourceFileReview.this, "获取成功", Toast.LENGTH_LONG).show();
                } else {
                    SuperToastManager.makeText(Chat_ResourceFileReview.this, data.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                SuperToastManager.makeText(Chat_ResourceFileReview.this, "获取失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void yanZhengToken() {
        // The resource id, type and token taken from resourceInfo are sent together for one check.
        model.yanZhengToken(resId, resourceInfo.getZiYuanLeiXing(), resourceInfo.getToken(), new MCacheRequest<BaseEntity>() {

            @Override
            public BaseEntity processOriginDataFromServer(JsonData rawData) {
                return com.alibaba.fastjson.JSON.parseObject(rawData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity data) {
                // Only code "1" counts as valid; every other code marks the resource as expired.
                if (data.getCode().equals("1")) {
                    tokenExpire = false;
                } else {
                    tokenExpire = true;
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failed request only shows a toast, and tokenExpire keeps whatever value it
                // had.
                SuperToastManager.makeText(Chat_ResourceFileReview.this, "获取失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
