/*
 * Declares one inject method for each fragment screen class and for the dialog BuyLiveDialog. Each
 * takes the instance and returns nothing, so any work an implementation does lands on the object
 * passed in. The methods are overloads of one name, and Java picks among them by the argument's
 * declared type when the call is compiled.
 */
package com.talretix.tv.component2;

import com.talretix.tv.ui.channel.fragment.ChannelMainFragment;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog;
import com.talretix.tv.ui.live.fragment.LiveAgoraFragment1_13;
import com.talretix.tv.ui.live.fragment.LiveNetease121Fragment;
import com.talretix.tv.ui.live.fragment.LiveNetease12nFragment;
import com.talretix.tv.ui.live.fragment.LivesFragment;
import com.talretix.tv.ui.main.fragment.MainFragment;
import com.talretix.tv.ui.mine.fragment.CourseReplayFragment;
import com.talretix.tv.ui.mine.fragment.CourseResFragment;
import com.talretix.tv.ui.mine.fragment.CourseResPagerFragment;
import com.talretix.tv.ui.mine.fragment.LoginAccoutFragment;
import com.talretix.tv.ui.mine.fragment.LoginQrFragment;
import com.talretix.tv.ui.mine.fragment.MonthCourseFragment;
import com.talretix.tv.ui.mine.fragment.PersonalFragment;
import com.talretix.tv.ui.mine.fragment.SwitchOrgFragment;
import com.talretix.tv.ui.myres.fragment.ResJiaoanFragment;
import com.talretix.tv.ui.myres.fragment.ResShijuanFragment;
import com.talretix.tv.ui.myres.fragment.ResShipingFragment;
import com.talretix.tv.ui.myres.fragment.ResShitiFragment;
import com.talretix.tv.ui.myres.fragment.ResXuexidanFragment;
import com.talretix.tv.ui.res.fragment.CommentFragment;
import com.talretix.tv.ui.res.fragment.MarketResFragment;
import com.talretix.tv.ui.res.fragment.MarketResFragment2;
import com.talretix.tv.ui.res.fragment.MarketResShijuanPreviewFragment;
import com.talretix.tv.ui.res.fragment.MarketResShitiPreviewFragment;
import com.talretix.tv.ui.res.fragment.MarketResXuexidanPreviewFragment;
import com.talretix.tv.ui.res.fragment.PaySuccessFragment;
import com.talretix.tv.ui.res.fragment.PreviewJiaoanFragment;
import com.talretix.tv.ui.res.fragment.PreviewShipingFragment;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;

/**
 * A screen class can only be passed here if one of these overloads names its exact class or a
 * supertype of it. A new screen therefore needs its own method added, or inject(this) will not
 * compile from that class.
 */
public interface FragmentInjector {
    /**
     * Calls must pass a reference typed as the concrete class, usually this. A reference typed as
     * a shared base class picks whichever overload matches that base type, or fails to compile if
     * none does.
     */
    void inject(ChannelMainFragment fragment);
    /**
     * BuyLiveDialog is the one parameter named after its type rather than fragment. It still
     * follows the same overload rules as the rest.
     */
    void inject(BuyLiveDialog buyLiveDialog);

    /**
     * The three live-room classes are distinct types with no shared overload. Each one must call
     * inject from code where its own class type is visible.
     */
    void inject(LiveAgoraFragment1_13 fragment);
    void inject(LiveNetease121Fragment fragment);
    void inject(LiveNetease12nFragment fragment);

    void inject(LivesFragment fragment);
    void inject(MainFragment fragment);

    /**
     * MarketResFragment and MarketResFragment2 further down each have their own overload. Which
     * method runs depends on the static type at the call site, not on the runtime class.
     */
    void inject(CourseReplayFragment fragment);
    void inject(CourseResFragment fragment);
    void inject(CourseResPagerFragment fragment);
    void inject(LoginAccoutFragment fragment);
    void inject(LoginQrFragment fragment);
    void inject(MonthCourseFragment fragment);
    void inject(PersonalFragment fragment);
    void inject(SwitchOrgFragment fragment);

    /**
     * An implementing class must define every method declared here, including these five resource
     * screens.
     */
    void inject(ResJiaoanFragment fragment);
    void inject(ResShijuanFragment fragment);
    void inject(ResShipingFragment fragment);
    void inject(ResShitiFragment fragment);
    void inject(ResXuexidanFragment fragment);

    void inject(CommentFragment fragment);
    void inject(MarketResFragment2 fragment);
    void inject(MarketResFragment fragment);
    void inject(MarketResShijuanPreviewFragment fragment);
    void inject(MarketResShitiPreviewFragment fragment);
    void inject(MarketResXuexidanPreviewFragment fragment);
    void inject(PurchaseResFragment fragment);
    void inject(PreviewJiaoanFragment fragment);
    void inject(PreviewShipingFragment fragment);
    void inject(PaySuccessFragment fragment);
}
