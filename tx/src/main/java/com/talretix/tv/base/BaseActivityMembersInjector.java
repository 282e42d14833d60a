/*
 * Dagger members injector for BaseActivity. injectMembers injects SimpleActivity's members first,
 * then sets the presenter field from its provider. create is a static factory that wraps the
 * constructor.
 */
package com.talretix.tv.base;

public final class BaseActivityMembersInjector<T extends MvpPresenter> implements dagger.MembersInjector<BaseActivity<T>> {
  private final dagger.MembersInjector<SimpleActivity> supertypeInjector;

  private final javax.inject.Provider<T> presenterProvider;

  public BaseActivityMembersInjector(
      dagger.MembersInjector<SimpleActivity> supertypeInjector, javax.inject.Provider<T> presenterProvider) {
    // The asserts are active only when assertions are enabled; otherwise a null argument is stored
    // and fails at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Injecting into null is rejected with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly because presenter is protected and this class is in the same package;
    // BaseActivity.onViewsBound then attaches it.
    instance.presenter = presenterProvider.get();
  }

  public static <T extends MvpPresenter> dagger.MembersInjector<BaseActivity<T>> create(
      dagger.MembersInjector<SimpleActivity> supertypeInjector, javax.inject.Provider<T> presenterProvider) {
    return new BaseActivityMembersInjector<T>(supertypeInjector, presenterProvider);
  }
}
