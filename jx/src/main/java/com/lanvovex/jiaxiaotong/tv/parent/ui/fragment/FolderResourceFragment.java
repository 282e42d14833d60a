/*
 * Lists the resources of one folder as buttons and passes the chosen one to the host activity.
 * newInstance stores the directory id through the parent's args. The parent then calls show with
 * the loaded result. Each button's click reports its index and entity to the FoldResourceListener
 * captured in onAttach.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldResourcesEntity;

/**
 * The resources in a folder; choosing one opens it (the host's onResourceClick).
 */
public class FolderResourceFragment extends FolderFragment {

    private FoldResourceListener listener;

    public static FolderResourceFragment newInstance(String directoryId) {
        FolderResourceFragment fragment = new FolderResourceFragment();
        fragment.setArguments(args(directoryId));
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FoldResourceListener, or this cast throws
        // ClassCastException on attach.
        listener = (FoldResourceListener) activity;
    }

    @Override
    void show(FoldDirectorysResult result) {
        // An empty list gets only the placeholder text, and the loop below then adds no buttons.
        if (result.getResource().getResources().isEmpty()) addText("没有资源");
        int pos = 0;
        for (final FoldResourcesEntity resource : result.getResource().getResources()) {
            // Each button keeps its own copy of the index, so the first resource reports 0 and the
            // second reports 1.
            final int p = pos++;
            addButton(resource.getName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onResourceClick(v, p, resource);
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is cleared so the detached activity is no longer held here.
        listener = null;
    }
}
