/*
 * Creates a MyKeJianContentFragment that carries the same arguments as a MyJiaoAnContentFragment
 * built for the result, so all behaviour comes from the parent class.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyJiaoAnResourceDetailResult;

/**
 * A courseware's content: a document that opens like a lesson plan's.
 */
public class MyKeJianContentFragment extends MyJiaoAnContentFragment {

    public static MyKeJianContentFragment newInstance(MyJiaoAnResourceDetailResult result) {
        MyKeJianContentFragment fragment = new MyKeJianContentFragment();
        // A temporary parent instance builds the argument Bundle, so the argument keys stay
        // defined in one place.
        Bundle args = MyJiaoAnContentFragment.newInstance(result).getArguments();
        fragment.setArguments(args);
        return fragment;
    }
}
