package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of ResourceMarketPinLunFragmentNew2 (the market resource's screen).
 */
public interface PinLunFragment2Listener {
}
