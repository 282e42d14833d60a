// Stand-in for the Baidu doc reader SDK's BDocView (Baidu's document service can't be reached).
// It shows the document's type, id and current page as text; the D-pad (left/right, page up/down)
// turns pages within the page count, and the listener hears load complete (or failed, when host or
// document id is missing) and each page change, on the main Looper. loadDoc(info) loads a document.
package com.baidu.bdocreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BDocView extends FrameLayout {

    public interface OnDocLoadStateListener {
        void onDocLoadComplete();

        void onDocLoadFailed(String errorDesc);

        void onCurrentPageChanged(int currentPage);
    }

    private static final float TEXT_SIZE_SP = 18f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView page;
    private OnDocLoadStateListener listener;
    private BDocInfo info;
    private int current;

    public BDocView(Context context) {
        this(context, null);
    }

    public BDocView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusable(true);
    }

    public void setOnDocLoadStateListener(OnDocLoadStateListener listener) {
        this.listener = listener;
    }

    public void setFontSize(float scale) {
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * scale);
    }

    /** Loads the document. */
    public void loadDoc(final BDocInfo docInfo) {
        if (docInfo.host == null || docInfo.docId == null) {
            main.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onDocLoadFailed("missing host or document id");
                    }
                }
            });
            return;
        }
        info = docInfo;
        main.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onDocLoadComplete();
                }
                showPage(Math.max(1, Math.min(docInfo.startPage, docInfo.totalPage)));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (info != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                return showPage(current + 1);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                return showPage(current - 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean showPage(int number) {
        if (number < 1 || number > info.totalPage) {
            return false;
        }
        current = number;
        page.setText(info.docType + " " + info.docId + "\n" + number + " / " + info.totalPage);
        if (listener != null) {
            listener.onCurrentPageChanged(number);
        }
        return true;
    }
}
