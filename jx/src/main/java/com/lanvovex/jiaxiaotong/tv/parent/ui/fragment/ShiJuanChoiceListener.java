package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a choice question's page (ShiJuanChoiceFragment).
 */
public interface ShiJuanChoiceListener {
}
