/*
 * Dagger members injector for BaseActivity3P. injectMembers runs the SimpleActivity injector, then
 * assigns presenterA, presenterB and presenterC from their providers, in that order. It writes the
 * protected fields directly, which is possible because it shares their package. create is a static
 * factory that builds the injector from the same four arguments.
 */
package com.talretix.tv.base;

public final class BaseActivity3PMembersInjector<T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter>
    implements dagger.MembersInjector<BaseActivity3P<T, V, X>> {
  private final dagger.MembersInjector<SimpleActivity> supertypeInjector;

  private final javax.inject.Provider<T> presenterAProvider;

  private final javax.inject.Provider<V> presenterBProvider;

  private final javax.inject.Provider<X> presenterCProvider;

  public BaseActivity3PMembersInjector(
      dagger.MembersInjector<SimpleActivity> supertypeInjector,
      javax.inject.Provider<T> presenterAProvider,
      javax.inject.Provider<V> presenterBProvider,
      javax.inject.Provider<X> presenterCProvider) {
    // The asserts are checked only with assertions enabled, so in normal runs a null provider
    // fails later, when get() is called during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterAProvider != null;
    this.presenterAProvider = presenterAProvider;
    assert presenterBProvider != null;
    this.presenterBProvider = presenterBProvider;
    assert presenterCProvider != null;
    this.presenterCProvider = presenterCProvider;
  }

  @Override
  public void injectMembers(BaseActivity3P<T, V, X> instance) {
    // A null target is rejected explicitly, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so SimpleActivity's injected members are in place before
    // the presenters are set.
    supertypeInjector.injectMembers(instance);
    // Providers are queried at injection time, so each injected activity receives whatever
    // instance its provider's scope yields.
    instance.presenterA = presenterAProvider.get();
    instance.presenterB = presenterBProvider.get();
    instance.presenterC = presenterCProvider.get();
  }

  public static <T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter>
      dagger.MembersInjector<BaseActivity3P<T, V, X>> create(
          dagger.MembersInjector<SimpleActivity> supertypeInjector,
          javax.inject.Provider<T> presenterAProvider, 
          javax.inject.Provider<V> presenterBProvider, 
          javax.inject.Provider<X> presenterCProvider) {
    // The generic arguments are carried through, so the injector's presenter types match the
    // activity's declared T, V and X.
    return new BaseActivity3PMembersInjector<T, V, X>(
        supertypeInjector, presenterAProvider, presenterBProvider, presenterCProvider);
  }
}
