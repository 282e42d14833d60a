/*
 * A text view that works as a click-to-choose selector. setAdapter copies the choices into the
 * view's own list and shows the first. Each click builds a new modal popup, anchored to the view,
 * over that same list. A pick sets the text and closes the popup before the outside listener hears
 * of it.
 */
package com.talretix.tv.widget.spinner;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A focusable text that opens a list of choices when clicked; the picked choice becomes its text
 * and goes to the item click listener. The first choice shows at the start.
 */
public class Spinner extends TextView {
    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public Spinner(Context context) {
        this(context, null);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void setAdapter(List<String> items) {
        // Copying rather than keeping the caller's list means later changes to it do not reach the
        // popup.
        this.items.clear();
        this.items.addAll(items);
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSpinnerText(String text) {
        setText(text);
    }

    private void showPopup() {
        // With no choices, no popup is built, so a click does nothing.
        if (items.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the listener runs, so a listener that reads getText sees
                // the new choice. The position indexes items, the same list the adapter shows.
                setText(items.get(position));
                popup.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
