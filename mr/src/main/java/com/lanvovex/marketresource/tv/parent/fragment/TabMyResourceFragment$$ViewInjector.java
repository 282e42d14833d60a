/*
 * Binds the views of a fragment layout to fields of a TabMyResourceFragment and routes clicks on
 * some of them to the fragment's handler methods. ButterKnife calls inject with a Finder that
 * looks up ids in a source object, and calls reset later to drop the references. The local view
 * variable is reused for each id in turn, and each listener holds the final target, so clicks
 * reach whichever fragment was passed to inject.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;

public class TabMyResourceFragment$$ViewInjector<T extends TabMyResourceFragment>
    implements ButterKnife.Injector<T> {

  /**
   * Fills 19 fields in one fixed order, and attaches a click listener to 9 of those views. Every
   * lookup is required: if an id is absent from source, findRequiredView throws, and the
   * description string names the field and method for the error message. A throw partway leaves
   * the fields assigned before it set and the rest unchanged.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'cancle'");
    // castView casts the found view to the declared type of tv_back, and the id and description
    // are used only to report a type mismatch.
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // The listener goes on the view just found, before view is reassigned.
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after the previous one, so double taps call cancle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectAll,
        "field 'tv_selectAll' and method 'selectAll'");
    target.tv_selectAll = finder.castView(view, R.id.tv_selectAll, "field 'tv_selectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_biaoqian,
        "field 'btn_biaoqian' and method 'biaoQian'");
    target.btn_biaoqian = finder.castView(view, R.id.btn_biaoqian, "field 'btn_biaoqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.biaoQian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shaixuan, "field 'btn_shaixuan' and method 'shaixuan'");
    target.btn_shaixuan = finder.castView(view, R.id.btn_shaixuan, "field 'btn_shaixuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shaixuan(p0);
      }
    });
    // From query through progressBar the views are only stored in fields, with no click handling.
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.lv_folder, "field 'lv_folder'");
    target.lv_folder = finder.castView(view, R.id.lv_folder, "field 'lv_folder'");
    view = finder.findRequiredView(source, R.id.ll_body_folder, "field 'll_body_folder'");
    target.ll_body_folder = finder.castView(view, R.id.ll_body_folder, "field 'll_body_folder'");
    view = finder.findRequiredView(source, R.id.ll_body_resource, "field 'll_body_resource'");
    target.ll_body_resource = finder.castView(view, R.id.ll_body_resource, "field 'll_body_resource'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_addTag, "field 'll_addTag' and method 'addTag'");
    target.ll_addTag = finder.castView(view, R.id.ll_addTag, "field 'll_addTag'");
    // Unlike the other handlers, addTag and the delete handler below are called with no argument,
    // so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addTag();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tagAndDelete, "field 'll_tagAndDelete'");
    target.ll_tagAndDelete = finder.castView(view, R.id.ll_tagAndDelete, "field 'll_tagAndDelete'");
    view = finder.findRequiredView(source, R.id.btn_folder, "field 'btn_folder' and method 'folder'");
    target.btn_folder = finder.castView(view, R.id.btn_folder, "field 'btn_folder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.folder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_search, "field 'header_search'");
    target.header_search = finder.castView(view, R.id.header_search, "field 'header_search'");
    view = finder.findRequiredView(source, R.id.header_folder, "field 'header_folder'");
    target.header_folder = finder.castView(view, R.id.header_folder, "field 'header_folder'");
    // The method called here is foldBack, not a method named after btn_withdraw, so the field name
    // alone does not show which handler runs.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'foldBack'");
    target.btn_withdraw = finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.foldBack(p0);
      }
    });
    // tv_total_myfloder_file is the last binding and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_total_myfloder_file, "field 'tv_total_myfloder_file'");
    target.tv_total_myfloder_file = finder.castView(view, R.id.tv_total_myfloder_file, "field 'tv_total_myfloder_file'");
  }

  /**
   * Sets to null each of the 19 fields that inject assigns, so the fragment stops holding the
   * views. The click listeners stay attached to the views and still reference target, so a click
   * that reaches a view after reset would call a handler on a fragment whose view fields are null.
   */
  @Override public void reset(T target) {
    target.tv_back = null;
    target.tv_selectAll = null;
    target.btn_biaoqian = null;
    target.btn_shaixuan = null;
    target.query = null;
    target.lv_list = null;
    target.lv_folder = null;
    target.ll_body_folder = null;
    target.ll_body_resource = null;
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
