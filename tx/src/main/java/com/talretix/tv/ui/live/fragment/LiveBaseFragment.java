package com.talretix.tv.ui.live.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the live-room fragments.
 */
public abstract class LiveBaseFragment extends Fragment {
}
