// A stand-in for Cloud Firestore (com.google.firebase.firestore), because firebase-firestore cannot be
// had here: a small working document store held in memory, starting empty or with the "firestore"
// part of the file that -Dstubs.data names (see com.google.firebase.StandInData). Reads and writes
// complete at once as play-services Tasks; snapshot listeners are called on the main thread, once on
// registration and again after each write to their document. clearPersistence() empties the store.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInData
import java.lang.reflect.Modifier

class FirebaseFirestore private constructor() {
    /** collection path -> document id -> fields */
    private val store = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val registrations = mutableListOf<Registration>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    init {
        @Suppress("UNCHECKED_CAST")
        (StandInData.section("firestore") as Map<String, Map<String, Map<String, Any?>>>?)
            ?.forEach { (collection, documents) -> store[collection] = LinkedHashMap(documents) }
    }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /**
     * Empties the store itself and succeeds at any time, unlike Firestore, where clearPersistence
     * only clears the local cache and fails while the instance is in use.
     */
    fun clearPersistence(): Task<Void> {
        synchronized(this) { store.clear() }
        return Tasks.forResult(null)
    }

    @Synchronized
    internal fun documents(collection: String): List<QueryDocumentSnapshot> =
        store[collection].orEmpty().map { (id, fields) -> QueryDocumentSnapshot(id, fields) }

    @Synchronized
    internal fun snapshot(collection: String, id: String) = DocumentSnapshot(id, store[collection]?.get(id))

    internal fun write(collection: String, id: String, mustExist: Boolean, change: (Map<String, Any?>?) -> Map<String, Any?>): Task<Void> {
        val notify = synchronized(this) {
            val documents = store.getOrPut(collection) { LinkedHashMap() }
            val old = documents[id]
            if (mustExist && old == null) {
                return Tasks.forException(FirebaseFirestoreException("No document to update: $collection/$id", FirebaseFirestoreException.Code.NOT_FOUND))
            }
            documents[id] = change(old)
            registrations.filter { it.collection == collection && it.id == id }
        }
        notify.forEach { deliver(it) }
        return Tasks.forResult(null)
    }

    internal fun listen(collection: String, id: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val registration = Registration(collection, id, listener)
        synchronized(this) { registrations += registration }
        deliver(registration)
        return registration
    }

    private fun deliver(r: Registration) {
        val snapshot = snapshot(r.collection, r.id)
        main.post { if (!r.removed) r.listener.onEvent(snapshot, null) }
    }

    private inner class Registration(val collection: String, val id: String, val listener: EventListener<DocumentSnapshot>) : ListenerRegistration {
        @Volatile var removed = false

        override fun remove() {
            removed = true
            synchronized(this@FirebaseFirestore) { registrations -= this }
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?) = Query(firestore, path, filters + (field to plain(value)))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(firestore.documents(path).filter { doc ->
        filters.all { (field, value) -> doc.data.containsKey(field) && same(doc.data[field], value) }
    }))

    private fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path, emptyList()) {
    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val collection: String, val id: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.snapshot(collection, id))

    fun set(data: Any): Task<Void> = firestore.write(collection, id, false) { fields(data) }

    /** The only option is SetOptions.merge(): the given fields go over those already stored. */
    fun set(data: Any, options: SetOptions): Task<Void> = firestore.write(collection, id, false) { old -> old.orEmpty() + fields(data) }

    /**
     * Field names are taken as top-level keys, unlike Firestore, which reads a dotted name such as
     * "a.b" as a path into nested maps.
     */
    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(collection, id, true) { old -> old!! + fields(data) }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { it[0] as String to it[1] })

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration = firestore.listen(collection, id, listener)

    @Suppress("UNCHECKED_CAST")
    private fun fields(data: Any) = plain(data) as Map<String, Any?>
}

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(detailMessage: String, val code: Code) : Exception(detailMessage) {
    enum class Code { NOT_FOUND }
}

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists() = fields != null

    open val data: Map<String, Any?>? get() = fields

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = typed(field)

    fun getBoolean(field: String): Boolean? = typed(field)

    fun getDouble(field: String) = typed<Number>(field)?.toDouble()

    fun getLong(field: String) = typed<Number>(field)?.toLong()

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { mapToObject(it, valueType) }

    private inline fun <reified T> typed(field: String): T? =
        get(field)?.let { it as? T ?: throw RuntimeException("Field '$field' is not a ${T::class.java.name}") }
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {
    override val data: Map<String, Any?> get() = super.data!!
}

class QuerySnapshot internal constructor(private val results: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = results

    val isEmpty get() = results.isEmpty()

    override fun iterator() = results.iterator()

    fun <T> toObjects(clazz: Class<T>): List<T> = results.map { mapToObject(it.data, clazz) }
}

/** Values as the store keeps them: maps and lists copied, whole numbers as Long, others as Double. */
private fun plain(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associate { (k, v) -> k as String to plain(v) }
    is List<*> -> value.map(::plain)
    is Array<*> -> value.map(::plain)
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    else -> value
}

/** Fills a new object (no-argument constructor) through its setters, or else its fields, by name. */
private fun <T> mapToObject(fields: Map<String, Any?>, type: Class<T>): T {
    val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for ((name, value) in fields) {
        if (value == null) continue
        val setter = type.methods.firstOrNull { it.name == "set" + name.replaceFirstChar(Char::uppercaseChar) && it.parameterCount == 1 }
        if (setter != null) {
            setter.invoke(result, convert(value, setter.parameterTypes[0]))
            continue
        }
        // Unlike Firestore's mapper, which uses only public setters and public fields, this writes
        // any non-static field of the class or a superclass, private ones included, and skips a
        // name that matches nothing.
        val field = generateSequence<Class<*>>(type) { it.superclass }
            .firstNotNullOfOrNull { c -> c.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) } } ?: continue
        field.isAccessible = true
        field.set(result, convert(value, field.type))
    }
    return result
}

@Suppress("UNCHECKED_CAST")
private fun convert(value: Any, type: Class<*>): Any = when {
    value is Number -> when (type.kotlin.javaObjectType) {
        Double::class.javaObjectType -> value.toDouble()
        Float::class.javaObjectType -> value.toFloat()
        Long::class.javaObjectType -> value.toLong()
        Int::class.javaObjectType -> value.toInt()
        Short::class.javaObjectType -> value.toShort()
        Byte::class.javaObjectType -> value.toByte()
        else -> value
    }
    // Only nested maps are turned into objects here; lists are passed as stored, whereas Firestore
    // converts list elements to the declared element type.
    value is Map<*, *> && !type.isAssignableFrom(Map::class.java) -> mapToObject(value as Map<String, Any?>, type)
    else -> value
}
