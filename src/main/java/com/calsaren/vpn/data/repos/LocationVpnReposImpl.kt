/*
 * Fetches the server list from the API and maps it into domain location models. Any exception from
 * the API call reaches the caller unhandled.
 */
package com.calsaren.vpn.data.repos

import com.calsaren.vpn.data.data_sourece.ServersApi
import com.calsaren.vpn.data.model.LocationVpnBody
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.domain.repos.LocationVpnRepos
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationVpnReposImpl @Inject constructor(
    private val serversApi: ServersApi
) : LocationVpnRepos {

    override suspend fun getListLocations(): List<LocationVpnModel> {
        val body = serversApi.getListServer()
        // with brings the conversion defined in LocationVpnBody's scope into reach, so that it can
        // be called on the fetched body.
        return with(LocationVpnBody) { body.fromListVpnConfigToLocationVpnBody() }
    }

}
