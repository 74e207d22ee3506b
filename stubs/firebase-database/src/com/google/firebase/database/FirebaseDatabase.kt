// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
// served). It reads the REST layout, <location>/<path>.json, from the location that the system
// property firebase.database.location names: a file: URL of a folder or a loopback http: URL.
package com.google.firebase.database

class FirebaseDatabase private constructor(private val location: String) {

    val reference: DatabaseReference
        get() = DatabaseReference(location, "")

    companion object {
        const val LOCATION_PROPERTY = "firebase.database.location"

        @JvmStatic
        fun getInstance(): FirebaseDatabase =
            FirebaseDatabase(System.getProperty(LOCATION_PROPERTY).orEmpty().trimEnd('/'))
    }
}
