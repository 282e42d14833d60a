package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.support.v4.app.Fragment;

/**
 * The base of JX's fragments.
 */
public class BaseFragment extends Fragment {
}
