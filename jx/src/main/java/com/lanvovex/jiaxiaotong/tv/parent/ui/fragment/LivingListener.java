package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of LivingFragment (a Context: the fragment casts it for login, network and dialogs).
 */
public interface LivingListener {
}
