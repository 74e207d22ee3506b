/*
 * Registers ConnectionVpnViewModel with Hilt's view-model factory. BindsModule puts the view model
 * into the ViewModel map under its full class name, and KeyModule adds the same name to the key
 * set. Both strings must match the class's fully qualified name.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "rawtypes",
    "deprecation"
})
public final class ConnectionVpnViewModel_HiltModules {
  private ConnectionVpnViewModel_HiltModules() {  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {  }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calsaren.vpn.feature.connection_vpn.view_model.ConnectionVpnViewModel")
    public abstract ViewModel binds(ConnectionVpnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {  }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.calsaren.vpn.feature.connection_vpn.view_model.ConnectionVpnViewModel";
    }
  }
}
