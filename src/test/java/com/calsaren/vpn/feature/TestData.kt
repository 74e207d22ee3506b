/*
 * Prepares what the app reads at launch: server nodes in a temp folder whose file: URI the
 * database property names, a catalogue file that the billing property names, and the app's
 * preferences.
 */
package com.calsaren.vpn.feature

import android.content.Context
import com.google.firebase.database.FirebaseDatabase
import com.revenuecat.purchases.Purchases
import java.io.File
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment

/**
 * Every server's private, public and preshared key.
 */
const val KEY = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="

/** Points the database stand-in at a new folder that holds these servers, by name and whether they are pro. */
fun useServers(vararg servers: Pair<String, Boolean>) {
    // A new folder on each call, so servers from an earlier call never remain.
    val folder = Files.createTempDirectory("db").toFile()
    File(folder, "servers.json").writeText(servers.joinToString(",", "{", "}") { (name, pro) ->
        """"$name": {"country": "$name", "icon": "", "connectionStability": "Normal", "ipAddress": "10.8.0.2/32",
            "dnsServer": "127.0.0.53", "endpoint": "${name.lowercase()}.vpn.test:51820", "privateKey": "$KEY",
            "publicKey": "$KEY", "presharedKey": "$KEY", "isPro": $pro}"""
    })
    // getInstance trims the URI's trailing slash, so a reference at path servers reads
    // servers.json in this folder.
    System.setProperty(FirebaseDatabase.LOCATION_PROPERTY, folder.toURI().toString())
}

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.aknvpn", Context.MODE_PRIVATE)

/**
 * commit writes synchronously, so the flag is stored before the next launch.
 */
fun storeAgreement() = prefs().edit().putBoolean("whether_user_agreed", true).commit()

/** Points the billing stand-in at a new catalogue: package type to formatted price, price in micros and trial days. */
fun useCatalogue(vararg plans: Pair<String, Triple<String, Long, Int>>) {
    val file = Files.createTempFile("catalogue", ".json").toFile()
    file.writeText(plans.joinToString(",", """{"packages": [""", "]}") { (type, plan) ->
        """{"identifier": "$type", "packageType": "$type", "productId": "$type", "price": "${plan.first}",
            "priceMicros": ${plan.second}, "trialDays": ${plan.third}}"""
    })
    System.setProperty(Purchases.CATALOGUE_PROPERTY, file.path)
}
