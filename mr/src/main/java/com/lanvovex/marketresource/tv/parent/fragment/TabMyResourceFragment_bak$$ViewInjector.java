/*
 * Binds the views of a TabMyResourceFragment_bak layout to that fragment's fields and routes their
 * clicks to its methods. inject looks up each view by resource id in source, casts it to the
 * field's type, stores it on target, and gives nine of them a DebouncingOnClickListener that calls
 * the matching target method. reset nulls all sixteen fields that inject assigned, so it pairs
 * with inject and drops the fragment's references to the old views.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

/**
 * T is bounded by TabMyResourceFragment_bak so that the anonymous listeners can assign its fields
 * and call its handlers directly, which means those members cannot be private.
 */
public class TabMyResourceFragment_bak$$ViewInjector<T extends TabMyResourceFragment_bak> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when the id is not in source, so a layout
   * lacking any of these ids fails here at binding time rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached before view is reassigned, so
    // every handler stays on its own widget.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'cancle'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a quick double press calls cancle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // p0 is the clicked view, which here is the same object now stored in target.tv_back.
        target.cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectAll, "field 'tv_selectAll' and method 'selectAll'");
    target.tv_selectAll = finder.castView(view, R.id.tv_selectAll, "field 'tv_selectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectAll(p0);
      }
    });
    // The description strings name both the field and the method, and they show up in the failure
    // message if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.btn_biaoqian, "field 'btn_biaoqian' and method 'biaoQian'");
    target.btn_biaoqian = finder.castView(view, R.id.btn_biaoqian, "field 'btn_biaoqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.biaoQian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shaixuan, "field 'btn_shaixuan' and method 'shaixuan'");
    target.btn_shaixuan = finder.castView(view, R.id.btn_shaixuan, "field 'btn_shaixuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shaixuan(p0);
      }
    });
    // query, lv_list and progressBar are only stored, and no click handling is attached to them
    // here.
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_addTag, "field 'll_addTag' and method 'addTag'");
    target.ll_addTag = finder.castView(view, R.id.ll_addTag, "field 'll_addTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // addTag and delete take no arguments, so, unlike the other handlers, they do not receive
        // the clicked view.
        target.addTag();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.delete();
      }
    });
    // ll_tagAndDelete is bound without a listener; clicks are handled on ll_addTag and ll_delete
    // instead.
    view = finder.findRequiredView(source, R.id.ll_tagAndDelete, "field 'll_tagAndDelete'");
    target.ll_tagAndDelete = finder.castView(view, R.id.ll_tagAndDelete, "field 'll_tagAndDelete'");
    view = finder.findRequiredView(source, R.id.btn_folder, "field 'btn_folder' and method 'folder'");
    target.btn_folder = finder.castView(view, R.id.btn_folder, "field 'btn_folder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.folder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_search, "field 'header_search'");
    target.header_search = finder.castView(view, R.id.header_search, "field 'header_search'");
    view = finder.findRequiredView(source, R.id.header_folder, "field 'header_folder'");
    target.header_folder = finder.castView(view, R.id.header_folder, "field 'header_folder'");
    // The click handler for btn_withdraw is foldBack, so the field name and the method name differ
    // and must be changed separately.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'foldBack'");
    target.btn_withdraw = finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.foldBack(p0);
      }
    });
    // This is the last lookup, and after it every required id has been resolved and assigned.
    view = finder.findRequiredView(source, R.id.tv_total_myfloder_file, "field 'tv_total_myfloder_file'");
    target.tv_total_myfloder_file = finder.castView(view, R.id.tv_total_myfloder_file, "field 'tv_total_myfloder_file'");
  }

  /**
   * This method clears exactly the fields set in inject. The listeners remain on the views, and
   * only the fragment's references to them are removed.
   */
  @Override public void reset(T target) {
    target.tv_back = null;
    target.tv_selectAll = null;
    target.btn_biaoqian = null;
    target.btn_shaixuan = null;
    target.query = null;
    target.lv_list = null;
    target.progressBar = null;
    target.ll_addTag = null;
    target.ll_delete = null;
    target.ll_tagAndDelete = null;
    target.btn_folder = null;
    target.btn_search = null;
    target.header_search = null;
    target.header_folder = null;
    target.btn_withdraw = null;
    target.tv_total_myfloder_file = null;
  }
}
