package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.event.ChooseResultEvent;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选次级
 */
public class FilterMainLevel2 extends LazyFragment {

    @InjectView(R.id.rl_back_subject)
    RelativeLayout rl_back_subject;
    @InjectView(R.id.tv_center)
    TextView tv_center;

    @InjectView(R.id.lv_sub)
    ListView lv_sub;

    private View mView;

    /**
     * 交互回调
     */
    private OnFragmentInteractionListener mListener;

    /**
     * 传递进来的参数
     */
    private Bundle mParam;

    /**
     * 保存选择的位置
     */
    Map<String,Integer> selectPosition;

    /**
     * 实际的数据源
     */
    List<String> mDatas;

    /**
     * 筛选问题的类型
     */
    int chooseType;

    /**
     * 是否显示全部
     */
    boolean showAll = true;

    /**
     * 是否显示学习单
     */
    boolean showShowXueXiDan = true;
    /**
     * 原来的值
     */
    String originValue;

    /**
     * 键
     */
    String KEY_SELECT = "KEY_SELECT";
    /**
     * 选择价格
     */
    public static final int CHOOSE_JIAGE = 100;
    /**
     * 选择学科
     */
    public static final int CHOOSE_XUEKE = 101;
    /**
     * 选择学段
     */
    public static final int CHOOSE_XUEDUAN = 102;
    /**
     * 选择年级
     */
    public static final int CHOOSE_NIANJI = 103;
    /**
     * 选择资源类型
     */
    public static final int CHOOSE_ZIYUANLEIXING = 104;

    /**
     * 选择资源来源
     */
    public static final int CHOOSE_ZIYUANLAIYUAN = 105;
    /**
     * 选择的结果
     */
    public static final String CHOOSE_TYPE_RESULT = "CHOOSE_TYPE_RESULT";
    /**
     * 选择时放入参数 当前是 学段
     */
    public static final String CHOOSE_TYPE_XUEDUAN = "CHOOSE_TYPE_XUEDUAN";

    /**
     * 是否显示全部
     */
    public static final String SHOW_ALL = "SHOW_ALL";
    /**
     * 是否显示学习单
     */
    public static final String SHOW_XUE_XI_DAN = "SHOW_XUE_XI_DAN";

    /**
     * 选择时放入参数
     */
    public static final String CHOOSE_TYPE = "CHOOSE_TYPE";
    /**
     * 前面选择的值
     */
    public static final String CHOOSE_ORIGIN_VALUE = "CHOOSE_ORIGIN_VALUE";
    /**
     * Back row handler; leaves this level without posting a result.
     */
    @OnClick(R.id.rl_back_subject)
    public void onClick() {
               finish();
    }



    /**
     * 创建实例
     * @param intent
     * @return
     */
    public static FilterMainLevel2 newInstance(Intent intent){
        // The intent's extras become the arguments; initView reads every option from them, so an
        // intent with no extras leaves mParam null.
        FilterMainLevel2 myFragment2 = new FilterMainLevel2();
        myFragment2.setArguments(intent.getExtras()) ;
        return myFragment2;

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            mParam = getArguments();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mView  = inflater.inflate(R.layout.fragment_choose_tag, container, false);
        ButterKnife.inject(this,mView);
        // Focus starts on the back row so remote or D-pad navigation has a defined starting point.
        rl_back_subject.requestFocus();

        return mView;
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired under the same class name so the analytics page
        // timing matches.
        MobclickAgent.onPageStart(this.getClass().getName());
        // Focus is put back on the back row each time the page resumes, not only when the view is
        // first created.
        rl_back_subject.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * 返回上一层
     */
    private void finish() {
        ((FilterMain) getParentFragment()).onPopBackStack(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because it needs both mParam from onCreate and the views injected in
        // onCreateView.
        initView();
    }

    /**
     * 回调 接口
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // A new map on every initView, so no mark is carried over from an earlier view.
        selectPosition = new HashMap<>();
        // Type 0 or any unknown type matches no branch below, leaving mDatas null; getCount then
        // reports an empty list.
        chooseType = mParam.getInt(CHOOSE_TYPE, 0);
        showAll = mParam.getBoolean(SHOW_ALL, true);
        showShowXueXiDan = mParam.getBoolean(SHOW_XUE_XI_DAN, true);
        originValue = mParam.getString(CHOOSE_ORIGIN_VALUE);
            if (chooseType == CHOOSE_JIAGE) {
                mDatas = Arrays.asList(Dictionary.JIA_GE);
               tv_center.setText("价格");

            } else if (chooseType == CHOOSE_XUEKE) {
                mDatas = Arrays.asList(Dictionary.XUE_KE);
                tv_center.setText("学科");

            } else if (chooseType == CHOOSE_XUEDUAN) {
                mDatas = Arrays.asList(Dictionary.XUE_DUAN);
                tv_center.setText("学段");

            } else if (chooseType == CHOOSE_NIANJI) {
                mDatas = Arrays.asList(Dictionary.NIAN_JI);
                tv_center.setText("年级");
                //需要得到此时传过来的年级 需要 过滤一下这些年级的信息
                String nianji = mParam.getString(CHOOSE_TYPE_XUEDUAN);
                filterNianjiByXueduan(nianji);

            }  else if (chooseType == CHOOSE_ZIYUANLEIXING) {
                // The list without the 学习单 entry is the default, and is replaced by the full list
                // when SHOW_XUE_XI_DAN is true or missing.
                mDatas = Arrays.asList(Dictionary.ZIYUAN_LEIXING2);
                tv_center.setText("资源类型");
                if (showShowXueXiDan) {
                    mDatas = Arrays.asList(Dictionary.ZIYUAN_LEIXING);
                }
            } else if (chooseType == CHOOSE_ZIYUANLAIYUAN) {
                mDatas = Arrays.asList(Dictionary.ZIYUAN_LAIYUAN);
                tv_center.setText("来源方式");

            }

//            去掉第一个 全部 按钮
        if (!showAll) {
            // Arrays.asList gives a fixed-size list whose remove throws, so it is copied first.
            // The list must have at least one entry.
            mDatas =new ArrayList<>(mDatas);
            mDatas.remove(0);
        }
            // Records the index of the first entry equal to the earlier value. With no match, no
            // row is marked.
            if (originValue != null) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (originValue.equals(mDatas.get(i))) {
                        selectPosition.put(KEY_SELECT, i);
                        break;
                    }

                }

            }

        final MyAdapter adapter = new MyAdapter();
        lv_sub.setAdapter(adapter);
        lv_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//                通过eventbus 通知选择结果
                int type = chooseType;
                // The result carries the chosen string and the filter type, so subscribers can
                // tell which filter changed.
                Intent intent = new Intent().putExtra
                        (CHOOSE_TYPE_RESULT, adapter.getItem(position));
               ChooseResultEvent event  = new ChooseResultEvent(type,
                        Activity.RESULT_OK, intent);
                 EventBus.getDefault().post(event);
                    // The event is posted before this level is popped.
                    finish();
                     }
        });
    }

    /**
     * @return 当前的层级布局id
     */
    @Override
    protected int getFrameLayoutId() {
        return 0;
    }

    /**
     * 根据前面选择的学段 过滤 年级
     * @param nianji
     */
    private void filterNianjiByXueduan(String nianji) {
    // A null, empty or unknown 学段 keeps the full grade list. A known one replaces it with only
    // that stage's grades, for example 初中 gives three entries.
    if(nianji != null && !nianji.equals("")){
        // Copied because the list from Arrays.asList cannot be cleared or added to.
        mDatas =new ArrayList<>(mDatas);
        if (nianji.equals("小学")){
            mDatas.clear();
            mDatas.add("一年级");
            mDatas.add("二年级");
            mDatas.add("三年级");
            mDatas.add("四年级");
            mDatas.add("五年级");
            mDatas.add("六年级");
        }else if (nianji.equals("初中")){
            mDatas.clear();
            mDatas.add("七年级");
            mDatas.add("八年级");
            mDatas.add("九年级");
        }     else if (nianji.equals("高中")){
            mDatas.clear();
            mDatas.add("高一");
            mDatas.add("高二");
            mDatas.add("高三");
        }    else if (nianji.equals("幼儿园")){
            mDatas.clear();
            mDatas.add("小班");
            mDatas.add("中班");
            mDatas.add("大班");
        }
    }

    }

    /**
     * 内部适配器
     */
    class MyAdapter extends BaseAdapter {

        /**
         * How many items are in the data set represented by this Adapter.
         *
         * @return Count of items.
         */
        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size() ;
        }

        /**
         * Get the data item associated with the specified position in the data set.
         * @param position Position of the item whose data we want within the adapter's
         * data set.
         * @return The data at the specified position.
         */
        @Override
        public String getItem(int position) {
            return mDatas.get(position);
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param position The position of the item within the adapter's data set whose row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Get a View that displays the data at the specified position in the data set. You can either
         * create a View manually or inflate it from an XML layout file. When the View is inflated, the
         * parent View (GridView, ListView...) will apply layout parameters defined in the layout file.
         * You can completely replace the existing content using {@link #notifyDataSetChanged()}
         * @param position    The position of the item within the adapter's data set of the item whose view
         *                    we want.
         * @param convertView The old view to reuse, if possible. Note: You should check that this view
         *                    is non-null and of an appropriate type before using. If it is not possible to convert
         *                    this view to display the correct data, this method can create a new view.
         * @param parent      The parent that this view will eventually be attached to @return A View corresponding to the data at the specified position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagHolder holder;
            if(convertView == null){
                holder = new TagHolder();
                convertView = View.inflate(getActivity(),R.layout.item_sub,null);
                holder.tv_subname = (TextView) convertView.findViewById(R.id.tv_subname);
                holder.im_seb = (ImageView) convertView.findViewById(R.id.im_seb);
                convertView.setTag(holder);

            }else
                holder = (TagHolder) convertView.getTag();

            // Visibility is set in both branches because a recycled row may still show the mark
            // from another position.
            if (selectPosition.get(KEY_SELECT) != null
                    && position ==selectPosition.get(KEY_SELECT)){
               holder.im_seb.setVisibility(View.VISIBLE);
            } else
                holder.im_seb.setVisibility(View.GONE);
            // Reads mDatas directly, so it shows the same strings that getItem returns for the
            // click result.
            holder.tv_subname.setText(mDatas.get(position));
            return convertView;
        }
    }

    /**
     * 列表项视图持有者
     */
    static class TagHolder {
        TextView tv_subname;
        ImageView im_seb;
    }
}
