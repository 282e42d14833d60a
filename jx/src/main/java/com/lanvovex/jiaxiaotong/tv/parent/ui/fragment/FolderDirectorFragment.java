/*
 * Lists the subfolders of a folder as buttons and reports loading and counts to the host activity.
 * The host must implement FoldDirectoryListener: onAttach casts to it, and FolderFragment calls
 * onLoading and show only after onActivityCreated, while the listener is set. Each button reports
 * its folder and position back to the host.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;

/**
 * The folders in a folder; choosing one opens it (the host's onDirectoryClick). The host also
 * hears the folder's counts.
 */
public class FolderDirectorFragment extends FolderFragment {

    private FoldDirectoryListener listener;

    public static FolderDirectorFragment newInstance(String directoryId) {
        FolderDirectorFragment fragment = new FolderDirectorFragment();
        fragment.setArguments(args(directoryId));
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement FoldDirectoryListener.
        listener = (FoldDirectoryListener) activity;
    }

    @Override
    void onLoading(boolean loading) {
        listener.onLoadingChanged(loading);
    }

    @Override
    void show(FoldDirectorysResult result) {
        listener.showCounts(result);
        // An empty folder gets this note; the loop below then adds no buttons.
        if (result.getResource().getDirectorys().isEmpty()) addText("没有目录");
        int pos = 0;
        for (final FoldDirectorysEntity folder : result.getResource().getDirectorys()) {
            // Copies the counter so each button reports its own position; the third folder reports
            // 2.
            final int p = pos++;
            addButton(folder.getName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDirectoryClick(v, p, folder);
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
