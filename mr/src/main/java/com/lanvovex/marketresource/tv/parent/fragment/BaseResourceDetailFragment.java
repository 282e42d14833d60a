/*
 * Abstract fragment base that requires resource detail screens to implement zoomIn and zoomOut.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import com.lanvovex.marketresource.tv.parent.base.BaseFragment;

public abstract class BaseResourceDetailFragment extends BaseFragment {
	
	public abstract void zoomIn();
	public abstract void zoomOut();

}
