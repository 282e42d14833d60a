/*
 * Each get() produces a new ShipingPresenter: the provider's ApiService goes into the constructor,
 * then member injection is applied to the new object before it is returned. The static create()
 * only calls the constructor.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ShipingPresenterFactory implements Factory<ShipingPresenter> {
	private final MembersInjector<ShipingPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public ShipingPresenterFactory(MembersInjector<ShipingPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// With assertions disabled, these null checks are skipped entirely.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public ShipingPresenter get() {
		return newInstance();
	}

	public ShipingPresenter newInstance() {
		ShipingPresenter p = new ShipingPresenter(apiServiceProvider.get());
		// Injection is applied to an already constructed presenter, after its constructor
		// finished.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<ShipingPresenter> create(MembersInjector<ShipingPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new ShipingPresenterFactory(membersInjector, apiServiceProvider);
	}
}
