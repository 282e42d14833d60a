package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** What a live room fragment asks of its host activity. */
public interface OnFragmentInteractionListener {

    /** The teacher stopped the lesson's audio. */
    void onTeacherExitAudio();
}
