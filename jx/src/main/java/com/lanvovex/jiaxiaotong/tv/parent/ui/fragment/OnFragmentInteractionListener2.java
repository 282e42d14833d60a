package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a previewed exam page (YuLanShiJuanOtherFragment): an activity, which the page binds
 * its audio service to.
 */
public interface OnFragmentInteractionListener2 {
}
