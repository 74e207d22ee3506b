/*
 * Registers MainViewModel with Hilt's view-model lookup under its fully qualified class name.
 * BindsModule puts the instance into the view-model map that ViewModelC installs, and KeyModule
 * adds the same name to the key set that ActivityRetainedC installs.
 */
package com.calsaren.vpn.feature.app.view_model;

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
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {  }

    /**
     * This map key must equal the string that provide() returns, or the two halves would not refer
     * to the same entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calsaren.vpn.feature.app.view_model.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {  }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // It is the same string used as the map key in BindsModule.
      return "com.calsaren.vpn.feature.app.view_model.MainViewModel";
    }
  }
}
