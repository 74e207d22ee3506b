/*
 * Supplies AppReposImpl objects for Dagger, constructing each one with the SharedPreferences
 * returned by the injected provider. Nothing is cached here, so each get() builds a new
 * repository.
 */
package com.calsaren.vpn.data.repos;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppReposImpl_Factory implements Factory<AppReposImpl> {
    /**
     * Read again on every get(), not once at construction.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AppReposImpl_Factory(Provider<SharedPreferences> provider) {
        this.sharedPreferencesProvider = provider;
    }

    @Override // javax.inject.Provider
    public AppReposImpl get() {
        return newInstance(this.sharedPreferencesProvider.get());
    }

    public static AppReposImpl_Factory create(Provider<SharedPreferences> provider) {
        return new AppReposImpl_Factory(provider);
    }

    /**
     * Direct construction path used by get(), taking preferences without any provider.
     */
    public static AppReposImpl newInstance(SharedPreferences sharedPreferences) {
        return new AppReposImpl(sharedPreferences);
    }
}
