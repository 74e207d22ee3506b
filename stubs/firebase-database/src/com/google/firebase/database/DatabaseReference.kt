// Stand-in for the Firebase Realtime Database client: one node of the database (see FirebaseDatabase).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.net.URL
import org.json.JSONTokener

class DatabaseReference internal constructor(private val location: String, private val path: String) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(location, if (path.isEmpty()) pathString else "$path/$pathString")

    /** Reads the node once; the task fails when the location can't be read or holds no JSON. */
    fun get(): Task<DataSnapshot> {
        val source = TaskCompletionSource<DataSnapshot>()
        try {
            // A missing file fails the task; Firebase answers an absent node with a snapshot of
            // null.
            val text = URL("$location/$path.json").openStream().bufferedReader().use { it.readText() }
            source.setResult(DataSnapshot(JSONTokener(text).nextValue()))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }
}
