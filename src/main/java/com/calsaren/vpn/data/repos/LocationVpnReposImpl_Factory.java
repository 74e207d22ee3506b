/*
 * Supplies LocationVpnReposImpl objects for Dagger. Each get() first asks the provider for a
 * ServersApi, which may itself be built through ServersApi_Factory, and then wraps it in a new
 * repository.
 */
package com.calsaren.vpn.data.repos;

import com.calsaren.vpn.data.data_sourece.ServersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationVpnReposImpl_Factory implements Factory<LocationVpnReposImpl> {
    /**
     * Resolved lazily, so no ServersApi is obtained until get() runs.
     */
    private final Provider<ServersApi> serversApiProvider;

    public LocationVpnReposImpl_Factory(Provider<ServersApi> provider) {
        this.serversApiProvider = provider;
    }

    @Override // javax.inject.Provider
    public LocationVpnReposImpl get() {
        return newInstance(this.serversApiProvider.get());
    }

    public static LocationVpnReposImpl_Factory create(Provider<ServersApi> provider) {
        return new LocationVpnReposImpl_Factory(provider);
    }

    /**
     * Builds the repository from an already obtained ServersApi.
     */
    public static LocationVpnReposImpl newInstance(ServersApi serversApi) {
        return new LocationVpnReposImpl(serversApi);
    }
}
