/*
 * Sets PurchaseActivity's subManager field. The provider passed to create or the constructor is
 * stored, and injectMembers asks it for a SubManager on each call and forwards the result to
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
public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<SubManager> subManagerProvider;

  public PurchaseActivity_MembersInjector(Provider<SubManager> subManagerProvider) {
    this.subManagerProvider = subManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<SubManager> subManagerProvider) {
    return new PurchaseActivity_MembersInjector(subManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // There is one provider lookup per activity instance injected; nothing is cached in this
    // class.
    injectSubManager(instance, subManagerProvider.get());
  }

  public static void injectSubManager(PurchaseActivity instance, SubManager subManager) {
    // This is a direct field write, so the field must be reachable from this package.
    instance.subManager = subManager;
  }
}
