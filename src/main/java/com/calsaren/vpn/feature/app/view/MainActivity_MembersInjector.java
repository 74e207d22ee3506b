/*
 * Fills MainActivity's subManager field from a stored provider. create and the constructor only
 * keep the provider, and each injectMembers call pulls one SubManager from it and passes it to
 * injectSubManager.
 */
package com.calsaren.vpn.feature.app.view;

import com.calsaren.vpn.feature.subscription.SubManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SubManager> subManagerProvider;

  public MainActivity_MembersInjector(Provider<SubManager> subManagerProvider) {
    this.subManagerProvider = subManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SubManager> subManagerProvider) {
    return new MainActivity_MembersInjector(subManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called once per injection; whether it returns a shared instance depends on how
    // SubManager is bound.
    injectSubManager(instance, subManagerProvider.get());
  }

  public static void injectSubManager(MainActivity instance, SubManager subManager) {
    // This writes the field directly, so subManager must not be private.
    instance.subManager = subManager;
  }
}
