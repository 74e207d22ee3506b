// Stand-in for the Firebase Realtime Database client: the JSON value read at one node.
package com.google.firebase.database

import org.json.JSONArray
import org.json.JSONObject

class DataSnapshot internal constructor(private val json: Any?) {

    val children: Iterable<DataSnapshot>
        get() = when (json) {
            is JSONObject -> json.keys().asSequence().map { DataSnapshot(json.get(it)) }.toList()
            is JSONArray -> (0 until json.length()).map { DataSnapshot(json.get(it)) }
            else -> emptyList()
        }

    /**
     * A slash-separated path is one key here; Firebase walks nested nodes.
     */
    fun child(path: String): DataSnapshot =
        DataSnapshot((json as? JSONObject)?.opt(path))

    /** The plain value: String, Boolean, Long, Double, or null for an absent node. */
    val value: Any?
        get() = when (json) {
            // Object and array nodes come back as JSONObject and JSONArray, unlike Firebase's Map
            // and List.
            null, JSONObject.NULL -> null
            is Int -> json.toLong()
            else -> json
        }

    /** Maps a JSON object onto the fields of the same names of an instance made by clazz's no-argument constructor. */
    fun <T> getValue(clazz: Class<T>): T? {
        val obj = json as? JSONObject ?: return null
        val instance = clazz.getDeclaredConstructor().newInstance()
        for (field in clazz.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers) || !obj.has(field.name)) continue
            field.isAccessible = true
            field.set(instance, when (field.type) {
                Boolean::class.javaPrimitiveType -> obj.getBoolean(field.name)
                Int::class.javaPrimitiveType -> obj.getInt(field.name)
                Long::class.javaPrimitiveType -> obj.getLong(field.name)
                Double::class.javaPrimitiveType -> obj.getDouble(field.name)
                else -> obj.getString(field.name)
            })
        }
        return instance
    }
}
