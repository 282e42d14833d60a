/*
 * Hands out a brand-new PushPresenter for each get(). The provider supplies the ApiService at that
 * moment, and member injection runs on the finished instance. create() is a thin static wrapper
 * around the constructor.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PushPresenterFactory implements Factory<PushPresenter> {
	private final MembersInjector<PushPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public PushPresenterFactory(MembersInjector<PushPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// These run only when assertions are enabled in the runtime.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public PushPresenter get() {
		return newInstance();
	}

	public PushPresenter newInstance() {
		PushPresenter p = new PushPresenter(apiServiceProvider.get());
		// The presenter is fully constructed before its members are injected.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<PushPresenter> create(MembersInjector<PushPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new PushPresenterFactory(membersInjector, apiServiceProvider);
	}
}
