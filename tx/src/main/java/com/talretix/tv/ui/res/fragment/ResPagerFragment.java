/*
 * Shows one page of up to nine resources in a fixed grid of tiles, filling each tile on resume
 * with a video or plain item layout, a price badge and a download count. The list comes from the
 * arguments or from updateResources, and needsRefresh makes onResume rebuild the tiles whenever
 * the list changed or the view was recreated. When a keyword is set, the matching part of each
 * title is coloured by searching the title's initials string. Clicking a tile opens the resource's
 * detail URI in a new task and saves the resource to local history through ResourceDao.
 */
package com.talretix.tv.ui.res.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.util.ViewUtil2;
import com.talretix.tv.widget.metro.MetroCursorView;

import java.util.ArrayList;

public class ResPagerFragment extends BaseFragment {
    @BindView(R.id.one)
    RelativeLayout one;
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
    @BindView(R.id.view_metrocursor)
    MetroCursorView view_metrocursor;
    @BindView(R.id.view_grid)
    GridLayout view_grid;

    /**
     * Holds the nine tiles in grid order so that index i shows resources.get(i); it is refilled on
     * each bind because the view fields change when the view is recreated.
     */
    private RelativeLayout[] itemViews = new RelativeLayout[9];
    private LayoutInflater inflater;
    private ArrayList<Resource> resources;
    /**
     * True when the tiles do not show the current list: at start, after updateResources on a page
     * that is not resumed, and after onDestroyView.
     */
    private boolean needsRefresh = true;

    private static final String ARG_RES = "arg_res";
    private static final String ARG_KEY_WORD = "arg_keyword";
    private String keyword;// 关键字
    /**
     * Created in onCreate and used only by clicks, which come after the view exists.
     */
    private ResourceDao historyDao;

    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    public void onItemClick(View view) {
        // Tile one keeps the default 0 and the others map in order to 1 through 8, matching the
        // indices used in bindResourceItems.
        int position = 0;// 默认第一个item
        switch (view.getId()) {
            case R.id.one:
                break;
            case R.id.two:
                position = 1;
                break;
            case R.id.three:
                position = 2;
                break;
            case R.id.four:
                position = 3;
                break;
            case R.id.five:
                position = 4;
                break;
            case R.id.six:
                position = 5;
                break;
            case R.id.seven:
                position = 6;
                break;
            case R.id.eight:
                position = 7;
                break;
            case R.id.nine:
                position = 8;
                break;
        }
        // The position indexes the current list, so a tile's click matches what bindResourceItems
        // last put in that tile.
        Resource resource = resources.get(position);
        String uri = "kocalcontent://markerRes/detail?resId=" + resource.getShiChangZiYuanId();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // FLAG_ACTIVITY_NEW_TASK starts the detail screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The user id is null when no user is cached, and the resource is saved to history only
        // after the activity has been started.
        resource.setUserId(App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId());
        historyDao.saveResource(resource);// 本地历史记录
    }

    @OnFocusChange({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    void onItemFocused(View view, boolean hasFocus) {
        // A detached fragment skips the animation.
        if (isDetached()) {
            return;
        }
        // Gaining focus selects the tile and grows it to 1.1 over 200 ms, and losing focus
        // reverses both, so the scale returns to 1.0.
        if (hasFocus) {
            view.setSelected(true);
            view.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
        } else {
            view.setSelected(false);
            view.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f);
        }
    }

    /**
     * With no keyword, getString returns null in onCreate and titles show without highlighting.
     */
    public static ResPagerFragment newInstance(ArrayList<Resource> resources) {
        ResPagerFragment fragment = new ResPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_RES, resources);
        fragment.setArguments(args);
        return fragment;
    }

    public static ResPagerFragment newInstance(ArrayList<Resource> resources, String keyword) {
        ResPagerFragment fragment = new ResPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_RES, resources);
        args.putString(ARG_KEY_WORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads what newInstance stored; without arguments both resources and keyword stay
            // null.
            resources = getArguments().getParcelableArrayList(ARG_RES);
            keyword = getArguments().getString(ARG_KEY_WORD);
        }

        historyDao = new ResourceDao(App.getInstance());
    }

    public void updateResources(final ArrayList<Resource> resources, final String keyword) {
        // New data is applied on the next onResume, through needsRefresh, or at once on a page
        // that is showing. Without arguments, the call is ignored.
        if (getArguments() != null) {
            this.resources = resources;
            this.needsRefresh = true;
            this.keyword = keyword;
            if (isResumed()) {
                bindResourceItems();
                needsRefresh = false;
            }
        }
    }

    /**
     * Keeps the previous keyword and otherwise acts like the overload above.
     */
    public void updateResources(final ArrayList<Resource> resources) {
        if (getArguments() != null) {
            this.resources = resources;
            this.needsRefresh = true;
            if (isResumed()) {
                bindResourceItems();
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindResourceItems inflates with this inflater; onResume runs after onViewCreated, so it
        // is set before the first bind.
        inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            bindResourceItems();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recreated view has fresh tiles, so the next onResume must bind the list again.
        needsRefresh = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_res_page;
    }

    @Override
    protected void initViews() {

    }

    /**
     * 动态绑定资源item
     */
    private void bindResourceItems() {
        // Re-read on each bind because ButterKnife rebinds these fields on a new view.
        itemViews[0] = one;
        itemViews[1] = two;
        itemViews[2] = three;
        itemViews[3] = four;
        itemViews[4] = five;
        itemViews[5] = six;
        itemViews[6] = seven;
        itemViews[7] = eight;
        itemViews[8] = nine;

        // resources must be non-null and hold at most nine entries, because i indexes itemViews
        // directly. Null entries are skipped and their tile is left untouched. Tiles past the end
        // of a shorter list are hidden again.
        for (int i = resources.size(); i < itemViews.length; i++) {
            itemViews[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < resources.size(); i++) {
            Resource data = resources.get(i);
            if (data == null) {
                continue;
            }
            itemViews[i].setVisibility(View.VISIBLE);
            // The Resource is kept as the tile's tag under R.integer.channel_item, for code that
            // reads it back from the view.
            itemViews[i].setTag(R.integer.channel_item, data);
            // a tile bound before holds its old item view: it is replaced, not covered
            itemViews[i].removeAllViews();
            TextView tv_channel_res_price = null;// 价格
            TextView tv_channel_res_name;// 标题
            TextView getNum2;// 获取数量
            TextView grade_subject;// 学段、年级、学科
            // Video types get the layout with a Glide-loaded image and R.drawable.icon_h_default
            // as placeholder; other types get a layout whose icon comes from App.getResTypeIcon.
            if (App.isVideo(data.getZiYuanLeiXing())) {
                inflater.inflate(R.layout.item_view_channel_market_res_shiping, itemViews[i], true);
                ImageView icon = (ImageView) itemViews[i].findViewById(R.id.round_image);
                TextView getNum = (TextView) itemViews[i].findViewById(R.id.tv_get_num);
                grade_subject = (TextView) itemViews[i].findViewById(R.id.tv_grade_subject);
                tv_channel_res_price = (TextView) itemViews[i].findViewById(R.id.tv_channel_res_price);
                tv_channel_res_name = (TextView) itemViews[i].findViewById(R.id.title);

                GlideImageLoader.displayWithPlaceholder(this, data.getZiYuanTuPian(), icon, R.drawable.icon_h_default);
                tv_channel_res_name.setText(data.getZiYuanBiaoTi());
                // The grade line joins the three names with single spaces.
                grade_subject.setText(App.getStageName(data.getXueDuan()) + " " + App.getGradeName(data.getNianJi())
                        + " " + App.getSubjectName(data.getXueKe()));
                // The price shows as ¥ plus the number, so 9.9 gives ¥9.9, only when it is
                // non-zero and getHuiYuanBiaoZhi is not 1; otherwise the fixed text is shown
                // instead.
                if (data.getJiaGe() != 0.0 && data.getHuiYuanBiaoZhi() != 1) {
                    tv_channel_res_price.setText("¥" + (data.getJiaGe()));
                    ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_red_round));
                } else {
                    tv_channel_res_price.setText("免费");
                    ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_round_buy));
                }

                // getNum2 points to the count view in both branches, and only the plain branch
                // writes through it.
                getNum2 = getNum;
                // The download count is appended to a fixed prefix.
                getNum.setText("获取" + data.getXiaZaiShu());
            } else {
                inflater.inflate(R.layout.item_view_channel_market_res_normla, itemViews[i], true);
                grade_subject = (TextView) itemViews[i].findViewById(R.id.tv_grade_subject);
                getNum2 = (TextView) itemViews[i].findViewById(R.id.tv_get_num);
                tv_channel_res_price = (TextView) itemViews[i].findViewById(R.id.tv_channel_res_price);
                tv_channel_res_name = (TextView) itemViews[i].findViewById(R.id.title);
                ImageView icon = (ImageView) itemViews[i].findViewById(R.id.iv_type);

                tv_channel_res_name.setText(data.getZiYuanBiaoTi());
                icon.setImageResource(App.getResTypeIcon(data.getZiYuanLeiXing()));
                grade_subject.setText(App.getStageName(data.getXueDuan()) + " " + App.getGradeName(data.getNianJi())
                        + " " + App.getSubjectName(data.getXueKe()));
                if (data.getJiaGe() != 0.0 && data.getHuiYuanBiaoZhi() != 1) {
                    tv_channel_res_price.setText("¥" + (data.getJiaGe()));
                    ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_red_round) );
                } else {
                    tv_channel_res_price.setText("免费");
                    ViewUtil2.setBackground(tv_channel_res_price,getResources().getDrawable(R.drawable.bg_round_buy) );
                }
                getNum2.setText("获取" + data.getXiaZaiShu());
            }

            // This replaces the background chosen above, and here it depends only on whether the
            // price is zero.
            if (data.getJiaGe() == 0.0) {
                // setBackground exists from API 16 on, which is what "> ICE_CREAM_SANDWICH_MR1" (15) selects.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                    tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_round_buy));
                else
                    tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_buy));
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                    tv_channel_res_price.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                else
                    tv_channel_res_price.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_round));
            }

            // Highlighting overwrites the title text set above; with no keyword the plain title
            // stays.
            if (!TextUtils.isEmpty(keyword)) {
                highlightKeyword(tv_channel_res_name, data, keyword);
            }
        }
    }

    /**
     * 高亮关键字
     */
    private void highlightKeyword(final TextView view, Resource data, String keyWord) {
        // The keyword is searched in the initials string, not in the title, and the found range is
        // then coloured in the title, so the two strings must line up character by character; both
        // must be non-null.
        String original = data.getZiYuanBiaoTi();
        String initial = data.getBiaoTiShouZiMu();
        // The correction copies each space of the title into the initials at the same position.
        // Example: title "ab cd" and initials "abcd": at cursor 2 the title has a space and the
        // initials have 'c', so a space is inserted, giving "ab cd". The result is stored on the
        // Resource, and the flag is set only when something was inserted.
        if (!data.isBiaoTiShouZiMuCorrected()) {
            // 修正初始字母
            StringBuilder builder = new StringBuilder(initial);
            char[] chars = original.toCharArray();
            int cursor = 0;
            for (char c : chars) {
                if (Character.isSpace(c)
                        && cursor < builder.length()
                        && !Character.isSpace(builder.charAt(cursor))) {
                    // insert returns the same builder, so the builder grows and later cursors
                    // compare against the shifted text.
                    builder = builder.insert(cursor, c);
                    data.setBiaoTiShouZiMuCorrected(true);
                }
                cursor++;
            }
            initial = builder.toString();
            data.setBiaoTiShouZiMu(initial);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            // Only the first match counts; continuing the example, keyword "cd" gives start 3 and
            // end 5.
            int start = initial.indexOf(keyWord);
            int end = start + keyWord.length();

            // start >= 0 means there was a match, and end no greater than the title length keeps
            // the span inside the title; otherwise the plain title is shown.
            if (start < end && start >= 0 && end < original.length() + 1) {
                SpannableString spannableString = new SpannableString(original);
                spannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.darkorange)),
                        start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                view.setText(spannableString);
            } else {
                view.setText(original);
            }
        } else {
            view.setText(original);
        }
    }

    /** Nothing is injected: these pages show the list they are given. */
    @Override
    protected void initViews2() {
    }
}
