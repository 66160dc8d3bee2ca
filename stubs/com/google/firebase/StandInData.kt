// Part of the stand-ins for Cloud Firestore and the Realtime Database (firebase-firestore and
// firebase-database cannot be had here): reads their start data from the JSON file that the system
// property stubs.data names ({"firestore": {collection: {docId: {fields}}}, "database": {tree}}).
// Without the property both stores start empty.
package com.google.firebase

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

internal object StandInData {
    private val json by lazy { System.getProperty("stubs.data")?.let { JSONObject(File(it).readText()) } }

    fun section(name: String): Any? = plain(json?.opt(name))

    /** JSON as plain values: maps keep their order, whole numbers become Long as the stores keep them. */
    fun plain(v: Any?): Any? = when {
        v is JSONObject -> v.keys().asSequence().associateWith { plain(v.get(it)) }
        v is JSONArray -> (0 until v.length()).map { plain(v.get(it)) }
        v == null || v == JSONObject.NULL -> null
        v is Int -> v.toLong()
        else -> v
    }
}
