/*
 * Produces a fresh ShitiPresenter on every get(). The constructor receives the provider's
 * ApiService, and member injection is applied to the new object afterwards. create() returns a new
 * factory with the same two arguments.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ShitiPresenterFactory implements Factory<ShitiPresenter> {
	private final MembersInjector<ShitiPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public ShitiPresenterFactory(MembersInjector<ShitiPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// Checked only under enabled assertions; otherwise no null check happens.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public ShitiPresenter get() {
		return newInstance();
	}

	public ShitiPresenter newInstance() {
		ShitiPresenter p = new ShitiPresenter(apiServiceProvider.get());
		// Member injection follows construction rather than preceding it.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<ShitiPresenter> create(MembersInjector<ShitiPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new ShitiPresenterFactory(membersInjector, apiServiceProvider);
	}
}
