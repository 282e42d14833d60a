package com.talretix.tv.ui.myres.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.widget.metro.MetroCursorView;

import java.util.ArrayList;

/**
 * Shows up to nine resources; a host context implementing
 * {@link MyResPagerFragment.OnResItemClickListener} is told about item clicks.
 */
public class MyResPagerFragment extends BaseFragment2 {
    ArrayList<MyResource> resources;
    String keyword;
    /**
     * There are nine fixed slots. bindItems fills them in the order one to nine, matching the pos
     * values used in onItemClick.
     */
    RelativeLayout[] itemLayouts = new RelativeLayout[9];

    @BindView(R.id.view_grid)
    GridLayout view_grid;

    @BindView(R.id.mMetrocursor)
    MetroCursorView mMetrocursor;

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

    private LayoutInflater inflater;
    private OnResItemClickListener listener;
    private boolean needsRefresh = true;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_res_page;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement the listener, the ClassCastException is only
            // logged and listener stays null. Clicks still open the detail view.
            listener = (OnResItemClickListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list and keyword are read from the arguments only here. Later values arrive
            // through updateResources.
            resources = getArguments().getParcelableArrayList("arg_res");
            keyword = getArguments().getString("arg_keyword");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding runs once per created view. needsRefresh is set again by updateResources and
        // onDestroyView.
        if (needsRefresh) {
            bindItems();
            needsRefresh = false;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyResPagerFragment.
     */
    public static MyResPagerFragment newInstance(ArrayList<MyResource> resources) {
        MyResPagerFragment fragment = new MyResPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_res", resources);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyResPagerFragment.
     */
    public static MyResPagerFragment newInstance(ArrayList<MyResource> resources, String keyword) {
        MyResPagerFragment fragment = new MyResPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_res", resources);
        args.putString("arg_keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    public void onItemClick(View view) {
        // View ids one to nine map to positions 0 to 8. An unmatched id keeps pos at 0.
        int itemId = view.getId();
        int pos = 0;
        switch (itemId) {
            case R.id.one:
                pos = 0;
                break;
            case R.id.two:
                pos = 1;
                break;
            case R.id.three:
                pos = 2;
                break;
            case R.id.four:
                pos = 3;
                break;
            case R.id.five:
                pos = 4;
                break;
            case R.id.six:
                pos = 5;
                break;
            case R.id.seven:
                pos = 6;
                break;
            case R.id.eight:
                pos = 7;
                break;
            case R.id.nine:
                pos = 8;
                break;
        }
        // pos must be less than resources.size().
        MyResource resource = resources.get(pos);

        String data = "kocalcontent://myRes/detail?" +
                "resType=" + resource.getZiYuanLeiXing() + "&" +
                "resId=" + resource.getWoDeZiYuanId();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(data));
        intent.putExtra("extra", (Parcelable) resource);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The unread badge is hidden right away. Nothing here changes isChaKan, so a later rebind
        // of the same data shows the badge again.
        if (resource.getIsChaKan() == 0) {
            itemLayouts[pos].findViewById(R.id.tv_unRead).setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onResItemClick(view, pos, resource);
        }
    }

    @OnFocusChange
    void onItemFocused(View view, boolean focus) {
        // Focus changes after detach are ignored.
        if (!isDetached()) {
            if (focus) {
                view.setSelected(true);
                // Focused items scale to 110% over 200 ms and return to 100% when they lose focus.
                view.animate()
                        .setDuration(200)
                        .scaleY(1.1f)
                        .scaleX(1.1f);
            } else {
                view.setSelected(false);
                view.animate()
                        .setDuration(200)
                        .scaleY(1f)
                        .scaleX(1f);
            }
        }
    }

    /**
     * This takes effect only on a fragment created with arguments. The new list is bound at the
     * next onResume, or at once on a page that is showing.
     */
    public void updateResources(ArrayList<MyResource> resources) {
        if (getArguments() != null) {
            this.resources = resources;
            needsRefresh = true;
            if (isResumed()) {
                bindItems();
                needsRefresh = false;
            }
        }
    }

    public void updateResources(ArrayList<MyResource> resources, String keyword) {
        if (getArguments() != null) {
            this.resources = resources;
            needsRefresh = true;
            this.keyword = keyword;
            if (isResumed()) {
                bindItems();
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views will be recreated, so the next onResume must bind the items into them again.
        needsRefresh = true;
    }

    /**
     * Slots are assigned before the loop because the loop indexes itemLayouts by list position. A
     * list longer than nine throws ArrayIndexOutOfBoundsException.
     */
    private void bindItems() {
        itemLayouts[0] = one;
        itemLayouts[1] = two;
        itemLayouts[2] = three;
        itemLayouts[3] = four;
        itemLayouts[4] = five;
        itemLayouts[5] = six;
        itemLayouts[6] = seven;
        itemLayouts[7] = eight;
        itemLayouts[8] = nine;
        // Slots past the end of a shorter list are hidden again.
        for (int i = resources.size(); i < itemLayouts.length; i++) {
            itemLayouts[i].setVisibility(View.INVISIBLE);
        }
        // 绑定数据
        for (int i = 0; i < resources.size(); i++) {
            MyResource resource = resources.get(i);
            // A null entry leaves its slot untouched, and later entries keep their own positions.
            if (resource == null) {
                continue;
            }
            itemLayouts[i].setVisibility(View.VISIBLE);
            itemLayouts[i].setTag(R.integer.channel_item, resource);
            // a slot bound before holds its old item view: it is replaced, not covered
            itemLayouts[i].removeAllViews();
            TextView gradeSubject;
            TextView getNum;
            TextView title;
            View unRead;

            if (App.isVideo(resource.getZiYuanLeiXing())) {
                // 视频
                inflater.inflate(R.layout.item_view_channel_res_shiping, itemLayouts[i], true);

                ImageView imageView = (ImageView) itemLayouts[i].findViewById(R.id.round_image);
                getNum = (TextView) itemLayouts[i].findViewById(R.id.tv_get_num);
                gradeSubject = (TextView) itemLayouts[i].findViewById(R.id.tv_grade_subject);
                title = (TextView) itemLayouts[i].findViewById(R.id.title);
                unRead = itemLayouts[i].findViewById(R.id.tv_unRead);

                // The URL field is used first, with getZiYuanTuPian as the fallback when the URL
                // is empty.
                String icon = !TextUtils.isEmpty(resource.getZiYuanTuPianUrl()) ? resource.getZiYuanTuPianUrl()
                        : resource.getZiYuanTuPian();
                GlideImageLoader.displayWithPlaceholder(MyResPagerFragment.this, icon, imageView, R.drawable.icon_h_default);

                title.setText(resource.getZiYuanBiaoTi());
                gradeSubject.setText(App.getStageName(resource.getXueDuan())
                        + " " + App.getGradeName(resource.getNianJi())
                        + " " + App.getSubjectName(resource.getXueKe()));
                getNum.setText("获取" + resource.getXiaZaiShu());
                // The count text is set but kept INVISIBLE, so it still takes up its space in the
                // layout.
                getNum.setVisibility(View.INVISIBLE);

                // 更新未读标志
                if (resource.getIsChaKan() == 0) {
                    unRead.setVisibility(View.VISIBLE);
                } else {
                    unRead.setVisibility(View.GONE);
                }
            } else {
                inflater.inflate(R.layout.item_view_channel_res_normla, itemLayouts[i], true);

                gradeSubject = (TextView) itemLayouts[i].findViewById(R.id.tv_grade_subject);
                getNum = (TextView) itemLayouts[i].findViewById(R.id.tv_get_num);
                title = (TextView) itemLayouts[i].findViewById(R.id.title);
                unRead = itemLayouts[i].findViewById(R.id.tv_unRead);
                ImageView typeIcon = (ImageView) itemLayouts[i].findViewById(R.id.iv_type);

                title.setText(resource.getZiYuanBiaoTi());
                gradeSubject.setText(App.getStageName(resource.getXueDuan())
                        + " " + App.getGradeName(resource.getNianJi())
                        + " " + App.getSubjectName(resource.getXueKe())
                        + " " + App.getResTypeName(resource.getZiYuanLeiXing()));
                getNum.setText("获取" + resource.getXiaZaiShu());
                getNum.setVisibility(View.INVISIBLE);

                // 更新未读标志
                if (resource.getIsChaKan() == 0) {
                    unRead.setVisibility(View.VISIBLE);
                } else {
                    unRead.setVisibility(View.GONE);
                }

                // Keyword highlighting is applied only to non-video items.
                if (!TextUtils.isEmpty(keyword)) {
                    highlightKeyword(title, resource, keyword);
                }

                typeIcon.setImageResource(App.getResTypeIcon(resource.getZiYuanLeiXing()));
            }
        }
    }

    /**
     * Searches for the keyword in the initials string and colors the same index range in the full
     * title. This relies on the initials holding one character per title character.
     */
    private void highlightKeyword(TextView title, MyResource resource, String keyword) {
        String resourceTitle = resource.getZiYuanBiaoTi();
        String cortrectTitle = resource.getBiaoTiShouZiMu();
        // 纠正首字母匹配结果
        if (!resource.isBiaoTiShouZiMuCorrected()) {
            StringBuilder correctTitle = new StringBuilder(cortrectTitle);
            char[] resourcesTitleChars = resourceTitle.toCharArray();
            int index = 0;
            for (char c : resourcesTitleChars) {
                if (Character.isSpace(c)) {
                    if (index < correctTitle.length() && !Character.isSpace(correctTitle.charAt(index))) {
                        correctTitle = correctTitle.insert(index, c);
                        resource.setBiaoTiShouZiMuCorrected(true);
                    }
                }
                index++;
            }
            cortrectTitle = correctTitle.toString();
            resource.setBiaoTiShouZiMu(cortrectTitle);
        }

        if (!TextUtils.isEmpty(keyword)) {
            // The match is case-sensitive, and only the first occurrence is highlighted.
            int startIndex = cortrectTitle.indexOf(keyword);
            int endIndex = startIndex + keyword.length();
            // A range that would run past the end of the title falls back to the plain title.
            // Example: keyword "B" in "A B" gives range 2 to 3.
            if (startIndex < endIndex && startIndex >= 0 && endIndex < (resourceTitle.length() + 1)) {
                SpannableString spannable = new SpannableString(resourceTitle);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkorange)),
                        startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannable);
            } else {
                title.setText(resourceTitle);
            }
        } else {
            title.setText(resourceTitle);
        }
    }

    /**
     * Callback for clicks on a resource item of this fragment.
     */
    public interface OnResItemClickListener {
        void onResItemClick(View view, int position, MyResource resource);
    }
}
