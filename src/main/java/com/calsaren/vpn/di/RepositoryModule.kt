/*
 * Binds each domain repository interface to its data implementation, so that injecting the
 * interface yields the @Singleton implementation instance.
 */
package com.calsaren.vpn.di

import com.calsaren.vpn.data.repos.AppReposImpl
import com.calsaren.vpn.data.repos.LocationVpnReposImpl
import com.calsaren.vpn.domain.repos.AppRepos
import com.calsaren.vpn.domain.repos.LocationVpnRepos
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindAppRepos(impl: AppReposImpl): AppRepos

    @Binds
    abstract fun bindLocationVpnRepos(impl: LocationVpnReposImpl): LocationVpnRepos

}
