/*
 * A placeholder leanback card that holds a progress bar. It is built like the other cards: the
 * theme id is resolved before and after the BaseCardView super call, and initView inflates
 * item_loading_card_view and looks up its views by id. It cannot take focus, so focus moves past
 * it. The progress bar and image container change only through setProgressVisible and
 * setMainImageDimensions.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LoadingCardView extends BaseCardView {
    private ProgressBar progressBar;
    private RelativeLayout imageLayout;

    public LoadingCardView(Context context) {
        this(context, null);
    }


    public LoadingCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }


    public LoadingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCardType(CARD_TYPE_MAIN_ONLY);
        setBackgroundResource(2131755338);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_loading_card_view, this);
        //获取在values声明和赋值的属性的属性集合，然后可以通过TypedArray获取属性值
        TypedArray a = context.obtainStyledAttributes(themeResId, R.styleable.IconCardView);
        //TypedArray 的指定属性的值
        a.getInt(0, getResources().getColor(2131755167));
        a.getInt(1, getResources().getColor(2131755045));
        a.getInt(2, getResources().getColor(2131755343));
        a.getInt(3, getResources().getColor(2131755343));
        a.getInt(4, 2130837732);
        // Found by findViewById after inflation; an id absent from the layout leaves the field
        // null.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageLayout = (RelativeLayout) findViewById(2131886815);
        a.recycle();
    }

    //未指定 style 时取主题中 IconCardView 的默认样式
    private static int resolveThemeId(Context context, AttributeSet attrs, int defStyleAttr) {
        int resId = attrs == null ? 0 : attrs.getStyleAttribute();
        // The XML style id is used when present, and index 5 of IconCardView in the current theme
        // is the fallback; 0 if neither is set.
        if (0 == resId) {
            TypedArray a = context.obtainStyledAttributes(R.styleable.IconCardView);
            resId = a.getResourceId(5, 0);
            a.recycle();
        }
        return resId;
    }

    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar gives up its space in the layout.
        progressBar.setVisibility(visible ? VISIBLE : GONE);

    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }


    public void setMainImageDimensions(int width, int height) {
        // Resizes the image container in place and reassigns the params so that a relayout is
        // requested.
        ViewGroup.LayoutParams lp = imageLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageLayout.setLayoutParams(lp);
    }


}
