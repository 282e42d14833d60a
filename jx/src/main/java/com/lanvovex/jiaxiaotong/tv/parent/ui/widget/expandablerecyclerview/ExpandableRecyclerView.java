/*
 * Turns a two-level list into RecyclerView rows of plain buttons. At most one group is open, and
 * its children are inserted as rows right after it. ExpandableAdapter maps each row position to a
 * group and child index, switches the open group on a group click and rebinds the whole list. The
 * listener setters store their listeners on the adapter, so setExpandableAdapter must be called
 * first.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.expandablerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A list of groups that open to show their children: pressing a group opens or closes it (and
 * tells the group listener), pressing a child tells the child listener.
 */
public class ExpandableRecyclerView extends RecyclerView {

    public interface OnGroupClickListener {
        void onGroupClick(View view, int group);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int group, int child);
    }

    /** The groups and children, as rows of buttons; one group is open at a time. */
    public abstract static class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Index of the open group, or -1 when all groups are closed.
         */
        private int expanded = -1;
        OnGroupClickListener groupListener;
        OnChildClickListener childListener;

        public abstract int getGroupCount();

        public abstract int getChildCount(int group);

        public abstract String getGroupText(int group);

        public abstract String getChildText(int group, int child);

        @Override
        public int getItemCount() {
            // E.g. 3 groups with group 1 open and holding 2 children give 5 rows.
            return getGroupCount() + (expanded >= 0 ? getChildCount(expanded) : 0);
        }

        /** {group, child} of the row; child -1 for a group's row. */
        int[] at(int row) {
            // Rows up to and including the open group are the groups with the same index.
            if (expanded < 0 || row <= expanded) return new int[]{row, -1};
            int child = row - expanded - 1;
            if (child < getChildCount(expanded)) return new int[]{expanded, child};
            // Rows after the children move back by the child count. With group 1 open and 2
            // children: row 0 → {0,-1}, 1 → {1,-1}, 2 → {1,0}, 3 → {1,1}, 4 → {2,-1}.
            return new int[]{row - getChildCount(expanded), -1};
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Button button = new Button(parent.getContext());
            button.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(button) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The row is resolved when it is bound and captured by the listener; this stays
            // correct because each open or close calls notifyDataSetChanged and rebinds every row.
            final int[] at = at(position);
            Button button = (Button) holder.itemView;
            // Only two leading spaces set a child's text apart from a group's.
            button.setText(at[1] < 0 ? getGroupText(at[0]) : "  " + getChildText(at[0], at[1]));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (at[1] < 0) {
                        // Clicking the open group closes it; clicking another group closes the old
                        // one and opens the new one.
                        expanded = expanded == at[0] ? -1 : at[0];
                        notifyDataSetChanged();
                        // The group listener is told after the state has changed, whether the
                        // group opened or closed.
                        if (groupListener != null) groupListener.onGroupClick(v, at[0]);
                    } else if (childListener != null) {
                        childListener.onChildClick(v, at[0], at[1]);
                    }
                }
            });
        }
    }

    private ExpandableAdapter adapter;

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandableAdapter(ExpandableAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        // adapter is null until setExpandableAdapter is called, so that call must come first.
        adapter.groupListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        // Like the group listener, this needs setExpandableAdapter called first.
        adapter.childListener = listener;
    }
}
