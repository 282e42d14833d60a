/*
 * Dagger members injector for BaseActivity2P. injectMembers first runs the SimpleActivity
 * injector, then fills presenterA and then presenterB from their providers. It assigns the
 * protected fields directly, which works because it sits in the same package. create is a static
 * factory that wraps the constructor.
 */
package com.talretix.tv.base;

public final class BaseActivity2PMembersInjector<T extends MvpPresenter, V extends MvpPresenter> implements dagger.MembersInjector<BaseActivity2P<T,V>> {
  private final dagger.MembersInjector<SimpleActivity> supertypeInjector;

  private final javax.inject.Provider<T> presenterAProvider;

  private final javax.inject.Provider<V> presenterBProvider;

  public BaseActivity2PMembersInjector(
      dagger.MembersInjector<SimpleActivity> supertypeInjector,
      javax.inject.Provider<T> presenterAProvider,
      javax.inject.Provider<V> presenterBProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterAProvider != null;
    this.presenterAProvider = presenterAProvider;
    assert presenterBProvider != null;
    this.presenterBProvider = presenterBProvider;
  }

  @Override
  public void injectMembers(BaseActivity2P<T,V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, so base-class fields are set before the
    // presenters.
    supertypeInjector.injectMembers(instance);
    // Each get() may return a new or a shared instance, depending on the provider's scope.
    instance.presenterA = presenterAProvider.get();
    instance.presenterB = presenterBProvider.get();
  }

  public static <T extends MvpPresenter, V extends MvpPresenter> dagger.MembersInjector<BaseActivity2P<T,V>> create(
      dagger.MembersInjector<SimpleActivity> supertypeInjector,
      javax.inject.Provider<T> presenterAProvider, 
      javax.inject.Provider<V> presenterBProvider) {
    return new BaseActivity2PMembersInjector<T,V>(supertypeInjector, presenterAProvider, presenterBProvider);
  }
}
