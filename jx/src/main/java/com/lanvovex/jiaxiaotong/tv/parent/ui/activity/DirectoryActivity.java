/*
 * Browses a folder tree as a two-page pager: page 0 lists a folder's subfolders and page 1 its
 * resources. Navigation is held in stacks: directoryIds, directorFragments, resourceFragments and
 * folderNames. Opening a folder pushes onto them, Back pops, and refreshPages swaps the pager to
 * the fragment pair on top. Two radio tabs pick the page on click or on focus, showCounts relabels
 * them with counts, and clicking a resource opens MyResourceDetailActivity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.a.a.a.Presenter;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldResourcesEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.FolderPagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.FoldDirectoryListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.FoldResourceListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.FolderDirectorFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.FolderResourceFragment;

import java.util.Stack;

public class DirectoryActivity extends BaseActivity implements FoldDirectoryListener, FoldResourceListener {

    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.folder) TextView folder;
    @BindView(R.id.directory) RadioButton directory;
    @BindView(R.id.resource) RadioButton resource;

    private Presenter presenter;
    /**
     * The top of each fragment stack is the pair on screen; initData pushes the root pair, so a
     * size of 1 means the root folder is showing.
     */
    private Stack<FolderDirectorFragment> directorFragments;
    private Stack<FolderResourceFragment> resourceFragments;

    private Stack<String> directoryIds;
    /**
     * One name per opened level; the root has none, so this stack is one shorter than the fragment
     * stacks and the path is empty at the root.
     */
    private Stack<String> folderNames;

    private Type currentType;

    private FolderPagerAdapter pagerAdapter;

    /**
     * Builds the breadcrumb by prefixing each name with a backslash and cutting names over 6
     * characters to 6 plus "...", e.g. ["Math", "Grade Seven"] gives "\Math\Grade ...".
     */
    private void updateFolderPath() {
        StringBuilder sb = new StringBuilder();
        for (String name : folderNames) {
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            sb.append("\\").append(name);
        }
        folder.setText(sb);
    }

    @Override protected void setupActivityComponent() {}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);
        // Binding must come before initData, which already uses viewpager and directory.
        ButterKnife.bind(this);
        initData();
    }

    @Override protected void initData() {
        presenter = new Presenter();
        directorFragments = new Stack<FolderDirectorFragment>();
        resourceFragments = new Stack<FolderResourceFragment>();
        directoryIds = new Stack<>();
        folderNames = new Stack<>();
        // A null id stands for the root folder and is handed to both fragment factories as is.
        directoryIds.push(null);
        String foldId = directoryIds.lastElement();
        FolderDirectorFragment f = FolderDirectorFragment.newInstance(foldId);
        FolderResourceFragment r = FolderResourceFragment.newInstance(foldId);
        directorFragments.push(f);
        resourceFragments.push(r);
        pagerAdapter = new FolderPagerAdapter(getSupportFragmentManager());
        // The directory fragment is added first so it is page 0 and the resource fragment page 1,
        // matching the indexes used by onSwitch and onFocusChanged.
        pagerAdapter.addFragment(directorFragments.lastElement());
        pagerAdapter.addFragment(resourceFragments.lastElement());
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new DirectoryPageChangeListener(this));
        viewpager.setCurrentItem(0);
        directory.setChecked(true);
    }

    private void refreshPages(Type pType) {
        // the old pages' views go: the focus leaves them first, or it would move to a tab mid-change
        if (viewpager.hasFocus()) directory.requestFocus();
        // Clears and re-adds the top pair in the same directory-then-resource order, so page
        // indexes keep their meaning after a change.
        pagerAdapter.clearFragments();
        pagerAdapter.addFragment(directorFragments.lastElement());
        pagerAdapter.addFragment(resourceFragments.lastElement());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a subfolder: a fresh fragment pair for its id goes on the stacks and is shown, then
     * its name is added to the path.
     */
    @Override public void onDirectoryClick(View view, int pos, FoldDirectorysEntity pFolder) {
        directoryIds.push(pFolder.getId());
        String foldId = directoryIds.lastElement();
        FolderDirectorFragment f = FolderDirectorFragment.newInstance(foldId);
        FolderResourceFragment r = FolderResourceFragment.newInstance(foldId);
        directorFragments.push(f);
        resourceFragments.push(r);
        refreshPages(Type.FOLDER);
        folderNames.push(pFolder.getName());
        updateFolderPath();
    }

    @Override public void onBackPressed() {
        // At the root, Back is left to the default handling; deeper, it pops the top pair and the
        // last name and redisplays the parent folder's pair.
        if (directorFragments.size() == 1 && resourceFragments.size() == 1) {
            super.onBackPressed();
        } else {
            if (!directorFragments.isEmpty()) {
                directorFragments.pop();
            }
            if (!resourceFragments.isEmpty()) {
                resourceFragments.pop();
            }
            if (!folderNames.isEmpty()) {
                folderNames.pop();
            }
            refreshPages(currentType);
            updateFolderPath();
        }
    }

    @Override public void onLoadingChanged(boolean loading) {

    }

    /**
     * Any id other than the directory tab selects page 1.
     */
    @OnClick({R.id.directory, R.id.resource}) public void onSwitch(View v) {
        if (v.getId() == R.id.directory) {//目录
            viewpager.setCurrentItem(0);
        } else {//资源
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * Gaining focus alone switches pages, so moving focus onto a tab shows its page; this also
     * runs when refreshPages moves focus to the directory tab, which selects page 0.
     */
    @OnFocusChange({R.id.directory, R.id.resource}) public void onFocusChanged(View v, boolean focus) {
        if (!isFinishing()) {
            if (focus) {
                if (v.getId() == R.id.directory) {//目录
                    viewpager.setCurrentItem(0);
                } else {//资源
                    viewpager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * Relabels the tabs with the counts from the result, e.g. a resource count of 5 gives "资源（5）".
     */
    @Override public void showCounts(FoldDirectorysResult pResult) {
        String resourceCount = "资源（" + pResult.getResource().getResourceCount() + "）";
        resource.setText(resourceCount);
        String directoryCount = "目录（" + pResult.getResource().getChildDirectoryCount() + "）";
        directory.setText(directoryCount);
    }

    @Override public void onResourceClick(View view, int pos, FoldResourcesEntity pResource) {
        // Only the resource id and its belong type are copied into the entity passed to the detail
        // screen under "args_resource_detail".
        MyResourceResult.MyResourceEntity resourceEntity = new MyResourceResult.MyResourceEntity();
        resourceEntity.setWoDeZiYuanId(pResource.getId());
        resourceEntity.setZiYuanLeiXing(pResource.getBelongType());
        Intent intent = new Intent(DirectoryActivity.this, MyResourceDetailActivity.class);
        intent.putExtra("args_resource_detail", resourceEntity);
        startActivity(intent);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private enum Type {
        FOLDER
    }
}
