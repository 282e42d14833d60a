/*
 * A leanback card showing an icon and a title. Construction resolves a theme resource id and wraps
 * the context in it for BaseCardView. initView then inflates item_dikuai, binds the fields through
 * ButterKnife and applies the background color, title color and icon read from that theme's
 * IconCardView styleable. Every constructor runs initView, so the setters can rely on the bound
 * views.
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
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

public class DirectoryCardView extends BaseCardView {
    @BindView(R.id.content_container)
    RelativeLayout mLayout;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.imageView)
    ImageView mIcon;

    @BindView(R.id.item_view)
    RelativeLayout item_view;

    @BindView(R.id.cover)
    View cover;

    public DirectoryCardView(Context context) {
        // A null literal can't be an int, so this reaches the AttributeSet constructor and uses
        // imageCardViewStyle as the default style attribute.
        this(context, null);
    }

    public DirectoryCardView(Context context, int id) {
        // The given id is used directly as the theme, bypassing resolveThemeId.
        super(new ContextThemeWrapper(context, id), null, 0);
        initView(id);
    }

    public DirectoryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }


    public DirectoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The super call must come first, so the theme is resolved in a static helper for the
        // context and then resolved again for initView.
        super(createThemedContext(context, attrs, defStyleAttr), attrs, defStyleAttr);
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
        // Attaches the inflated views to this card; ButterKnife.bind below can find them only
        // after this.
        inflater.inflate(R.layout.item_dikuai, this);
        //获取在values声明和赋值的属性的属性集合，然后可以通过TypedArray获取属性值
        TypedArray a = context.obtainStyledAttributes(themeResId, R.styleable.IconCardView);
        //TypedArray 的指定属性的值
        a.getInt(0, getResources().getColor(2131755167));
        // Index 1 gives the background color, index 2 the title color and index 4 the icon
        // resource, each with a fallback from the app's resources.
        int mBgColor = a.getInt(1, getResources().getColor(2131755045));
        int mTitleTextColor = a.getInt(2, getResources().getColor(2131755343));
        a.getInt(3, getResources().getColor(2131755343));

        final int mImageResourceId = a.getInt(4, 2130837740);
        // Must precede the setters below, which dereference mIcon and mTitle.
        ButterKnife.bind(this);

        setCardBackgroundColor(mBgColor);
        setTitleTextColor(mTitleTextColor);
        setIcon(mImageResourceId);
        a.recycle();
    }

    //未指定 style 时取主题中 IconCardView 的默认样式
    private static int resolveThemeId(Context context, AttributeSet attrs, int defStyleAttr) {
        // getStyleAttribute returns 0 when the XML sets no style, which triggers the theme lookup;
        // the result can still be 0 when index 5 is unset in the theme.
        int resId = attrs == null ? 0 : attrs.getStyleAttribute();
        if(0 == resId) {
            TypedArray a = context.obtainStyledAttributes(R.styleable.IconCardView);
            resId = a.getResourceId(5, 0);
            a.recycle();
        }
        return resId;
    }


    public void loadImage(final int position, Object cardItem) {
        // Delegates loading to ImageLoader.display with the position and the icon view.
        ImageLoader.display(getContext(), position, mIcon);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to the card directly instead of through
        // an offscreen layer.
        return false;
    }

    public void setCardBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setIcon(@DrawableRes int resourceId) {
        mIcon.setImageResource(resourceId);
    }

    public void setIcon(@NonNull Bitmap bitmap) {
        mIcon.setImageBitmap(bitmap);
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setMainImageDimensions(int width, int height) {
        // Edits the container's existing params and sets them back, which requests a layout pass
        // at the new size.
        ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mLayout.setLayoutParams(lp);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setTitleTextColor(@ColorInt int color) {
        mTitle.setTextColor(color);
    }

}
