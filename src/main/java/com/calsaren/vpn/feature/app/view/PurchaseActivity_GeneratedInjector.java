/*
 * Declares the hook that ActivityC implements to inject a PurchaseActivity.
 */
package com.calsaren.vpn.feature.app.view;

public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}
