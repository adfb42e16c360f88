/*
 * Hands a PersonPerfectInformationActivity its PersonPerfectInformationPresenter by assigning
 * mPresenter from a Dagger provider; the constructor and create only keep that provider for later
 * calls.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.PersonPerfectInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPerfectInformationActivity_MembersInjector
    implements MembersInjector<PersonPerfectInformationActivity> {
  private final Provider<PersonPerfectInformationPresenter> mPresenterProvider;

  public PersonPerfectInformationActivity_MembersInjector(
      Provider<PersonPerfectInformationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonPerfectInformationActivity> create(
      Provider<PersonPerfectInformationPresenter> mPresenterProvider) {
    return new PersonPerfectInformationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonPerfectInformationActivity instance) {
    // Null input fails fast with NullPointerException, and no presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers twice on one activity replaces the first presenter with whatever the
    // provider returns next.
    instance.mPresenter = mPresenterProvider.get();
  }
}
