/*
 * Stand-in for leanback's VerticalGridSupportFragment (leanback-v17 is not served by any
 * registry): a support Fragment showing a vertical grid (BaseGridView) of the adapter's items,
 * laid out by the VerticalGridPresenter's column count and focus scroll strategy, with item click
 * and selection listeners. Its view is built in code: a title dock (browse_headers_dock) holding
 * the count text (count_text) and a progress bar (progress_bar), the grid's dock (container_list)
 * and below it a free container (content_container), all inside browse_frame. Those views get the
 * ids of the same names from the app's resources, where the app declares them.
 */
package android.support.v17.leanback.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.VerticalGridPresenter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VerticalGridSupportFragment extends Fragment {
    private RecyclerView.Adapter<?> adapter;
    private VerticalGridPresenter gridPresenter;
    private OnItemViewClickedListener clickedListener;
    private OnItemViewSelectedListener selectedListener;
    private BaseGridView gridView;

    /**
     * This method takes a RecyclerView adapter and gives it straight to the grid, unlike
     * leanback's setAdapter, which takes an ObjectAdapter whose items the grid presenter turns
     * into views.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
    }

    /**
     * A null presenter is accepted here and leaves the grid as it is, unlike leanback, which
     * throws IllegalArgumentException when the grid presenter is null.
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        this.gridPresenter = gridPresenter;
        applyPresenter();
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        clickedListener = listener;
        if (gridView != null) {
            gridView.setOnItemViewClickedListener(listener);
        }
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        selectedListener = listener;
        if (gridView != null) {
            gridView.setOnItemViewSelectedListener(listener);
        }
    }

    /** The accent colour of the search orb, which the stand-in doesn't have. */
    public void setSearchAffordanceColor(int color) {
    }

    private void applyPresenter() {
        if (gridView == null || gridPresenter == null) {
            return;
        }
        gridView.setFocusScrollStrategy(gridPresenter.getFocusScrollStrategy());
        RecyclerView.LayoutManager lm = gridView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(gridPresenter.getNumberOfColumns());
        }
    }

    private int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout frame = new FrameLayout(context);
        frame.setId(id(context, "browse_frame"));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        FrameLayout titleDock = new FrameLayout(context);
        titleDock.setId(id(context, "browse_headers_dock"));
        TextView count = new TextView(context);
        count.setId(id(context, "count_text"));
        titleDock.addView(count, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        ProgressBar progress = new ProgressBar(context);
        progress.setId(id(context, "progress_bar"));
        progress.setVisibility(View.GONE);
        titleDock.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout gridDock = new FrameLayout(context);
        gridDock.setId(id(context, "container_list"));
        gridView = new BaseGridView(context);
        gridView.setLayoutManager(new GridLayoutManager(context,
                gridPresenter == null ? 1 : gridPresenter.getNumberOfColumns()));
        gridView.setOnItemViewClickedListener(clickedListener);
        gridView.setOnItemViewSelectedListener(selectedListener);
        applyPresenter();
        gridView.setAdapter(adapter);
        gridDock.addView(gridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(context);
        content.setId(id(context, "content_container"));

        column.addView(titleDock, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(gridDock, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onDestroyView() {
        if (gridView != null) {
            gridView.setAdapter(null);
            gridView = null;
        }
        super.onDestroyView();
    }
}
