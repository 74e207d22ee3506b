/*
 * Declares the hook through which the root component injects an App.
 */
package com.calsaren.vpn.feature.app.view;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
