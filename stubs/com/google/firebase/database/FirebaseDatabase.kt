// A stand-in for the Firebase Realtime Database (com.google.firebase.database), because
// firebase-database cannot be had here: one JSON-like tree held in memory, starting empty or with the
// "database" part of the file that -Dstubs.data names (see com.google.firebase.StandInData).
// Reads complete at once as play-services Tasks. setValue writes a node (null removes it), as a
// printer's heartbeat or a test does.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInData

class FirebaseDatabase private constructor() {
    private var root: Any? = StandInData.section("database")

    fun getReference(path: String) = DatabaseReference(this, keys(path))

    @Synchronized
    internal fun read(path: List<String>) = walk(root, path)

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        root = put(root, path, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val children = LinkedHashMap(node as? Map<String, Any?> ?: emptyMap())
        val child = put(children[path[0]], path.drop(1), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.ifEmpty { null }
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    fun child(pathString: String) = DatabaseReference(database, path + keys(pathString))

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(database.read(path)))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, StandInData.plain(value))
        return Tasks.forResult(null)
    }
}

class DataSnapshot internal constructor(private val value: Any?) {
    fun exists() = value != null

    fun child(path: String) = DataSnapshot(walk(value, keys(path)))

    /** Numbers convert to the class asked for; a primitive class (Long::class.java is long) gives its boxed value. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(valueType: Class<T>): T? {
        val type = valueType.kotlin.javaObjectType
        return when (value) {
            null -> null
            is Number -> when (type) {
                Long::class.javaObjectType -> value.toLong()
                Double::class.javaObjectType -> value.toDouble()
                Int::class.javaObjectType -> value.toInt()
                else -> value
            }
            else -> value
        }?.also { if (!type.isInstance(it)) throw DatabaseException("Failed to convert value of type ${it.javaClass.name} to ${valueType.name}") } as T?
    }
}

class DatabaseException(message: String) : RuntimeException(message)

private fun keys(path: String) = path.split('/').filter { it.isNotEmpty() }

private fun walk(node: Any?, path: List<String>): Any? = path.fold(node) { n, key -> (n as? Map<*, *>)?.get(key) }
