/*
 * Supplies ServersApi objects for Dagger, building each one around the FirebaseDatabase returned
 * by the injected provider. A fresh ServersApi is constructed on every get() call.
 */
package com.calsaren.vpn.data.data_sourece;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServersApi_Factory implements Factory<ServersApi> {
    /**
     * Queried on every get(), so whether calls share one FirebaseDatabase depends on how this
     * provider is bound.
     */
    private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

    public ServersApi_Factory(Provider<FirebaseDatabase> provider) {
        this.firebaseDatabaseProvider = provider;
    }

    @Override // javax.inject.Provider
    public ServersApi get() {
        return newInstance(this.firebaseDatabaseProvider.get());
    }

    public static ServersApi_Factory create(Provider<FirebaseDatabase> provider) {
        return new ServersApi_Factory(provider);
    }

    /**
     * Skips the provider so a caller can pass the database directly.
     */
    public static ServersApi newInstance(FirebaseDatabase firebaseDatabase) {
        return new ServersApi(firebaseDatabase);
    }
}
