/*
 * Lists the screens that can receive presenters from this component, with one inject overload per
 * activity type. ActivityComponentImpl implements every overload by forwarding to a members
 * injector built for that screen's base class. The builder's build() returns this type, so callers
 * see only these methods.
 */
package com.talretix.tv.component2;

import com.talretix.tv.ui.channel.activity.ChannelResActivity;
import com.talretix.tv.ui.channel.activity.SearchChannelResActivity;
import com.talretix.tv.ui.live.activity.LiveDetailActivity;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.ui.mine.activity.DayCourseDetailActivity;
import com.talretix.tv.ui.myres.activity.MyResActivity;
import com.talretix.tv.ui.myres.activity.SearchMyResActivity;
import com.talretix.tv.ui.res.activity.MarketResActivity;
import com.talretix.tv.ui.res.activity.MarketResDetailActivity;
import com.talretix.tv.ui.res.activity.SearchResActivity;

public interface ActivityInjector {
    void inject(ChannelResActivity channelResActivity);

    /**
     * Served by the same three-presenter injector as SearchResActivity.
     */
    void inject(SearchChannelResActivity searchChannelResActivity);

    void inject(LiveDetailActivity liveDetailActivity);

    void inject(LiveRoomActivity2 liveRoomActivity2);

    void inject(DayCourseDetailActivity dayCourseDetailActivity);

    void inject(MyResActivity myResActivity);

    void inject(SearchMyResActivity searchMyResActivity);

    void inject(MarketResActivity marketResActivity);

    void inject(MarketResDetailActivity marketResDetailActivity);

    void inject(SearchResActivity searchResActivity);
}
