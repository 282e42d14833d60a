/*
 * Two constants, LEFT and RIGHT, telling which of two sides is meant.
 */
package com.lanvovex.jiaxiaotong.tv.parent.enum_;

public enum FocusedView {
    LEFT, RIGHT
}
