/*
 * Registers SplashViewModel for Hilt's view-model factory. The map entry from BindsModule and the
 * key from KeyModule both use the class's fully qualified name, so renaming or moving the class
 * means changing both strings.
 */
package com.calsaren.vpn.feature.splash.view_model;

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
public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {  }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calsaren.vpn.feature.splash.view_model.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {  }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.calsaren.vpn.feature.splash.view_model.SplashViewModel";
    }
  }
}
