package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

/**
 * The Agora video profiles offered by the profile setting (pref_profile_index): 120P, 180P, 240P,
 * 360P, 480P and 720P, by their Agora values.
 */
public class ConstantApp {
    public static final int[] VIDEO_PROFILES = new int[]{0, 10, 20, 30, 40, 50};
}
