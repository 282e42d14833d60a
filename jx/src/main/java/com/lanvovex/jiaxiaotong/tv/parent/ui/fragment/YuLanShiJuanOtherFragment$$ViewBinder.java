/*
 * Fills the fragment's four annotated view fields by finding each required view in the source and
 * casting it to the field's type, then returns the unbinder built by newUnbinder. The mp3Player
 * field is not bound here; the fragment looks it up itself in onCreateView.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html4textview.HtmlTextView;

public class YuLanShiJuanOtherFragment$$ViewBinder<T extends YuLanShiJuanOtherFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder3<T> unbinder = newUnbinder(target);
    // Each lookup uses the required form, so a missing view makes the bind fail at once instead of
    // leaving a null field; the quoted field name is what that failure reports.
    target.scrollview = finder.castView(finder.findRequiredView(source, 2131886215, "field 'scrollview'"), 2131886215, "field 'scrollview'");
    target.content_container = finder.castView(finder.findRequiredView(source, 2131886449, "field 'content_container'"), 2131886449, "field 'content_container'");
    target.webview_content = finder.castView(finder.findRequiredView(source, 2131886248, "field 'webview_content'"), 2131886248, "field 'webview_content'");
    target.zongTiType = finder.castView(finder.findRequiredView(source, 2131886568, "field 'zongTiType'"), 2131886568, "field 'zongTiType'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply another unbinder for the same target.
   */
  protected FragmentUnbinder3<T> newUnbinder(T target) {
    return new FragmentUnbinder3<T>(target);
  }
}
