/*
 * Callback contract for back-stack pops: each implementer receives one LazyFragment through
 * onPopBackStack.
 */
package com.lanvovex.marketresource.tv.parent.interface_;

import com.lanvovex.marketresource.tv.parent.fragment.LazyFragment;

/**
 * fragment返回事件的接口，处理回退栈信息
 *
 */
public interface OnFragmentPopBackStackCallback {
    public void onPopBackStack(LazyFragment lastVisibleFragmnet);
}
