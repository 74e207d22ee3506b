/*
 * Declares the hook that ActivityC implements to inject a MainActivity.
 */
package com.calsaren.vpn.feature.app.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
