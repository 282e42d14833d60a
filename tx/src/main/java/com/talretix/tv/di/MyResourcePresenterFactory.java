/*
 * Creates a new MyResourcePresenter for each get() request. It passes the provider's ApiService
 * into the constructor and then applies member injection to the result. Because of this, a fresh
 * pageIndex of 1 comes with every instance. The static create() just wraps the constructor.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyResourcePresenterFactory implements Factory<MyResourcePresenter> {
	private final MembersInjector<MyResourcePresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public MyResourcePresenterFactory(MembersInjector<MyResourcePresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// Active only with runtime assertions turned on.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public MyResourcePresenter get() {
		return newInstance();
	}

	public MyResourcePresenter newInstance() {
		MyResourcePresenter p = new MyResourcePresenter(apiServiceProvider.get());
		// Member injection happens on the constructed object, after the constructor has run.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<MyResourcePresenter> create(MembersInjector<MyResourcePresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new MyResourcePresenterFactory(membersInjector, apiServiceProvider);
	}
}
