/*
 * Builds a fresh QrLoginPresenter whenever get() is called. newInstance constructs it with the
 * provider's ApiService, applies member injection to the instance, and returns it, so no presenter
 * is shared between callers. create() simply calls the constructor.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class QrLoginPresenterFactory implements Factory<QrLoginPresenter> {
	private final MembersInjector<QrLoginPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public QrLoginPresenterFactory(MembersInjector<QrLoginPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// Effective only when assertions are enabled; otherwise a null provider or injector is
		// stored.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public QrLoginPresenter get() {
		return newInstance();
	}

	public QrLoginPresenter newInstance() {
		QrLoginPresenter p = new QrLoginPresenter(apiServiceProvider.get());
		// Injection comes after construction, so the constructor sees only the ApiService.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<QrLoginPresenter> create(MembersInjector<QrLoginPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new QrLoginPresenterFactory(membersInjector, apiServiceProvider);
	}
}
