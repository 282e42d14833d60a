/*
 * A Leanback card for one resource: title, download count, price, a top marker and an image.
 * Construction inflates the layout into the card and binds its views through ButterKnife. bindData
 * picks a branch by the runtime type of its argument (MyResourceEntity, ResourceEntity or
 * PinDaoEntity) and sends the values through the setters and image loaders; an object of any other
 * type leaves the card unchanged. SearchCardView reuses all of this unchanged.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult.MyResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult.PinDaoEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult.ResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * 资源卡片
 */
public class ResourceCardView extends BaseCardView {
    @BindView(R.id.ll_main)
    LinearLayout item_view;
    @BindView(R.id.ll_resource)
    RelativeLayout mLayout;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.huoqu)
    TextView huoqu;
    @BindView(R.id.tv_resource_name)
    TextView content;
    @BindView(R.id.iv_resource_image)
    ImageView image;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.rl_xiazai_jiage)
    RelativeLayout rl_xiazai_jiage;

    /**
     * Last URL passed to loadImage or loadImageUrl, stored even when it is null.
     */
    private String imageUrl;

    public ResourceCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ResourceCardView(Context context, AttributeSet attrs) {
        // Delegates with a fixed default style attribute, which resolveStyleResId uses only
        // through the theme fallback.
        this(context, attrs, 2130772119);
    }

    public ResourceCardView(Context context, AttributeSet attrs, int defStyle) {
        // The themed context is built in a static helper because it has to exist before super
        // runs.
        super(createThemedContext(context, attrs, defStyle), attrs, defStyle);
        int cardType = resolveStyleResId(context, attrs, defStyle);
        this.initView(cardType);
    }

    private static Context createThemedContext(Context context, @Nullable AttributeSet attrs, int defStyle) {
        int cardType = resolveStyleResId(context, attrs, defStyle);
        return new ContextThemeWrapper(context, cardType);
    }

    private void initView(int cardType) {
        // cardType无用
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Card type 0 is BaseCardView's main-only type, so only the inflated content is laid out.
        this.setCardType(0);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflates into this card so the ids bound next are its children.
        inflater.inflate(2130968905, this);
        ButterKnife.bind(this);
    }

    private static int resolveStyleResId(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Same lookup as in PingLunCardView: the XML style first, then index 5 of IconCardView
        // from the theme, otherwise 0.
        int cardType = attrs == null ? 0 : attrs.getStyleAttribute();
        if (cardType == 0) {
            TypedArray typedArray = context.obtainStyledAttributes(R.styleable.IconCardView);
            cardType = typedArray.getResourceId(5, 0);
            typedArray.recycle();
        }

        return cardType;
    }

    /**
     * The int argument is the placeholder handed to ImageLoader. A null URL is stored but nothing
     * is loaded, so the view keeps whatever image it already had.
     */
    public void loadImage(@DrawableRes int image, String imageUrl, @Nullable Object options) {
        this.imageUrl = imageUrl;
        if (null != imageUrl)
            ImageLoader.load(imageUrl, this.image, image, 100, 100);
    }

    public void bindData(Object object, @Nullable Object options) {
        // For this type, the count and price are filled in but hidden, and their whole row is
        // hidden too.
        if (object instanceof MyResourceEntity) {
            MyResourceEntity myResourceEntity = (MyResourceEntity) object;
            this.setZiYuanBiaoTi(myResourceEntity.getZiYuanBiaoTi());
            this.setXiaZaiShu(myResourceEntity.getXiaZaiShu(), View.GONE);
            this.setJiaGe(myResourceEntity.getJiaGe(), View.GONE);
            rl_xiazai_jiage.setVisibility(View.GONE);
            this.setZhiDing(myResourceEntity.isZhiDing());
            this.loadImageUrl(myResourceEntity.getZiYuanTuPianUrl(), myResourceEntity.getZiYuanLeiXing(), options);
        } else if (object instanceof ResourceEntity) {
            ResourceEntity resourceEntity = (ResourceEntity) object;
            this.setZiYuanBiaoTi(resourceEntity.getZiYuanBiaoTi());
            this.setXiaZaiShu(resourceEntity.getXiaZaiShu());
            this.setJiaGe(resourceEntity.getJiaGe());
            rl_xiazai_jiage.setVisibility(View.VISIBLE);
            this.setZhiDing(resourceEntity.isZhiDing());
            this.loadImageUrl(resourceEntity.getZiYuanTuPian(), resourceEntity.getZiYuanLeiXing(), options);
        } else if (object instanceof PinDaoEntity) {
            PinDaoEntity pinDaoEntity = (PinDaoEntity) object;
            this.setZiYuanBiaoTi(pinDaoEntity.getMing_cheng());
            this.setXiaZaiShu(0, View.GONE);
            this.setJiaGe(0, View.GONE);
            this.setZhiDing(false);
            this.loadImage(2130837732, pinDaoEntity.getUrl(), options);
        }
    }

    /**
     * The placeholder depends on the resource type through ResourceIconUtils; a null URL skips
     * loading.
     */
    public void loadImageUrl(String imageUrl, int type, @Nullable Object options) {
        this.imageUrl = imageUrl;
        if (null != imageUrl) {
            ImageLoader.load(imageUrl, this.image, ResourceIconUtils.getIconResId(type), 100, 100);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public void setCardBackgroundColor(@ColorInt int color) {
        this.setBackgroundColor(color);
    }

    public void setImage(@DrawableRes int drawable) {
        this.image.setImageResource(drawable);
    }

    public void setImage(@NonNull Bitmap bitmap) {
        this.image.setImageBitmap(bitmap);
    }

    public void setImage(@NonNull Drawable drawable) {
        this.image.setImageDrawable(drawable);
    }

    /**
     * Shows the price label.
     */
    public void setJiaGe(double jiage) {
        this.setJiaGe(jiage, View.VISIBLE);
    }

    public void setJiaGe(double jiage, int visibility) {
        // A price of 0 or below shows "免费". For example, 12.5 becomes "￥" followed by
        // PriceFormatter.format(12.5).
        String prices = jiage <= 0 ? "免费" : "￥" + PriceFormatter.format(jiage);
        this.jiage.setText(prices);
        this.jiage.setVisibility(visibility);
    }

    /**
     * Method to resize images. Only the width is applied.
     */
    public void setMainImageDimensions(int width, int height) {
        // Setting the params back with setLayoutParams requests a new layout.
        ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
        lp.width = width;
        mLayout.setLayoutParams(lp);
    }

    public void setTitleTextColor(@ColorInt int color) {
        this.content.setTextColor(color);
    }

    public void setXiaZaiShu(int shu) {
        this.setXiaZaiShu(shu, View.VISIBLE);
    }

    public void setXiaZaiShu(int shu, int visibility) {
        // For example, a count of 37 produces "获取37人".
        String count = "获取" + shu + "人";
        this.huoqu.setText(count);
        this.huoqu.setVisibility(visibility);
    }

    /**
     * The top marker is shown only when the flag is true, and it is removed from layout otherwise.
     */
    public void setZhiDing(boolean isZhiDing) {
        if (isZhiDing)
            this.top.setVisibility(View.VISIBLE);
        else
            this.top.setVisibility(View.GONE);
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.setZiYuanBiaoTi(ziYuanBiaoTi, View.VISIBLE);
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi, int visibility) {
        this.content.setText(ziYuanBiaoTi);
    }
}
