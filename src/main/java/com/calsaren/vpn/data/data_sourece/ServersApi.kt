/*
 * Reads the "servers" node of the Firebase Realtime Database once and suspends the caller until
 * the read completes. Each child becomes a VpnConfig, and a failed read resumes with an empty list
 * rather than throwing.
 */
package com.calsaren.vpn.data.data_sourece

import com.calsaren.vpn.data.model.VpnConfig
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ServersApi @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {

    suspend fun getListServer() = suspendCoroutine<List<VpnConfig>> { continuation ->
        firebaseDatabase.reference.child(SERVERS_REF)
            .get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // Children that cannot be mapped to VpnConfig are dropped through mapNotNull,
                    // so the rest of the list is still returned.
                    val list = it.result.children.mapNotNull {
                       val item =  it.getValue(VpnConfig::class.java) ?: return@mapNotNull null
                        // The flag is read straight from the child's "isPro" key and replaces the
                        // mapped value; a missing or non-Boolean value becomes false.
                        val isPro = it.child("isPro").value as? Boolean ?: false
                        item.copy(isPro = isPro)
                    }
                    continuation.resume(list)
                } else {
                    continuation.resume(emptyList())
                }
            }
    }

    companion object {
        const val SERVERS_REF = "servers"
    }
}
