/*
 * Sets up a SwitchOrgFragment for use by running a supertype injector over it and then assigning
 * its presenter field from a provider; the static create method builds this injector from the same
 * two collaborators.
 */
package com.talretix.tv.ui.mine.fragment;

/**
 * Fills a SwitchOrgFragment. Members declared for BlurDialogFragment are injected first, then presenter is taken
 * from orgProvider.
 */
public final class SwitchOrgFragmentInjector implements dagger.MembersInjector<SwitchOrgFragment> {
  /**
   * Handles the fields declared on BlurDialogFragment, so this class only has to assign the field
   * SwitchOrgFragment adds.
   */
  private final dagger.MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment>
    dialogProvider;

  private final javax.inject.Provider<com.talretix.tv.presenter.login.MechanismPresenter>
    orgProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails with a NullPointerException at the first injection.
   */
  public SwitchOrgFragmentInjector(dagger.MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> dialogProvider, javax.inject.Provider<com.talretix.tv.presenter.login.MechanismPresenter> orgProvider) {  assert dialogProvider != null;
    this.dialogProvider = dialogProvider;  assert orgProvider != null;
    this.orgProvider = orgProvider;  }

  /**
   * A null fragment throws NullPointerException. orgProvider.get() is called again on every
   * injection.
   */
  @Override
  public void injectMembers(SwitchOrgFragment fragment) {  if (fragment == null) {   throw new NullPointerException("Cannot inject members into a null reference");  }  else {   dialogProvider.injectMembers(fragment);        fragment.presenter = orgProvider.get();            }  }

  /**
   * Builds a new injector on each call.
   */
  public static dagger.MembersInjector<SwitchOrgFragment> create(dagger.MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> dialogProvider, javax.inject.Provider<com.talretix.tv.presenter.login.MechanismPresenter> orgProvider) {   return new SwitchOrgFragmentInjector(dialogProvider, orgProvider);  }
}
