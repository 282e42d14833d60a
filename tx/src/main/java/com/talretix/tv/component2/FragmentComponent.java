/*
 * Supplies presenters to the app's fragments and one dialog by building, once per component, a
 * provider for each presenter type and a members injector for each injectable class. A Builder
 * collects a FragmentHolder module and an AppComponent, and build() refuses to proceed unless both
 * are present. The constructor then runs two initialization passes in a fixed order, because later
 * steps read providers and injectors that earlier steps stored in fields. Every presenter provider
 * draws its ApiService from one shared userProvider that asks the AppComponent on each request.
 * Each inject overload hands its argument to the matching prebuilt injector; many fragments reuse
 * a base-class injector that fills one, two or four presenter slots.
 */
package com.talretix.tv.component2;

import android.app.Activity;

import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.base.BaseFragment2P;
import com.talretix.tv.base.BaseFragment2PMembersInjector;
import com.talretix.tv.base.BaseFragment4P;
import com.talretix.tv.base.QuadPresenterInjector;
import com.talretix.tv.base.SinglePresenterInjector;
import com.talretix.tv.di.ShipingPresenter;
import com.talretix.tv.di.ShitiPresenter;
import com.talretix.tv.di.XuexidanPresenter;
import com.talretix.tv.di.JiaoanPresenter;
import com.talretix.tv.di.JiaoanPresenterFactory;
import com.talretix.tv.di.MyResourcePresenter;
import com.talretix.tv.di.MyResourcePresenterFactory;
import com.talretix.tv.di.ShijuanPresenter;
import com.talretix.tv.di.ShijuanPresenterFactory;
import com.talretix.tv.di.ShipingPresenterFactory;
import com.talretix.tv.di.ShitiPresenterFactory;
import com.talretix.tv.di.ModelPresenterFactory;
import com.talretix.tv.di.module.FragmentActivityFactory;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.presenter.VersionPresenter;
import com.talretix.tv.presenter.VersionPresenterFactory;
import com.talretix.tv.presenter.banner.BannerPresenter;
import com.talretix.tv.presenter.banner.BannerPresenterFactory;
import com.talretix.tv.presenter.login.CoursePresenter;
import com.talretix.tv.presenter.login.CoursePresenterFactory;
import com.talretix.tv.presenter.login.LoginPresenter;
import com.talretix.tv.presenter.login.LoginPresenterFactory;
import com.talretix.tv.presenter.login.MechanismPresenter;
import com.talretix.tv.presenter.login.MechanismPresenterFactory;
import com.talretix.tv.presenter.login.MoneyPresenter;
import com.talretix.tv.presenter.login.MoneyPresenterFactory;
import com.talretix.tv.presenter.login.QrLoginPresenter;
import com.talretix.tv.presenter.login.QrLoginPresenterFactory;
import com.talretix.tv.presenter.login.ReplayPresenter;
import com.talretix.tv.presenter.login.ReplayPresenterFactory;
import com.talretix.tv.presenter.login.SchedulesPresenter;
import com.talretix.tv.presenter.login.SchedulesPresenterFactory;
import com.talretix.tv.presenter.login.PushPresenter;
import com.talretix.tv.presenter.login.PushPresenterFactory;
import com.talretix.tv.data.live.LiveListPresenter;
import com.talretix.tv.data.live.LiveListPresenter_Factory;
import com.talretix.tv.data.live.OrderPresenter;
import com.talretix.tv.data.live.OrderPresenter_Factory;
import com.talretix.tv.data.live.LivingNumPresenter;
import com.talretix.tv.data.live.LivingNumPresenter_Factory;
import com.talretix.tv.presenter2.ChannelListPresenter;
import com.talretix.tv.presenter2.ChannelListPresenter_Factory;
import com.talretix.tv.presenter2.CommentPresenter;
import com.talretix.tv.presenter2.CommentPresenter_Factory;
import com.talretix.tv.presenter2.MyResDetailJiaoanPresenter;
import com.talretix.tv.presenter2.MyResDetailJiaoanPresenter_Factory;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.presenter2.ResourcePresenter_Factory;
import com.talretix.tv.presenter2.MyResDetailShijuanPresenter;
import com.talretix.tv.presenter2.MyResDetailShijuanPresenter_Factory;
import com.talretix.tv.presenter2.MyResDetailShipingPresenter;
import com.talretix.tv.presenter2.MyResDetailShipingPresenter_Factory;
import com.talretix.tv.presenter2.MarketShitiPreviewPresenter;
import com.talretix.tv.presenter2.MarketShitiPreviewPresenter_Factory;
import com.talretix.tv.presenter2.StudyDetailPresenter;
import com.talretix.tv.presenter2.StudyDetailPresenterFactory;
import com.talretix.tv.presenter2.PayPresenter;
import com.talretix.tv.presenter2.PayPresenterFactory;
import com.talretix.tv.ui.channel.fragment.ChannelMainFragment;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog_MembersInjector;
import com.talretix.tv.ui.live.fragment.LiveAgoraFragment1_13;
import com.talretix.tv.ui.live.fragment.LiveAgoraFragmentMembersInjector;
import com.talretix.tv.ui.live.fragment.LiveNetease121Fragment;
import com.talretix.tv.ui.live.fragment.LiveNetease121FragmentMembersInjector;
import com.talretix.tv.ui.live.fragment.LiveNetease12nFragment;
import com.talretix.tv.ui.live.fragment.LiveNetease12nFragmentMembersInjector;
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
import com.talretix.tv.ui.mine.fragment.SwitchOrgFragmentInjector;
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
import com.talretix.tv.ui.res.fragment.PurchaseResFragmentInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Every field below is assigned only during construction and never reassigned, so an instance
 * returned from build() is fully wired before its first inject call.
 */
public final class FragmentComponent implements FragmentInjector {
    private MembersInjector<CommentFragment> commentFragmentInjector;
    /**
     * Shared by two injectors: the single-presenter login base injector and the two-presenter QR
     * login base injector both read from this provider.
     */
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<BaseFragment<LoginPresenter>> loginBaseInjector;
    private MembersInjector<LoginAccoutFragment> loginAccoutFragmentInjector;
    private Provider<QrLoginPresenter> qrLoginPresenterProvider;
    /**
     * Fills the two presenter slots of BaseFragment2P, with the QR login presenter in the first
     * slot and the login presenter in the second, following the type arguments.
     */
    private MembersInjector<BaseFragment2P<QrLoginPresenter, LoginPresenter>> qrLoginBaseInjector;
    private MembersInjector<LoginQrFragment> loginQrFragmentInjector;
    private Provider<BannerPresenter> bannerPresenterProvider;
    private MembersInjector<BaseFragment<BannerPresenter>> bannerBaseInjector;
    private MembersInjector<MainFragment> mainFragmentInjector;
    private Provider<ChannelListPresenter> channelListPresenterProvider;
    private MembersInjector<BaseFragment<ChannelListPresenter>> channelListBaseInjector;
    private MembersInjector<ChannelMainFragment> channelMainFragmentInjector;
    private Provider<ResourcePresenter> resourcePresenterProvider;
    private MembersInjector<BaseFragment<ResourcePresenter>> resourceBaseInjector;
    private MembersInjector<MarketResFragment> marketResFragmentInjector;
    private Provider<MyResourcePresenter> myResourcePresenterProvider;
    /**
     * Used twice: once by the four-presenter injector for PersonalFragment and again by the
     * purchase injector alongside the pay presenter provider.
     */
    private Provider<MoneyPresenter> moneyPresenterProvider;
    private Provider<VersionPresenter> versionPresenterProvider;
    /**
     * Feeds both the four-presenter injector and schedulesBaseInjector, so MonthCourseFragment and
     * PersonalFragment draw schedules presenters from the same provider object.
     */
    private Provider<SchedulesPresenter> schedulesPresenterProvider;
    private MembersInjector<BaseFragment4P<MyResourcePresenter, MoneyPresenter, VersionPresenter, SchedulesPresenter>>
    fourPresenterInjector;
    private MembersInjector<PersonalFragment> personalFragmentInjector;
    private Provider<CommentPresenter> commentPresenterProvider;
    private MembersInjector<BaseFragment<CommentPresenter>> commentBaseInjector;
    private Provider<JiaoanPresenter> jiaoanPresenterProvider;
    private MembersInjector<BaseFragment<JiaoanPresenter>> jiaoanBaseInjector;
    private MembersInjector<ResJiaoanFragment> resJiaoanFragmentInjector;
    private Provider<ShipingPresenter> shipingPresenterProvider;
    private MembersInjector<BaseFragment<ShipingPresenter>> shipingBaseInjector;
    private MembersInjector<ResShipingFragment> resShipingFragmentInjector;
    private Provider<ShijuanPresenter> shijuanPresenterProvider;
    private MembersInjector<BaseFragment<ShijuanPresenter>> shijuanBaseInjector;
    private MembersInjector<ResShijuanFragment> resShijuanFragmentInjector;
    private Provider<ShitiPresenter> shitiPresenterProvider;
    private MembersInjector<BaseFragment<ShitiPresenter>> shitiBaseInjector;
    private MembersInjector<ResShitiFragment> resShitiFragmentInjector;
    private Provider<XuexidanPresenter> xuexidanPresenterProvider;
    private MembersInjector<BaseFragment<XuexidanPresenter>> xuexidanBaseInjector;
    private MembersInjector<ResXuexidanFragment> resXuexidanFragmentInjector;
    private MembersInjector<BaseFragment<SchedulesPresenter>> schedulesBaseInjector;
    private MembersInjector<MonthCourseFragment> monthCourseFragmentInjector;
    private Provider<CoursePresenter> coursePresenterProvider;
    private MembersInjector<BaseFragment<CoursePresenter>> courseBaseInjector;
    private MembersInjector<CourseResFragment> courseResFragmentInjector;
    private Provider<ReplayPresenter> replayPresenterProvider;
    private MembersInjector<BaseFragment<ReplayPresenter>> replayBaseInjector;
    private MembersInjector<CourseReplayFragment> courseReplayFragmentInjector;
    private Provider<MechanismPresenter> mechanismPresenterProvider;
    /**
     * Unlike most fragment injectors here, this one is built directly from the mechanism presenter
     * provider, with no intermediate base-class injector.
     */
    private MembersInjector<SwitchOrgFragment> switchOrgFragmentInjector;
    private Provider<StudyDetailPresenter> studyDetailPresenterProvider;
    private MembersInjector<BaseFragment<StudyDetailPresenter>> studyDetailBaseInjector;
    private MembersInjector<MarketResXuexidanPreviewFragment> marketResXuexidanPreviewFragmentInjector;
    private Provider<MyResDetailShijuanPresenter> myResDetailShijuanPresenterProvider;
    private MembersInjector<BaseFragment<MyResDetailShijuanPresenter>> myResDetailShijuanBaseInjector;
    private MembersInjector<MarketResShijuanPreviewFragment> marketResShijuanPreviewFragmentInjector;
    private Provider<MyResDetailShipingPresenter> myResDetailShipingPresenterProvider;
    private MembersInjector<BaseFragment<MyResDetailShipingPresenter>>
    myResDetailShipingBaseInjector;
    private MembersInjector<PreviewShipingFragment> previewShipingFragmentInjector;
    private Provider<MarketShitiPreviewPresenter> marketShitiPreviewPresenterProvider;
    private MembersInjector<BaseFragment<MarketShitiPreviewPresenter>> marketShitiPreviewBaseInjector;
    private MembersInjector<MarketResShitiPreviewFragment> marketResShitiPreviewFragmentInjector;
    private Provider<MyResDetailJiaoanPresenter> myResDetailJiaoanPresenterProvider;
    private MembersInjector<BaseFragment<MyResDetailJiaoanPresenter>> myResDetailJiaoanBaseInjector;
    private MembersInjector<PreviewJiaoanFragment> previewJiaoanFragmentInjector;
    private Provider<LiveListPresenter> liveListPresenterProvider;
    private MembersInjector<BaseFragment<LiveListPresenter>> liveListBaseInjector;
    private MembersInjector<LivesFragment> livesFragmentInjector;
    private Provider<PayPresenter> payPresenterProvider;
    private MembersInjector<PurchaseResFragment> purchaseResFragmentInjector;
    private Provider<OrderPresenter> orderPresenterProvider;
    private MembersInjector<BuyLiveDialog> buyLiveDialogInjector;
    private Provider<PushPresenter> pushPresenterProvider;
    private MembersInjector<BaseFragment<PushPresenter>> pushBaseInjector;
    private MembersInjector<CourseResPagerFragment> courseResPagerFragmentInjector;
    /**
     * Reuses resourceBaseInjector, the same injector MarketResFragment uses, so both fragments
     * receive a ResourcePresenter in the same way.
     */
    private MembersInjector<MarketResFragment2> marketResFragment2Injector;
    /**
     * Shared by the three live fragment injectors (two Netease and one Agora), each built directly
     * from this provider.
     */
    private Provider<LivingNumPresenter> livingNumPresenterProvider;
    private MembersInjector<LiveNetease121Fragment> liveNetease121FragmentInjector;
    private MembersInjector<LiveNetease12nFragment> liveNetease12nFragmentInjector;
    private MembersInjector<LiveAgoraFragment1_13> liveAgoraFragmentInjector;
    private Provider<Activity> activityProvider;
    /**
     * The single path to the ApiService for every presenter provider in this component.
     */
    private Provider<ApiService> userProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both inputs.
     * initialize must run first: initializeFragments reads userProvider, moneyPresenterProvider,
     * resourceBaseInjector and myResDetailShijuanPresenterProvider, and swapping the calls would
     * pass nulls into those create calls.
     */
    private FragmentComponent(Builder builder) {
        // Checked only when JVM assertions are enabled; build() always passes itself, so this
        // never fails in practice.
        assert builder != null;
        initialize(builder);
        initializeFragments(builder);
    }

    /**
     * The only way to obtain a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call receives the field values current at that moment, so a provider must be
     * assigned before any injector that takes it. Moving a provider assignment below its user
     * would store null inside that injector and fail only later, at injection time.
     */
    private void initialize(final Builder builder) {

        // DoubleCheck.provider memoizes: the first get() obtains the activity from the
        // FragmentHolder module and every later get() returns that same instance.
        this.activityProvider = dagger.internal.DoubleCheck.provider(FragmentActivityFactory.create(builder.fragmentModule));

        // Exposes the app component's data manager, rejecting null results
        this.userProvider = new Factory<ApiService>() {
            // Read once when this anonymous factory is created, so setting a different
            // AppComponent on the builder afterwards does not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiService get() {
                return getApiService();
            }


            public ApiService getApiService() {
                ApiService apiService = appComponent.getDataManager();
                // Turns a null data manager into an immediate NullPointerException at the point of
                // use instead of handing null to a presenter.
                if (apiService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return apiService;
            }
        };

        // Like every presenter factory in this component, it is given a no-op members injector
        // plus the shared userProvider.
        this.loginPresenterProvider =
                LoginPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        // Base-class injector for BaseFragment<LoginPresenter>; it sets that class's single
        // presenter slot from loginPresenterProvider.
        this.loginBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), loginPresenterProvider);

        // delegatingTo reuses the base-class injector as-is, so only the members it sets on
        // BaseFragment are filled; members declared only on LoginAccoutFragment are not touched by
        // it.
        this.loginAccoutFragmentInjector =
                MembersInjectors.delegatingTo(loginBaseInjector);

        this.qrLoginPresenterProvider =
                QrLoginPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        // Reuses loginPresenterProvider from above, which therefore has to be assigned before this
        // line.
        this.qrLoginBaseInjector =
                BaseFragment2PMembersInjector.create(
                        MembersInjectors.noOp(),
                        qrLoginPresenterProvider,
                        loginPresenterProvider);

        this.loginQrFragmentInjector =
                MembersInjectors.delegatingTo(qrLoginBaseInjector);

        // Same three-step pattern as login: presenter provider, then a single-presenter base
        // injector, then the fragment injector delegating to it.
        this.bannerPresenterProvider =
                BannerPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.bannerBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), bannerPresenterProvider);

        // MainFragment receives only a BannerPresenter through the base-class injector.
        this.mainFragmentInjector =
                MembersInjectors.delegatingTo(bannerBaseInjector);

        this.channelListPresenterProvider = ChannelListPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.channelListBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), channelListPresenterProvider);

        this.channelMainFragmentInjector =
                MembersInjectors.delegatingTo(channelListBaseInjector);

        this.resourcePresenterProvider = ResourcePresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.resourceBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), resourcePresenterProvider);

        this.marketResFragmentInjector =
                MembersInjectors.delegatingTo(resourceBaseInjector);

        // The four providers from here down are all created before fourPresenterInjector, because
        // its create call captures each one by value.
        this.myResourcePresenterProvider =
                MyResourcePresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.moneyPresenterProvider =
                MoneyPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.versionPresenterProvider =
                VersionPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.schedulesPresenterProvider =
                SchedulesPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        // Argument order must match the type arguments of BaseFragment4P; swapping two providers
        // of different presenter types would no longer type-check.
        this.fourPresenterInjector =
                QuadPresenterInjector.create(
                        MembersInjectors.noOp(),
                        myResourcePresenterProvider,
                        moneyPresenterProvider,
                        versionPresenterProvider,
                        schedulesPresenterProvider);

        // PersonalFragment is injected purely through the four-presenter base injector.
        this.personalFragmentInjector =
                MembersInjectors.delegatingTo(fourPresenterInjector);

        this.commentPresenterProvider = CommentPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.commentBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), commentPresenterProvider);

        // CommentFragment receives a CommentPresenter through its base-class injector.
        this.commentFragmentInjector =
                MembersInjectors.delegatingTo(commentBaseInjector);

        this.jiaoanPresenterProvider =
                JiaoanPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.jiaoanBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), jiaoanPresenterProvider);

        this.resJiaoanFragmentInjector =
                MembersInjectors.delegatingTo(jiaoanBaseInjector);

        this.shipingPresenterProvider =
                ShipingPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.shipingBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), shipingPresenterProvider);

        this.resShipingFragmentInjector =
                MembersInjectors.delegatingTo(shipingBaseInjector);

        this.shijuanPresenterProvider =
                ShijuanPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.shijuanBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), shijuanPresenterProvider);

        this.resShijuanFragmentInjector =
                MembersInjectors.delegatingTo(shijuanBaseInjector);

        this.shitiPresenterProvider =
                ShitiPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.shitiBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), shitiPresenterProvider);

        this.resShitiFragmentInjector =
                MembersInjectors.delegatingTo(shitiBaseInjector);

        // The provider is typed Provider<XuexidanPresenter> but comes from ModelPresenterFactory
        // rather than a factory carrying the presenter's own name.
        this.xuexidanPresenterProvider =
                ModelPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.xuexidanBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), xuexidanPresenterProvider);

        this.resXuexidanFragmentInjector =
                MembersInjectors.delegatingTo(xuexidanBaseInjector);

        // Reuses schedulesPresenterProvider assigned further up for the four-presenter injector,
        // so it must stay below that assignment.
        this.schedulesBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), schedulesPresenterProvider);

        this.monthCourseFragmentInjector =
                MembersInjectors.delegatingTo(schedulesBaseInjector);

        this.coursePresenterProvider =
                CoursePresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.courseBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), coursePresenterProvider);

        this.courseResFragmentInjector =
                MembersInjectors.delegatingTo(courseBaseInjector);

        this.replayPresenterProvider =
                ReplayPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.replayBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), replayPresenterProvider);

        this.courseReplayFragmentInjector =
                MembersInjectors.delegatingTo(replayBaseInjector);

        this.mechanismPresenterProvider =
                MechanismPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        // SwitchOrgFragmentInjector takes the mechanism presenter provider directly rather than
        // delegating to a base-class injector.
        this.switchOrgFragmentInjector =
                SwitchOrgFragmentInjector.create(
                        MembersInjectors.noOp(), mechanismPresenterProvider);

        this.studyDetailPresenterProvider =
                StudyDetailPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.studyDetailBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), studyDetailPresenterProvider);

        // MarketResXuexidanPreviewFragment gets a StudyDetailPresenter, not a XuexidanPresenter,
        // through this base injector.
        this.marketResXuexidanPreviewFragmentInjector =
                MembersInjectors.delegatingTo(studyDetailBaseInjector);

        // Last step of the first pass; the matching base injector is built at the start of
        // initializeFragments, which therefore depends on this line having run.
        this.myResDetailShijuanPresenterProvider = MyResDetailShijuanPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

    }

    /**
     * Second initialization pass; it relies on userProvider and several providers and injectors
     * already stored by initialize.
     */
    private void initializeFragments(Builder builder) {
        this.myResDetailShijuanBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), myResDetailShijuanPresenterProvider);

        // The shijuan preview fragment is served by the my-resource shijuan detail presenter
        // through its base injector.
        this.marketResShijuanPreviewFragmentInjector =
                MembersInjectors.delegatingTo(myResDetailShijuanBaseInjector);
        this.myResDetailShipingPresenterProvider = MyResDetailShipingPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.myResDetailShipingBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), myResDetailShipingPresenterProvider);

        // PreviewShipingFragment is served by the my-resource shiping detail presenter through its
        // base injector.
        this.previewShipingFragmentInjector =
                MembersInjectors.delegatingTo(myResDetailShipingBaseInjector);

        this.marketShitiPreviewPresenterProvider = MarketShitiPreviewPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.marketShitiPreviewBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), marketShitiPreviewPresenterProvider);


        // MarketResShitiPreviewFragment receives a MarketShitiPreviewPresenter through its
        // base-class injector.
        this.marketResShitiPreviewFragmentInjector =
                MembersInjectors.delegatingTo(marketShitiPreviewBaseInjector);

        this.myResDetailJiaoanPresenterProvider = MyResDetailJiaoanPresenter_Factory.create(MembersInjectors.noOp(), userProvider);


        this.myResDetailJiaoanBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), myResDetailJiaoanPresenterProvider);


        // PreviewJiaoanFragment is served by the my-resource jiaoan detail presenter through its
        // base injector.
        this.previewJiaoanFragmentInjector =
                MembersInjectors.delegatingTo(myResDetailJiaoanBaseInjector);

        this.liveListPresenterProvider = LiveListPresenter_Factory.create(MembersInjectors.noOp(), userProvider);

        this.liveListBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), liveListPresenterProvider);

        this.livesFragmentInjector =
                MembersInjectors.delegatingTo(liveListBaseInjector);

        this.payPresenterProvider =
                PayPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);


        // Combines moneyPresenterProvider, assigned in initialize, with the pay provider just
        // above; both must already be set when this runs.
        this.purchaseResFragmentInjector =
                PurchaseResFragmentInjector.create(
                        MembersInjectors.noOp(), moneyPresenterProvider, payPresenterProvider);

        this.orderPresenterProvider = OrderPresenter_Factory.create(MembersInjectors.noOp(), userProvider);


        // The one dialog handled here receives an OrderPresenter through its own injector rather
        // than a base-fragment injector.
        this.buyLiveDialogInjector =
                BuyLiveDialog_MembersInjector.create(
                        MembersInjectors.noOp(), orderPresenterProvider);

        this.pushPresenterProvider =
                PushPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);


        this.pushBaseInjector =
                SinglePresenterInjector.create(
                        MembersInjectors.noOp(), pushPresenterProvider);

        // CourseResPagerFragment is injected through the push presenter base injector.
        this.courseResPagerFragmentInjector =
                MembersInjectors.delegatingTo(pushBaseInjector);

        // Second user of resourceBaseInjector, which initialize has already assigned.
        this.marketResFragment2Injector =
                MembersInjectors.delegatingTo(resourceBaseInjector);

        // Assigned before the three live-fragment injectors below, each of which captures it.
        this.livingNumPresenterProvider = LivingNumPresenter_Factory.create(MembersInjectors.noOp(), userProvider);


        this.liveNetease121FragmentInjector =
                LiveNetease121FragmentMembersInjector.create(
                        MembersInjectors.noOp(), livingNumPresenterProvider);

        this.liveNetease12nFragmentInjector =
                LiveNetease12nFragmentMembersInjector.create(
                        MembersInjectors.noOp(), livingNumPresenterProvider);

        this.liveAgoraFragmentInjector =
                LiveAgoraFragmentMembersInjector.create(
                        MembersInjectors.noOp(), livingNumPresenterProvider);

    }

    /**
     * Overloads are chosen by the argument's compile-time type, so a fragment held in a variable
     * of a different declared type may reach a different injector or fail to compile.
     */
    @Override
    public void inject(LoginAccoutFragment fragment) {
        loginAccoutFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LoginQrFragment fragment) {
        loginQrFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MainFragment fragment) {
        // Delegates to the banner base injector, which sets the fragment's BannerPresenter.
        mainFragmentInjector.injectMembers(fragment);

    }

    @Override
    public void inject(ChannelMainFragment fragment) {
        channelMainFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MarketResFragment fragment) {
        marketResFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PersonalFragment fragment) {
        // Fills all four presenter slots of the fragment in one call.
        personalFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CommentFragment fragment) {
        commentFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResJiaoanFragment fragment) {
        resJiaoanFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResShipingFragment fragment) {
        resShipingFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResShijuanFragment fragment) {
        resShijuanFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResShitiFragment fragment) {
        resShitiFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResXuexidanFragment fragment) {
        resXuexidanFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MonthCourseFragment fragment) {
        monthCourseFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CourseResFragment fragment) {
        courseResFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CourseReplayFragment fragment) {
        courseReplayFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SwitchOrgFragment fragment) {
        // Uses the dedicated SwitchOrgFragment injector built from the mechanism presenter
        // provider.
        switchOrgFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MarketResXuexidanPreviewFragment fragment) {
        marketResXuexidanPreviewFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MarketResShijuanPreviewFragment fragment) {
        marketResShijuanPreviewFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PreviewShipingFragment previewShipingFragment) {
        previewShipingFragmentInjector.injectMembers(previewShipingFragment);
    }

    @Override
    public void inject(MarketResShitiPreviewFragment fragment) {
        marketResShitiPreviewFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PreviewJiaoanFragment previewJiaoanFragment) {
        previewJiaoanFragmentInjector.injectMembers(previewJiaoanFragment);
    }

    @Override
    public void inject(LivesFragment fragment) {
        livesFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PurchaseResFragment fragment) {
        // Sets both the money and the pay presenters in one call.
        purchaseResFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BuyLiveDialog dialog) {
        buyLiveDialogInjector.injectMembers(dialog);
    }

    @Override
    public void inject(PaySuccessFragment paySuccessFragment) {
        // Required by FragmentInjector, but the no-op injector sets nothing, so the fragment is
        // returned unchanged.
        MembersInjectors.<PaySuccessFragment>noOp().injectMembers(paySuccessFragment);
    }

    @Override
    public void inject(CourseResPagerFragment fragment) {
        courseResPagerFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MarketResFragment2 fragment) {
        // Same injector behavior as inject(MarketResFragment), since both use
        // resourceBaseInjector.
        marketResFragment2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveNetease121Fragment fragment) {
        // The two Netease live fragments and the Agora one all receive presenters from the same
        // livingNumPresenterProvider.
        liveNetease121FragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveNetease12nFragment fragment) {
        liveNetease12nFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveAgoraFragment1_13 fragment) {
        liveAgoraFragmentInjector.injectMembers(fragment);
    }

    /**
     * Both inputs are mandatory. Setters reject null at once with NullPointerException, build()
     * rejects a missing value with IllegalStateException, and repeated setter calls keep the last
     * value.
     */
    public static final class Builder {
        private FragmentHolder fragmentModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * May be called repeatedly; each call constructs a separate component with its own
         * providers and injectors.
         */
        public FragmentInjector build() {
            if (fragmentModule == null) {
                throw new IllegalStateException("fragmentModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new FragmentComponent(this);
        }

        /**
         * fragmentHolder and holder both route here, so all three names set the same field.
         */
        public Builder fragmentModule(FragmentHolder fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        /** The names the fragments use for fragmentModule. */
        public Builder fragmentHolder(FragmentHolder fragmentHolder) {
            return fragmentModule(fragmentHolder);
        }

        /**
         * Another alias for fragmentModule, with the same null check.
         */
        public Builder holder(FragmentHolder holder) {
            return fragmentModule(holder);
        }

        /**
         * The AppComponent supplies the ApiService that every presenter provider here depends on.
         */
        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
