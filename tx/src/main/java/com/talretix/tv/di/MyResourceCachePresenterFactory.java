/*
 * Supplies MyResourceCachePresenter instances, creating a new one for each get(). The constructor
 * receives an ApiService from the provider, and member injection runs only after construction. The
 * static create() is equivalent to calling the constructor.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyResourceCachePresenterFactory implements Factory<MyResourceCachePresenter> {
	private final MembersInjector<MyResourceCachePresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public MyResourceCachePresenterFactory(MembersInjector<MyResourceCachePresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// Only checked when assertions are enabled at runtime; with them off, nulls pass through.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public MyResourceCachePresenter get() {
		return newInstance();
	}

	public MyResourceCachePresenter newInstance() {
		MyResourceCachePresenter p = new MyResourceCachePresenter(apiServiceProvider.get());
		// Any injected members are filled in after the constructor has already created the DAO.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<MyResourceCachePresenter> create(MembersInjector<MyResourceCachePresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new MyResourceCachePresenterFactory(membersInjector, apiServiceProvider);
	}
}
