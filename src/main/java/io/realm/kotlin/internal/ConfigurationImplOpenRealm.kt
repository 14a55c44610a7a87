package io.realm.kotlin.internal

import io.realm.kotlin.internal.interop.NativePointer

/**
 * Compile-only: the step of Realm's ConfigurationImpl.openRealm that takes the opened database (a
 * private lambda there), which ResultCallback branch 21 names. R8 merged the library's lambda into
 * the app's ResultCallback; this declares the members that branch calls so that it compiles.
 * Nothing constructs it.
 */
object ConfigurationImplOpenRealm {
    fun a(config: NativePointer<*>, realm: RealmImpl, database: NativePointer<*>): Any? = throw UnsupportedOperationException()
}
