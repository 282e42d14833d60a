/*
 * A leanback card for a resource entry, with a thumbnail inside a ScaleLayout, a title, a price,
 * an acquisition count and a pinned badge. As in the other cards, the theme id is resolved in a
 * static helper before the BaseCardView super call and again for initView. initView inflates
 * item_my_resource_card_view and binds the fields with ButterKnife. What each card shows is then
 * set by callers through the setters, all of which act on bound fields.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;

public class MyResourceCardView extends BaseCardView {
    @BindView(R.id.content_container)
    RelativeLayout mLayout;

    @BindView(R.id.txt_shouchang_top)
    ImageView top;

    @BindView(R.id.huoqu)
    TextView huoqu;

    @BindView(R.id.jiage)
    TextView jiage;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.imageView)
    ImageView image;

    /**
     * ScaleLayout sizes this item's height from its width.
     */
    @BindView(R.id.item_view)
    ScaleLayout item_view;

    @BindView(R.id.cover)
    View cover;

    public MyResourceCardView(Context context) {
        this(context, null);
    }

    public MyResourceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MyResourceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createThemedContext(context, attrs, defStyleAttr), attrs, defStyleAttr);
        // Resolved a second time because the value computed for the super call cannot be kept
        // across it.
        int themeResId = resolveThemeId(context, attrs, defStyleAttr);
        initView(themeResId);
    }


    private static Context createThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr) {
        int themeResId = resolveThemeId(context, attrs, defStyleAttr);
        return new ContextThemeWrapper(context, themeResId);
    }

    private void initView(int themeResId) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCardType(CARD_TYPE_MAIN_ONLY);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_my_resource_card_view, this);
        //获取在values声明和赋值的属性的属性集合，然后可以通过TypedArray获取属性值
        TypedArray a = context.obtainStyledAttributes(themeResId, R.styleable.IconCardView);
        //TypedArray 的指定属性的值
        a.getInt(0, getResources().getColor(2131755167));
        a.getInt(1, getResources().getColor(2131755045));
        a.getInt(2, getResources().getColor(2131755343));
        a.getInt(3, getResources().getColor(2131755343));

        a.getInt(4, 2130837732);
        // Binding must follow inflation; every setter below dereferences a bound field.
        ButterKnife.bind(this);
        a.recycle();
    }

    //未指定 style 时取主题中 IconCardView 的默认样式
    private static int resolveThemeId(Context context, AttributeSet attrs, int defStyleAttr) {
        // The XML style attribute wins when set; a 0 result falls back to index 5 of IconCardView
        // in the current theme.
        int resId = attrs == null ? 0 : attrs.getStyleAttribute();
        if (0 == resId) {
            TypedArray a = context.obtainStyledAttributes(R.styleable.IconCardView);
            resId = a.getResourceId(5, 0);
            a.recycle();
        }
        return resId;
    }


    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public void setCardBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setImage(@DrawableRes int resourceId) {
        image.setImageResource(resourceId);
    }

    public void setImage(@NonNull Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setImage(@NonNull Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    /**
     * @param price 价格
     */
    public void setJiaGe(double price) {
        // Shortcut that also makes the price visible.
        setJiaGe(price, VISIBLE);
    }

    /**
     * @param price      价格
     * @param visibility 某个信息的可见性
     */
    public void setJiaGe(double price, int visibility) {
        // The number is formatted by PriceFormatter and prefixed with the yuan sign.
        String jiageText = "￥" + PriceFormatter.format(price);
        jiage.setText(jiageText);
        // visibility takes View.VISIBLE, INVISIBLE or GONE, as passed by the caller.
        jiage.setVisibility(visibility);
    }

    public void setMainImageDimensions(int width, int height) {
        // Sizes the content container in place; setting the params back requests a relayout.
        ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mLayout.setLayoutParams(lp);
    }

    public void setTitleTextColor(@ColorInt int color) {
        // The color goes to content, the same view that setZiYuanBiaoTi fills with the title.
        content.setTextColor(color);
    }

    /**
     * @param number 人数
     */
    public void setXiaZaiShu(int number) {
        setXiaZaiShu(number, VISIBLE);
    }

    /**
     * @param number     获取人数
     * @param visibility 可见性
     */
    public void setXiaZaiShu(int number, int visibility) {
        // Builds the count label, e.g. 12 gives "获取12人"; any int, including 0 or a negative one,
        // is shown as is.
        String xiazai = "获取" + number + "人";
        huoqu.setText(xiazai);
        huoqu.setVisibility(visibility);
    }

    public void setZhiDing(boolean isTop) {
        // Pinned items show the top badge; others use GONE, so the badge takes no space.
        if (isTop) {
            top.setVisibility(VISIBLE);
        } else {
            top.setVisibility(GONE);
        }
    }

    //设置标题（资源）

    public void setZiYuanBiaoTi(String title) {
        // Forwards with VISIBLE; the text lands in content.
        setZiYuanBiaoTi(title, VISIBLE);
    }


    /**
     * @param title      标题
     * @param visibility 可见性（未使用）
     */
    public void setZiYuanBiaoTi(String title, int visibility) {
        content.setText(title);
    }

}
