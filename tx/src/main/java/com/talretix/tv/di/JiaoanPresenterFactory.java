/*
 * Builds a new JiaoanPresenter on each get() call; nothing is cached. newInstance takes an
 * ApiService from the provider for the constructor, then runs member injection on the built object
 * before returning it. create() is a static shortcut to the constructor.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class JiaoanPresenterFactory implements Factory<JiaoanPresenter> {
	private final MembersInjector<JiaoanPresenter> membersInjector;
	private final Provider<ApiService> apiServiceProvider;

	public JiaoanPresenterFactory(MembersInjector<JiaoanPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		// These asserts only fire when the JVM runs with assertions enabled; otherwise a null
		// argument is stored unchecked.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public JiaoanPresenter get() {
		return newInstance();
	}

	public JiaoanPresenter newInstance() {
		JiaoanPresenter p = new JiaoanPresenter(apiServiceProvider.get());
		// Injection runs after the constructor, so injected fields are not yet set while the
		// constructor executes.
		membersInjector.injectMembers(p);
		return p;
	}

	public static Factory<JiaoanPresenter> create(MembersInjector<JiaoanPresenter> membersInjector,
			Provider<ApiService> apiServiceProvider) {
		return new JiaoanPresenterFactory(membersInjector, apiServiceProvider);
	}
}
