/*
 * Three ways to divide the screen, passed to LiveNeteaseAdapter's constructor.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

public enum LiveNeteaseAdapter$DivedeModel {
    EQUAL_HORIZION,
    QUARTER,
    EQUAL_HORIZION_THEN_QUARTER
}
