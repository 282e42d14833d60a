package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Fragment;

/**
 * The framework-fragment counterpart of EmptySupportFragment; its class name tags the empty page.
 */
public class EmptyFragment extends Fragment {
}
