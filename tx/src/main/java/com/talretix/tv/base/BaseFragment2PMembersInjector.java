/*
 * Dagger members injector for BaseFragment2P. injectMembers runs the BaseFragment2 injector first,
 * then sets presenterA and then presenterB from their providers. It assigns the protected fields
 * directly because it is in the same package. create is a static factory that forwards to the
 * constructor with the same generic types.
 */
package com.talretix.tv.base;

public final class BaseFragment2PMembersInjector<T extends MvpPresenter, V extends MvpPresenter>
    implements dagger.MembersInjector<BaseFragment2P<T, V>> {
  private final dagger.MembersInjector<BaseFragment2> supertypeInjector;

  private final javax.inject.Provider<T> presenterAProvider;

  private final javax.inject.Provider<V> presenterBProvider;

  public BaseFragment2PMembersInjector(
      dagger.MembersInjector<BaseFragment2> supertypeInjector,
      javax.inject.Provider<T> presenterAProvider,
      javax.inject.Provider<V> presenterBProvider) {
    // The asserts apply only when assertions are enabled; in normal runs a null provider is stored
    // and fails at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterAProvider != null;
    this.presenterAProvider = presenterAProvider;
    assert presenterBProvider != null;
    this.presenterBProvider = presenterBProvider;
  }

  @Override
  public void injectMembers(BaseFragment2P<T, V> instance) {
    // A null target is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so BaseFragment2's members are set before the presenters.
    supertypeInjector.injectMembers(instance);
    // Each get() yields whatever instance the provider's scope gives, shared or new.
    instance.presenterA = presenterAProvider.get();
    instance.presenterB = presenterBProvider.get();
  }

  public static <T extends MvpPresenter, V extends MvpPresenter>
      dagger.MembersInjector<BaseFragment2P<T, V>> create(
          dagger.MembersInjector<BaseFragment2> supertypeInjector,
          javax.inject.Provider<T> presenterAProvider, 
          javax.inject.Provider<V> presenterBProvider) {
    return new BaseFragment2PMembersInjector<T, V>(
        supertypeInjector, presenterAProvider, presenterBProvider);
  }
}
