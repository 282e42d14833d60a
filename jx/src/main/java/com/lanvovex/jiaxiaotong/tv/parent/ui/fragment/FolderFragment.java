/*
 * Base for a folder page: builds a scrolling column, then in onActivityCreated loads the folder
 * named by the directory_id argument. A successful answer goes to the subclass's show; any other
 * answer or an error adds a message line instead. Pages of the same folder in one fragment manager
 * share one cached Observable, so one request serves them all. onLoading gets true before loading
 * and false on either outcome. addButton and addText append to the column and need the view from
 * onCreateView.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A page of a folder (argument "directory_id", null for the top): loads the folder's content, once
 * for the folder's pages shown together, and shows one part of it as a column of buttons.
 */
abstract class FolderFragment extends Fragment {

    static final String ARG_DIRECTORY_ID = "directory_id";
    LinearLayout list;
    private Subscription request;
    /**
     * Set in onActivityCreated and cleared in onDestroyView, so other pages stop reusing it once
     * this view is gone.
     */
    private Observable<FoldDirectorysResult> folder;

    static Bundle args(String directoryId) {
        Bundle args = new Bundle();
        args.putString(ARG_DIRECTORY_ID, directoryId);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLoading(true);
        String id = getArguments().getString(ARG_DIRECTORY_ID);
        // Looks for a page of the same folder that already holds an Observable. instanceof also
        // skips null entries, and TextUtils.equals counts two null ids (the top folder) as the
        // same.
        for (Fragment page : getFragmentManager().getFragments()) {
            if (page instanceof FolderFragment && ((FolderFragment) page).folder != null
                    && TextUtils.equals(id, page.getArguments().getString(ARG_DIRECTORY_ID))) {
                folder = ((FolderFragment) page).folder;
            }
        }
        if (folder == null) {
            // cache() makes the request once, on the io thread, and replays its answer to each
            // later subscriber, including other pages.
            folder = TalretixApplication.getInstance().getDataManager()
                    .getFolder(LoginUtil.getUserId(getActivity()), id).subscribeOn(Schedulers.io()).cache();
        }
        // Kept so onDestroyView can unsubscribe, so no answer reaches this page after its view is
        // gone.
        request = folder.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FoldDirectorysResult>() {
                    @Override
                    public void call(FoldDirectorysResult result) {
                        onLoading(false);
                        // A succeeded answer without a resource still falls through to showing the
                        // server's message.
                        if (result.isSucceed() && result.getResource() != null) {
                            show(result);
                        } else {
                            addText(result.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onLoading(false);
                        addText("加载失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) request.unsubscribe();
        folder = null;
    }

    /**
     * Does nothing by default; FolderDirectorFragment overrides it to tell the host.
     */
    void onLoading(boolean loading) {
    }

    abstract void show(FoldDirectorysResult result);

    Button addButton(String text) {
        Button button = new Button(getActivity());
        button.setText(text);
        list.addView(button);
        return button;
    }

    void addText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        list.addView(view);
    }
}
