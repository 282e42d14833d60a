/*
 * Fills the four view fields of a CommentAdapter.VHolder from source and clears them again on
 * unbind. Each lookup throws if its id is absent and names the field in the message. unbind throws
 * IllegalStateException on a second call, because the first call nulls target at its end.
 */
package com.talretix.tv.ui.res.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class CommentVHolderBinder<T extends CommentAdapter.VHolder> implements Unbinder {
    protected T target;




	public CommentVHolderBinder(T target, Finder finder, Object source) {
    this.target = target;
	
target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);

target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

target.comment = finder.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);

target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

	target.imageView = null;

	target.name = null;

	target.comment = null;

	target.time = null;

    
    this.target = null;
  }
}
