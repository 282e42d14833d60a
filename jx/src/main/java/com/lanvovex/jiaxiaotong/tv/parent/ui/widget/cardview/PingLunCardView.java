/*
 * A Leanback card that shows one comment: nickname, content, time, a score with stars, and an
 * avatar image. Each constructor wraps the context in a resolved style, inflates the card layout
 * into itself and binds the annotated fields with ButterKnife inside initView. After construction,
 * bindData copies an entity's values into those views. setMainImageDimensions resizes the inner
 * layout rather than the card itself.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult.PingLunEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RatingBar;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

/**
 * 评论卡片
 */
public class PingLunCardView extends BaseCardView {
    @BindView(R.id.ll_pinglun)
    RelativeLayout mLayout;
    @BindView(R.id.iv_head)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.ratingbar_text)
    TextView scoreTextView;
    @BindView(R.id.rb_pinglun_rating)
    RatingBar ratingbar;
    /**
     * Holds the last non-null avatar URL given to bindData; a later entity with a null avatar
     * leaves the earlier value here.
     */
    private String avatarUrl;

    public PingLunCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PingLunCardView(Context context, int cardType) {
        // Takes a style resource id directly and wraps the context with it, skipping
        // resolveStyleResId.
        super(new ContextThemeWrapper(context, cardType), (AttributeSet) null, 0);
        this.initView(cardType);
    }

    public PingLunCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 2130772119);
    }

    public PingLunCardView(Context context, AttributeSet attrs, int defStyle) {
        // The themed context must exist before super runs, so it comes from a static helper; the
        // next line resolves the same style id again for initView.
        super(createThemedContext(context, attrs, defStyle), attrs, defStyle);
        int cardType = resolveStyleResId(context, attrs, defStyle);
        this.initView(cardType);
    }

    private static Context createThemedContext(Context context, @Nullable AttributeSet attrs, int defStyle) {
        int cardType = resolveStyleResId(context, attrs, defStyle);
        return new ContextThemeWrapper(context, cardType);
    }

    private void initView(int cardType) {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Card type 0 is BaseCardView's main-only type, so no info or extra region is laid out
        // around the inflated content.
        this.setCardType(0);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this card as root attaches the layout's children to it, which
        // ButterKnife.bind needs in order to find them.
        inflater.inflate(2130968780, this);
        // Reads IconCardView attributes from the resolved style; only the value at index 1 is
        // kept, and it becomes the card background.
        TypedArray typedArray = context.obtainStyledAttributes(cardType, com.lanvovex.jiaxiaotong.tv.parent.R.styleable.IconCardView);
        typedArray.getInt(0, this.getResources().getColor(2131755167));
        @ColorInt int infoAreaBackgroundColor = typedArray.getInt(1, this.getResources().getColor(2131755045));
        typedArray.getInt(2, this.getResources().getColor(2131755343));
        typedArray.getInt(3, this.getResources().getColor(2131755343));
        typedArray.getInt(4, 2130837732);
        ButterKnife.bind(this);
        this.setCardBackgroundColor(infoAreaBackgroundColor);
        // Recycled only after the last read, because a TypedArray must not be used once recycled.
        typedArray.recycle();
    }

    private static int resolveStyleResId(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // A style set in XML wins. When attrs is null or has no style, index 5 of IconCardView
        // from the context theme is used, and 0 results if the theme does not set it either.
        int cardType = attrs == null ? 0 : attrs.getStyleAttribute();
        if (cardType == 0) {
            TypedArray typedArray = context.obtainStyledAttributes(R.styleable.IconCardView);
            cardType = typedArray.getResourceId(5, 0);
            typedArray.recycle();
        }

        return cardType;
    }

    /**
     * A score of 0 or less hides both the score text and the stars. A score of 4 shows "4分" and
     * four stars. A null avatar shows the placeholder image.
     */
    public void bindData(PingLunEntity pingLunEntity) {
        // The entity must be non-null; the three text values are passed to the views unchanged.
        this.name.setText(pingLunEntity.getNiCheng());
        this.content.setText(pingLunEntity.getPingLunNeiRong());
        this.time.setText(pingLunEntity.getPingLunShiJian());

        int totalStar = pingLunEntity.getZongPingFen();
        // Both branches set visibility, so a card bound first to a scored comment and then to one
        // without a score hides the stars again.
        if (totalStar > 0) {
            String stars = totalStar + "分";
            scoreTextView.setText(stars);
            ratingbar.setStar(totalStar);
            scoreTextView.setVisibility(VISIBLE);
            ratingbar.setVisibility(VISIBLE);
        } else {
            scoreTextView.setVisibility(GONE);
            ratingbar.setVisibility(GONE);
        }

        if (pingLunEntity.getTouXiang() != null) {
            this.avatarUrl = pingLunEntity.getTouXiang();
            // Passes the same placeholder used in the null branch, along with a 100 by 100 size,
            // to ImageLoader.
            ImageLoader.load(pingLunEntity.getTouXiang(), avatar, 2130837720, 100, 100);
        } else {
            avatar.setImageResource(2130837720);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to the card without an offscreen buffer.
        return false;
    }

    /**
     * Colors the whole card view, not just the inner layout.
     */
    public void setCardBackgroundColor(@ColorInt int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Method to resize images.
     */
    public void setMainImageDimensions(int width) {
        // Works on mLayout's existing params, which it has because inflation attached it to this
        // card.
        ViewGroup.LayoutParams lp = this.mLayout.getLayoutParams();
        lp.width = width;
        // Setting the params back requests a new layout; changing lp alone would not.
        mLayout.setLayoutParams(lp);

    }

    /**
     * Method to resize images.
     */
    public void setMainImageDimensions(int width, int height) {
        ViewGroup.LayoutParams lp = this.mLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mLayout.setLayoutParams(lp);
    }
}
