/*
 * Shows a focusable popup list for picking a school, with an extra "全部" (all) entry at the top,
 * placed centered over an anchor view. Callers build it with a fixed width, height and row height,
 * call populate with the current school and the list, then call showNearView. populate wraps each
 * entry in a SchoolItem with a selected flag, installs an OrgSchoolAdapter, and after 100 ms moves
 * focus to the first row. A row click moves the selected flag, redraws both rows, reports the
 * position and school to the OnSchoolSelectedListener and dismisses the popup.
 */
package com.talretix.tv.ui.common.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.AllOrgSchool;
import com.talretix.tv.model.bean.IOrgSchool;
import com.talretix.tv.model.bean.Org;
import com.talretix.tv.model.bean.TeachSchool;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.util.ArrayList;
import java.util.List;

//机构或老师的学校选择弹窗
public class OrgTeacSchoolPopup<T extends IOrgSchool> extends PopupWindow {
    private RecyclerViewTV recyclerView;
    /**
     * Two-int buffer for getLocationOnScreen, allocated in initView so it exists before
     * showNearView first runs.
     */
    private int[] location;
    private int width;
    private int height;
    private int itemHeight;

    /**
     * width, height and itemHeight must be stored before initView, because initView passes width
     * and height to setWidth and setHeight.
     */
    public OrgTeacSchoolPopup(Context context, int width, int height, int itemHeight) {
        super(context);
        this.width = width;
        this.height = height;
        this.itemHeight = itemHeight;
        initView(context);
    }

    //显示气泡
    public void showNearView(View view) {
        //视图左上角相对于屏幕的坐标
        view.getLocationOnScreen(location);

        // The offsets center the popup on the anchor. For example, with width 400 and an anchor
        // 200 wide, x = -100. With height 600 and an anchor 100 high, y = -350: the top moves from
        // the anchor's bottom to 250 above its top, so the popup's middle lands on the anchor's
        // middle.
        showAsDropDown(view, -((width - view.getWidth()) / 2), -((height + view.getHeight()) / 2));

    }

    private void initView(Context context) {
        location = new int[2];
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_orgschool, null);
        recyclerView = (RecyclerViewTV) contentView.findViewById(android.R.id.list);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        update();
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setAnimationStyle(R.style.AppTheme);
    }

    //更新数据
    public void populate(IOrgSchool curSchool, List<IOrgSchool> schools, int allId) {
        List<IOrgSchool> all = new ArrayList<>();
        if (schools != null) {
            all.addAll(schools);
        }

        final List<SchoolItem> items = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setSelectedItemAtCentered(true);
        recyclerView.setFocusable(false);
        all.add(0, new AllOrgSchool("全部", null, allId));

        for (int i = 0; i < all.size(); i++) {
            // With no current school, only position 0 (the "all" entry) is selected. Otherwise
            // every entry whose getId_ equals curSchool's is selected. That can be more than one
            // entry, including "all" when allId matches. For example, curSchool null and three
            // schools gives [all✓, s1, s2, s3].
            if (curSchool == null || curSchool.getId_().equals(all.get(i).getId_())) {
                if (curSchool == null) {
                    items.add(new SchoolItem(all.get(i), i == 0));
                } else {
                    items.add(new SchoolItem(all.get(i), true));
                }
            } else {
                // Entries with a different id are marked selected only when they are the very same
                // object as curSchool.
                items.add(new SchoolItem(all.get(i), curSchool == all.get(i) ? true : false));
            }
        }
        final OrgSchoolAdapter adapter = new OrgSchoolAdapter(items, itemHeight);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Kept across clicks and starting at 0. On each click it becomes the first selected
            // row; if no row is selected, it keeps its previous value.
            int selectedIndex;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).selected) {
                        selectedIndex = i;
                        break;
                    }
                }
                // Clicking the row that is already selected skips the redraw but still reports the
                // choice and dismisses.
                if (position != selectedIndex) {
                    items.get(selectedIndex).selected = false;
                    items.get(position).selected = true;
                    // Both the new and the old row are rebound so their activated state is drawn
                    // again.
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemChanged(selectedIndex);
                }
                if (listener != null) {
                    listener.onSchoolSelected(position, items.get(position).school);
                }
                dismiss();
            }
        });

        // The delay gives the list time to lay out rows. findViewHolderForAdapterPosition returns
        // null until row 0 exists, hence the check. Focus always goes to row 0, not to the
        // selected row.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrgSchoolAdapter.VH holder = (OrgSchoolAdapter.VH) recyclerView.findViewHolderForAdapterPosition(0);
                recyclerView.requestFocusFromTouch();
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        }, 100);
    }

    /**
     * Optional: when null, a click only moves the selection and dismisses.
     */
    private OnSchoolSelectedListener listener;

    public void setOnSchoolSelectedListener(OnSchoolSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSchoolSelectedListener {
        void onSchoolSelected(int pos, IOrgSchool school);
    }

    /**
     * Each VH keeps the click listener it was created with, so setOnItemClickListener must be
     * called before rows are created. populate sets it right after setAdapter, ahead of the layout
     * pass that creates rows.
     */
    static class OrgSchoolAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((VH) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            itemClickListener = listener;
        }

        private AdapterView.OnItemClickListener itemClickListener;

        OrgSchoolAdapter(List<SchoolItem> items, int itemHeight) {
            this.items = items;
            this.itemHeight = itemHeight;
        }

        List<SchoolItem> items;
        int itemHeight;

        public VH createHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_org_school, parent, false), itemClickListener);
        }

        public void bindItem(VH holder, final int position) {
            // The position is stored as the tag on every bind, so recycled rows report their
            // current position in VH.onClick.
            holder.itemView.setTag(position);
            SchoolItem item = items.get(position);
            // The avatar and name are chosen by the concrete entry type: the company name for Org,
            // the school name for TeachSchool, and a bundled default icon with the label for
            // AllOrgSchool.
            if (item.school instanceof Org) {
                Org o = (Org) item.school;
                GlideImageLoader.display(holder.avatar.getContext(), o.getAvatar(), holder.avatar);
                holder.title.setText(o.getCompanyName());
            } else if (item.school instanceof TeachSchool) {
                TeachSchool o = (TeachSchool) item.school;
                GlideImageLoader.display(holder.avatar.getContext(), o.getAvatar(), holder.avatar);
                holder.title.setText(o.getSchoolName());
            } else if (item.school instanceof AllOrgSchool) {
                AllOrgSchool o = (AllOrgSchool) item.school;
                GlideImageLoader.displayResource(holder.avatar.getContext(), R.drawable.icon_normal_default, holder.avatar);
                holder.title.setText(o.name);
            }
            Log.e("OrgSchoolAdapter", "position=" + position+item.selected);
            // The selected flag is shown through the row's activated state.
            holder.itemView.setActivated(item.selected);

            // Every row is forced to the itemHeight given to the popup's constructor.
            holder.itemView.getLayoutParams().height = itemHeight;

        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private AdapterView.OnItemClickListener clickListener;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.title)
            TextView title;

            public VH(View itemView, AdapterView.OnItemClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                this.clickListener = clickListener;
            }

            @Override
            public void onClick(View view) {

                // Reports a null parent, the position read from the tag, and the view id as the id
                // argument.
                clickListener.onItemClick(null, view, (int) view.getTag(), view.getId());
            }
        }
    }

    /**
     * Pairs a list entry with its selected flag; the click listener changes the flag in place.
     */
    private static class SchoolItem {
        IOrgSchool school;
        boolean selected;

        SchoolItem(IOrgSchool school, boolean selected) {
            this.school = school;
            this.selected = selected;
        }
    }

}
