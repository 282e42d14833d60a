/*
 * Shows a paged list of the user's resources for one category, with filter parameters kept in a
 * MyResourcePresenter. Each filter method resets the page parameter to 1, clears the list and asks
 * for a new load. Results come back through showMyResources, which sets the page counter and fills
 * the list. Choosing an item marks it as viewed, lowers the host's unviewed count for the category
 * and opens the detail screen. The host must implement ResourceFragmentListener, and onItemBound
 * also casts it to MyResourcesActivity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.SubscriptionHolder;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourceDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourcesActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.MyResourcePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.MyResourceItemPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.TvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.PageUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.List;

public class MyResourceContentFragment extends BaseTvFragment
        implements Handler.Callback, MyResourceView {
    private static final String ARG_RESOURCE_VERTICAL_INFO = "fragment_resource_vertical_info";

    private ResourceFragmentListener listener;

    private Integer gradeId;
    private Integer stageId;

    /**
     * Created in onCreate by setupListeners; it holds every query parameter sent with a load.
     */
    private MyResourcePresenter presenter3;

    private IntentObject args;
    private PresenterInfo presenterInfo;
    /**
     * Holds only the latest load, because each refresh overwrites it; onDestroy unsubscribes it.
     */
    private SubscriptionHolder<MyResourceResult> loader;

    /**
     * A null object stores nothing, which leaves args null in onCreate, where setupListeners reads
     * its fields. The object therefore has to be non-null.
     */
    public static MyResourceContentFragment newInstance(IntentObject object) {
        MyResourceContentFragment fragment = new MyResourceContentFragment();
        Bundle args = new Bundle();
        if (object != null) {
            args.putParcelable(ARG_RESOURCE_VERTICAL_INFO, object);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A load starts only while no progress is showing, and setLoading(true) comes before it.
     * showMyResources applies items only while progress is still visible.
     */
    private void refreshEmptyState() {
        if (!isProgressVisible()) {
            setLoading(true);
            loader = presenter3.loadMyResources();
        }
    }

    @Override
    protected View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(2130968685, null);
    }

    @Override
    protected View createEmptyViewForGroup(LayoutInflater inflater, ViewGroup parent) {
        View empty = inflater.inflate(2130968740,
                parent, false);
        ((TextView) empty.findViewById(R.id.empty_msg)).setText(getResources().getString(2131427636));
        return empty;
    }

    /**
     * The listener is told first. For a resource entity that was not yet viewed (isChaKan != 1),
     * the host's count for this category goes down by one. Already-viewed items skip that step, so
     * one item lowers the count at most once. The entity is then marked, its new-resource badge is
     * hidden, and the detail screen opens.
     */
    @Override
    protected void onItemBound(View view, int position, Object item) {
        listener.onItemAction(view, position, item);
        if (item instanceof MyResourceResult.MyResourceEntity) {
            MyResourceResult.MyResourceEntity entity = (MyResourceResult.MyResourceEntity) item;
            if (entity.getIsChaKan() != 1) {
                ((MyResourcesActivity) listener).decrementCount(args.category);
            }
            entity.setIsChaKan(1);
            View posImage = view.findViewById(R.id.img_new_resource);
            posImage.setVisibility(View.GONE);
            startActivity(new Intent(getActivity(), MyResourceDetailActivity.class)
                    .putExtra("args_resource_detail", entity));
        }
    }

    /**
     * presenterInfo is null until the first result arrives, so until then no counter is shown.
     */
    @Override
    protected void onItemSelected(View view, int position, Object item) {
        listener.onItemAction(view, position, item);
        if (presenterInfo != null) {
            setCountText(PageUtils.toPageNumber(position) + "/" + presenterInfo.getTotalPage());
        }
    }

    /**
     * Without args there is no category to report, so the change is dropped.
     */
    @Override
    protected void onEmptyChanged(boolean isEmpty) {
        if (args != null) {
            listener.onEmptyChanged(args, isEmpty);
        }
    }

    /**
     * The next load is requested only when more data exists and the current page is full.
     */
    @Override
    protected void onHasMoreChanged(boolean hasMore) {
        if (hasMore && isFullPage()) {
            refreshEmptyState();
        }
    }

    @Override
    protected void updateEmptyState(boolean isEmpty) {
        super.updateEmptyState(isEmpty);
        listener.onEmptyStateUpdated(isEmpty);
    }

    @Override
    protected TvPresenter createPresenter() {
        return new MyResourceItemPresenter();
    }

    /**
     * Handles no messages and always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * The first load happens once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshEmptyState();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResourceFragmentListener) {
            listener = (ResourceFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args must be read before setupListeners, which seeds the presenter from it.
        args = getArguments().getParcelable(ARG_RESOURCE_VERTICAL_INFO);
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.getSubscription().unsubscribe();
        }
    }

    /**
     * Only the grade parameter changes here; stage, subject and the other filters keep their
     * values.
     */
    public void onGradeSelected(BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity grade) {
        presenter3.putParam("dangQianYeMa", 1);
        presenter3.putParam("nianJi", grade.getNianJiLeiXingValue());
        resetList();
        refreshEmptyState();
    }

    /**
     * Only the first page resets the counter and shows currentPage/totalPage, for example "1/4".
     * Items are applied only if progress is still visible. That step also moves the position to
     * the requested page and ends loading.
     */
    @Override
    public void showMyResources(MyResourceResult result) {
        PresenterInfo info = result.getPresenterInfo();
        presenterInfo = info;
        if (info.isFirst()) {
            clearCount();
            setCountText(info.getCurrentPage() + "/" + info.getTotalPage());
        }
        if (isProgressVisible()) {
            onPositionChanged(info.getRequestPageNum());
            setLoading(false);
            setItems(result.getList());
        }
    }

    /**
     * Ends loading without a message.
     */
    @Override
    public void onFailure(Throwable throwable) {
        setLoading(false);
    }

    /**
     * Ends loading and shows the given message.
     */
    @Override
    public void onFailureMessage(Throwable throwable, String message) {
        setLoading(false);
        showMessage(message);
    }

    @Override
    public void onFailureWithCallback(Throwable throwable, String message, ErrorCallback callback) {
    }

    @Override
    public void showProgress(boolean isRefresh) {
    }

    @Override
    public void onRequestError(Throwable throwable) {
    }

    /**
     * Shows the message as a toast in the host activity.
     */
    @Override
    public void showToast(String message) {
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void onRequestCompleted() {
    }

    /**
     * A new stage clears the grade, which is stored and sent as null, and sets the stage value.
     */
    public void onStageSelected(BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity stage) {
        presenter3.putParam("dangQianYeMa", 1);
        gradeId = null;
        stageId = stage.getXueDuanLeiXingValue();
        presenter3.putParam("nianJi", gradeId);
        presenter3.putParam("xueDuan", stageId);
        resetList();
        refreshEmptyState();
    }

    /**
     * Subject and source are each sent as a value when available and as null otherwise, meaning no
     * filter.
     */
    public void onSubjectSelected(BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingEntity subject,
                                  BaseDataResult.ZiYuanLeiXingInfo.LaiYuanEntity laiYuan) {
        presenter3.putParam("dangQianYeMa", 1);
        if (subject.isXueKeAvailable()) {
            presenter3.putParam("xueKe", subject.getXueKeLeiXingValue());
        } else {
            presenter3.putParam("xueKe", null);
        }
        if (laiYuan.isLaiYuanAvailable()) {
            presenter3.putParam("ziYuanLaiYuan", laiYuan.getLaiYuanLeiXingValue());
        } else {
            presenter3.putParam("ziYuanLaiYuan", null);
        }
        resetList();
        refreshEmptyState();
    }

    public void onTagSelected(BiaoQianInfo tag) {
        presenter3.putParam("dangQianYeMa", 1);
        presenter3.putParam("biaoQianId", tag.getBiaoQianId());
        resetList();
        refreshEmptyState();
    }

    /**
     * Builds a presenter on the application's data manager and seeds category, grade and stage
     * from args. Calling it again replaces all earlier parameters.
     */
    public void setupListeners() {
        presenter3 = new MyResourcePresenter(this, TalretixApplication.getInstance().getDataManager());
        presenter3.putParam("leiXing", args.category);
        presenter3.putParam("nianJi", args.grade);
        presenter3.putParam("xueDuan", args.stage);
    }

    /** Filters by the first subject chosen (none: all subjects). */
    public void onXueKeSelected(List<XueKeEntity> subjects) {
        presenter3.putParam("dangQianYeMa", 1);
        // Later subjects in the list are ignored.
        presenter3.putParam("xueKe", ListUtil.isEmpty(subjects) ? null
                : ResourceTypeUtils.getXueKeValue(subjects.get(0).getXueKeMingCheng()));
        resetList();
        refreshEmptyState();
    }

    /** Filters by the edition's name (empty: all editions). */
    public void onBanBenSelected(String banBen) {
        presenter3.putParam("dangQianYeMa", 1);
        presenter3.putParam("banBen", banBen);
        resetList();
        refreshEmptyState();
    }

    /** Filters by the label. */
    public void onBiaoQianSelected(BiaoQianEntity tag) {
        presenter3.putParam("dangQianYeMa", 1);
        presenter3.putParam("biaoQianId", tag.getBiaoQianId());
        resetList();
        refreshEmptyState();
    }

    /** Filters by a word of the title. */
    public void onBiaoQianKeySelected(String key) {
        presenter3.putParam("dangQianYeMa", 1);
        presenter3.putParam("guanJianZi", key);
        resetList();
        refreshEmptyState();
    }

    /**
     * Carries a category's query setup between screens. The Parcel constructor must read fields in
     * the same order writeToParcel writes them: category, stage, grade, position, name.
     */
    public static class IntentObject implements Parcelable {
        /**
         * Serves as the presenter's type parameter and as the key for decrementCount.
         */
        int category;
        public String name;
        public int position;
        public static final Parcelable.Creator<IntentObject> CREATOR = new Parcelable.Creator<IntentObject>() {
            @Override
            public IntentObject createFromParcel(Parcel in) {
                return new IntentObject(in);
            }

            @Override
            public IntentObject[] newArray(int size) {
                return new IntentObject[size];
            }
        };
        Integer stage;
        Integer grade;

        public IntentObject(int category, Integer stage, Integer grade, int position, String name) {
            this.category = category;
            this.stage = stage;
            this.grade = grade;
            this.position = position;
            this.name = name;
        }

        IntentObject(Parcel in) {
            this.category = in.readInt();
            // readValue pairs with writeValue, so a null stage or grade survives the round trip.
            this.stage = (Integer) in.readValue(Integer.class.getClassLoader());
            this.grade = (Integer) in.readValue(Integer.class.getClassLoader());
            this.position = in.readInt();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.category);
            dest.writeValue(this.stage);
            dest.writeValue(this.grade);
            dest.writeInt(this.position);
            dest.writeString(this.name);
        }
    }
}
