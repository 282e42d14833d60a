/*
 * Each get builds a fresh StudyDetailPresenter around an ApiService from the provider, then runs
 * field injection on it. create returns a new factory for the given injector and provider.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyDetailPresenterFactory implements Factory<StudyDetailPresenter> {
    private final MembersInjector<StudyDetailPresenter> membersInjector;

    private final Provider<ApiService> repositoryProvider;

    public StudyDetailPresenterFactory(MembersInjector<StudyDetailPresenter> membersInjector, Provider<ApiService> repositoryProvider) {
        // These asserts take effect only when assertions are enabled; otherwise null arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StudyDetailPresenter get() {
        return createInstance();
    }

    public StudyDetailPresenter createInstance() {
        // Each call asks the provider again, so whether presenters share an ApiService depends on
        // that provider.
        StudyDetailPresenter instance = new StudyDetailPresenter(repositoryProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<StudyDetailPresenter> create(
            MembersInjector<StudyDetailPresenter> membersInjector, Provider<ApiService> repositoryProvider) {
        return new StudyDetailPresenterFactory(membersInjector, repositoryProvider);
    }


}
