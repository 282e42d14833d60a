/*
 * Builds one dependency graph for a set of screens and injects presenters into them. The builder
 * collects an activity holder and an app-level component, and build() hands itself to the private
 * constructor. initialize() turns the holder into a cached Activity provider and wraps the app
 * component's data manager in a provider that every presenter factory reads. Each presenter
 * provider feeds a members injector for a base activity class that fills one, two or three
 * presenter slots, and each screen-specific injector delegates to one of those base injectors. The
 * public inject overloads are the entry points, and each forwards to one of these delegating
 * injectors.
 */
package com.talretix.tv.component2;

import android.app.Activity;

import com.talretix.tv.base.BaseActivity;
import com.talretix.tv.base.BaseActivity2P;
import com.talretix.tv.base.BaseActivity2PMembersInjector;
import com.talretix.tv.base.BaseActivity3P;
import com.talretix.tv.base.BaseActivity3PMembersInjector;
import com.talretix.tv.base.BaseActivityMembersInjector;
import com.talretix.tv.di.module.ActivityFactory;
import com.talretix.tv.di.module.ActivityHolder;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.DataManager;
import com.talretix.tv.data.live.LiveDetailPresenter;
import com.talretix.tv.data.live.LiveDetailPresenter_Factory;
import com.talretix.tv.data.live.PayInfoPresenter;
import com.talretix.tv.data.live.PayInfoPresenter_Factory;
import com.talretix.tv.presenter.login.LiveRoomPresenter;
import com.talretix.tv.presenter.login.LiveRoomPresenterFactory;
import com.talretix.tv.di.MyResourceCachePresenter;
import com.talretix.tv.di.MyResourceCachePresenterFactory;
import com.talretix.tv.di.MyResourcePresenter;
import com.talretix.tv.di.MyResourcePresenterFactory;
import com.talretix.tv.presenter2.ChannelPresenter;
import com.talretix.tv.presenter2.ChannelPresenter_Factory;
import com.talretix.tv.presenter2.MarketResAcquirePresenter;
import com.talretix.tv.presenter2.MarketResAcquirePresenter_Factory;
import com.talretix.tv.presenter2.ResourceDetailPresenter;
import com.talretix.tv.presenter2.ResourceDetailPresenter_Factory;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.presenter2.ResourcePresenter_Factory;
import com.talretix.tv.presenter2.ResourceSearchPresenter;
import com.talretix.tv.presenter2.ResourceSearchPresenter_Factory;
import com.talretix.tv.presenter.HotKeywordPresenter;
import com.talretix.tv.presenter.HotKeywordPresenterFactory;
import com.talretix.tv.ui.channel.activity.ChannelResActivity;
import com.talretix.tv.ui.channel.activity.SearchChannelResActivity;
import com.talretix.tv.ui.live.activity.ActivityMembersInjector;
import com.talretix.tv.ui.live.activity.CompatHomeKeyActivity2p;
import com.talretix.tv.ui.live.activity.LiveDetailActivity;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.ui.mine.activity.DayCourseDetailActivity;
import com.talretix.tv.ui.myres.activity.MyResActivity;
import com.talretix.tv.ui.myres.activity.SearchMyResActivity;
import com.talretix.tv.ui.res.activity.MarketResActivity;
import com.talretix.tv.ui.res.activity.MarketResDetailActivity;
import com.talretix.tv.ui.res.activity.SearchResActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityInjector {
    /**
     * Holds a single Activity per component instance, built from the builder's holder through
     * DoubleCheck.
     */
    private Provider<Activity> activityProvider;

    /**
     * Typed as ApiService but yields the app component's DataManager. Every presenter factory
     * below takes this same provider, so presenters reach the data layer only through the
     * AppComponent.
     */
    private Provider<ApiService> dataManagerProvider;

    private Provider<ChannelPresenter> channelPresenterProvider;

    private MembersInjector<BaseActivity<ChannelPresenter>> channelBaseInjector;

    private MembersInjector<ChannelResActivity> channelResInjector;

    /**
     * Shared by two injectors: the market list injector and the three-presenter search injector,
     * where it fills the third slot.
     */
    private Provider<ResourcePresenter> marketPresenterProvider;

    private MembersInjector<BaseActivity<ResourcePresenter>> marketBaseInjector;

    private MembersInjector<MarketResActivity> marketResInjector;

    /**
     * Also reused as the first presenter of the injector behind SearchMyResActivity.
     */
    private Provider<MyResourcePresenter> myResPresenterProvider;

    private MembersInjector<BaseActivity<MyResourcePresenter>> myResBaseInjector;

    private MembersInjector<MyResActivity> myResInjector;

    private Provider<ResourceDetailPresenter> detailPresenterProvider;

    private Provider<MarketResAcquirePresenter> detailHelperProvider;

    private MembersInjector<BaseActivity2P<ResourceDetailPresenter, MarketResAcquirePresenter>>
            marketDetailBaseInjector;

    private MembersInjector<MarketResDetailActivity> marketResDetailInjector;

    private Provider<HotKeywordPresenter> searchPresenterProvider;

    private Provider<ResourceSearchPresenter> searchRepoProvider;

    private MembersInjector<BaseActivity3P<HotKeywordPresenter, ResourceSearchPresenter, ResourcePresenter>>
            searchBaseInjector;

    private MembersInjector<SearchResActivity> searchResInjector;

    /**
     * Shares searchBaseInjector with searchResInjector, so both search screens receive the same
     * three presenter types.
     */
    private MembersInjector<SearchChannelResActivity> searchChannelInjector;

    /**
     * Used as the second presenter of the injector behind SearchMyResActivity, not by any channel
     * screen.
     */
    private Provider<MyResourceCachePresenter> channelSearchPresenterProvider;

    private MembersInjector<BaseActivity2P<MyResourcePresenter, MyResourceCachePresenter>>
            channelSearchBaseInjector;

    private MembersInjector<SearchMyResActivity> searchMyResInjector;

    /**
     * Feeds three injectors: first slot for LiveDetailActivity and LiveRoomActivity2, and second
     * slot for DayCourseDetailActivity.
     */
    private Provider<LiveDetailPresenter> livePresenterProvider;

    /**
     * Second presenter for both LiveDetailActivity and LiveRoomActivity2.
     */
    private Provider<PayInfoPresenter> liveRoomPresenterProvider;

    private MembersInjector<CompatHomeKeyActivity2p<LiveDetailPresenter, PayInfoPresenter>>
            compatHomeKeyInjector;

    private MembersInjector<LiveDetailActivity> liveDetailInjector;

    private Provider<LiveRoomPresenter> dayCoursePresenterProvider;

    private MembersInjector<BaseActivity2P<LiveRoomPresenter, LiveDetailPresenter>>
            dayCourseBaseInjector;

    private MembersInjector<DayCourseDetailActivity> dayCourseDetailInjector;

    private MembersInjector<BaseActivity2P<LiveDetailPresenter, PayInfoPresenter>>
            liveRoomBaseInjector;

    private MembersInjector<LiveRoomActivity2> liveRoomInjector;

    /**
     * The constructor is private, so this is the only way to get an instance, and both inputs must
     * be set before build().
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * The assert only runs when assertions are enabled. build() has already checked that both
     * inputs are set.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Fills every field in dependency order. A provider must be assigned before any injector that
     * takes it is created, because each create call reads the field's current value, and an
     * earlier call would receive null.
     */
    private void initialize(final ActivityComponentBuilder builder) {
        // DoubleCheck runs the factory at most once and returns that same Activity on later get()
        // calls.
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        // The AppComponent is copied from the builder when this factory is created. Each get()
        // then asks it for the data manager again and throws NullPointerException on a null
        // result, so the failure surfaces while a presenter is being created.
        this.dataManagerProvider =
                new Factory<ApiService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiService get() {
                        return getCheckedDataManager();
                    }

                    public DataManager getCheckedDataManager() {
                        DataManager dataManager = appComponent.getDataManager();
                        if (dataManager == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return dataManager;
                    }
                };
        // Each presenter factory gets a no-op members injector plus the data manager provider, so
        // the data manager is the only dependency wired in from here.
        this.channelPresenterProvider =
                ChannelPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.channelBaseInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        channelPresenterProvider);
        // delegatingTo hands back the base injector typed for the subclass, so injecting a
        // ChannelResActivity fills only the presenter fields declared on BaseActivity.
        this.channelResInjector =
                MembersInjectors.delegatingTo(channelBaseInjector);
        this.marketPresenterProvider =
                ResourcePresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.marketBaseInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        marketPresenterProvider);
        this.marketResInjector =
                MembersInjectors.delegatingTo(marketBaseInjector);
        this.myResPresenterProvider =
                MyResourcePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.myResBaseInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        myResPresenterProvider);
        this.myResInjector = MembersInjectors.delegatingTo(myResBaseInjector);
        this.detailPresenterProvider =
                ResourceDetailPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.detailHelperProvider =
                MarketResAcquirePresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider);
        // Two-presenter base: resource detail presenter in the first slot, acquire presenter in
        // the second.
        this.marketDetailBaseInjector =
                BaseActivity2PMembersInjector.create(
                        MembersInjectors.noOp(),
                        detailPresenterProvider,
                        detailHelperProvider);
        this.marketResDetailInjector =
                MembersInjectors.delegatingTo(marketDetailBaseInjector);
        this.searchPresenterProvider =
                HotKeywordPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.searchRepoProvider =
                ResourceSearchPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        // Presenters are passed in the same order as the type arguments of searchBaseInjector's
        // field type: hot keywords, resource search, then the resource presenter reused from
        // marketPresenterProvider.
        this.searchBaseInjector =
                BaseActivity3PMembersInjector.create(
                        MembersInjectors.noOp(),
                        searchPresenterProvider,
                        searchRepoProvider,
                        marketPresenterProvider);
        this.searchResInjector =
                MembersInjectors.delegatingTo(searchBaseInjector);
        this.searchChannelInjector =
                MembersInjectors.delegatingTo(searchBaseInjector);
        this.channelSearchPresenterProvider =
                MyResourceCachePresenterFactory.create(MembersInjectors.noOp(),
                        dataManagerProvider);
        // Pairs the reused myResPresenterProvider with the cache presenter.
        this.channelSearchBaseInjector =
                BaseActivity2PMembersInjector.create(
                        MembersInjectors.noOp(),
                        myResPresenterProvider,
                        channelSearchPresenterProvider);
        this.searchMyResInjector =
                MembersInjectors.delegatingTo(channelSearchBaseInjector);
        this.livePresenterProvider =
                LiveDetailPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        this.liveRoomPresenterProvider =
                PayInfoPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
        // The CompatHomeKeyActivity2p base uses its own injector class, ActivityMembersInjector,
        // with the live detail and pay info presenters.
        this.compatHomeKeyInjector =
                ActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        livePresenterProvider,
                        liveRoomPresenterProvider);
        this.liveDetailInjector =
                MembersInjectors.delegatingTo(compatHomeKeyInjector);
        this.dayCoursePresenterProvider =
                LiveRoomPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
        // Takes the LiveRoomPresenter in the first slot and the shared live detail presenter in
        // the second.
        this.dayCourseBaseInjector =
                BaseActivity2PMembersInjector.create(
                        MembersInjectors.noOp(),
                        dayCoursePresenterProvider,
                        livePresenterProvider);
        this.dayCourseDetailInjector =
                MembersInjectors.delegatingTo(dayCourseBaseInjector);
        // Uses the same presenter pair as compatHomeKeyInjector, but injects through
        // BaseActivity2P for LiveRoomActivity2.
        this.liveRoomBaseInjector =
                BaseActivity2PMembersInjector.create(
                        MembersInjectors.noOp(),
                        livePresenterProvider,
                        liveRoomPresenterProvider);
        this.liveRoomInjector =
                MembersInjectors.delegatingTo(liveRoomBaseInjector);
    }

    /**
     * Each inject overload forwards to the injector for that screen type. Java picks the overload
     * from the static type of the argument, so the caller's declared type decides which presenters
     * are filled.
     */
    @Override
    public void inject(ChannelResActivity channelResActivity) {
        channelResInjector.injectMembers(channelResActivity);
    }

    @Override
    public void inject(MarketResActivity marketResActivity) {
        marketResInjector.injectMembers(marketResActivity);
    }

    @Override
    public void inject(MyResActivity myResActivity) {
        myResInjector.injectMembers(myResActivity);
    }

    @Override
    public void inject(MarketResDetailActivity marketResDetailActivity) {
        marketResDetailInjector.injectMembers(marketResDetailActivity);
    }

    @Override
    public void inject(SearchResActivity searchResActivity) {
        searchResInjector.injectMembers(searchResActivity);
    }

    @Override
    public void inject(SearchChannelResActivity searchChannelResActivity) {
        searchChannelInjector.injectMembers(searchChannelResActivity);
    }

    @Override
    public void inject(SearchMyResActivity searchMyResActivity) {
        searchMyResInjector.injectMembers(searchMyResActivity);
    }

    @Override
    public void inject(LiveDetailActivity liveDetailActivity) {
        liveDetailInjector.injectMembers(liveDetailActivity);
    }

    @Override
    public void inject(DayCourseDetailActivity dayCourseDetailActivity) {
        dayCourseDetailInjector.injectMembers(dayCourseDetailActivity);
    }

    @Override
    public void inject(LiveRoomActivity2 liveRoomActivity2) {
        liveRoomInjector.injectMembers(liveRoomActivity2);
    }

    /**
     * Setters only store values, and the required check happens in build(). Setters may therefore
     * run in any order, and a repeated call overwrites the earlier value.
     */
    public static final class ActivityComponentBuilder {
        private ActivityHolder activityModule;

        private AppComponent appComponent;

        private ActivityComponentBuilder() {
        }

        /**
         * Both inputs are required. A missing one fails here with IllegalStateException, not later
         * inside a provider.
         */
        public ActivityInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * Null is rejected at once with a NullPointerException named after the argument, so
         * build()'s null check only catches a setter that was never called.
         */
        public ActivityComponentBuilder setActivityModule(ActivityHolder activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public ActivityComponentBuilder setAppComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        /** The names the activities use for the two setters. */
        public ActivityComponentBuilder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        /**
         * Like activityModule below, this forwards to setActivityModule, so the same null check
         * applies.
         */
        public ActivityComponentBuilder activityHolder(ActivityHolder activityHolder) {
            return setActivityModule(activityHolder);
        }

        public ActivityComponentBuilder activityModule(ActivityHolder activityModule) {
            return setActivityModule(activityModule);
        }
    }
}
