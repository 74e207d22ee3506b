/*
 * Builds MainViewModel objects. get() pulls an AppRepos from the stored provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.calsaren.vpn.feature.app.view_model;

import com.calsaren.vpn.domain.repos.AppRepos;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppRepos> appReposProvider;

  public MainViewModel_Factory(Provider<AppRepos> appReposProvider) {
    this.appReposProvider = appReposProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call returns a new view model; this factory keeps no instance between calls.
    return newInstance(appReposProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AppRepos> appReposProvider) {
    return new MainViewModel_Factory(appReposProvider);
  }

  // This lets a caller that already holds an AppRepos skip the provider.
  public static MainViewModel newInstance(AppRepos appRepos) {
    return new MainViewModel(appRepos);
  }
}
