package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * Builds MyShiJuanContentFragment's question pages, if the fragment is still shown.
 */
class SetupViewPagerTask implements Runnable {

    private final MyShiJuanContentFragment fragment;

    SetupViewPagerTask(MyShiJuanContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.setupViewPager();
        }
    }
}
