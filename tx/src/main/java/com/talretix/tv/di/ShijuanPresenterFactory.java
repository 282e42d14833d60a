/*
 * Returns a newly constructed ShijuanPresenter from each get(). The ApiService for the constructor
 * comes from the provider at that moment, and member injection follows on the new instance.
 * create() is a static convenience over the constructor.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ShijuanPresenterFactory implements Factory<ShijuanPresenter> {
	private final MembersInjector<ShijuanPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public ShijuanPresenterFactory(MembersInjector<ShijuanPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// Evaluated only when Java assertions are enabled; otherwise nulls are accepted silently.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public ShijuanPresenter get() {
		return newInstance();
	}

	public ShijuanPresenter newInstance() {
		ShijuanPresenter p = new ShijuanPresenter(apiServiceProvider.get());
		// Runs after construction, so the constructor cannot rely on injected members.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<ShijuanPresenter> create(MembersInjector<ShijuanPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new ShijuanPresenterFactory(membersInjector, apiServiceProvider);
	}
}
