/*
 * Sets up an offline app for document tests. database() creates an in-memory Room database.
 * startOffline loads Koin bindings for DocumentSyncApi and TransitSyncApi over that database's
 * DAOs, then calls pointAppAt with port 1 offline and returns AuthTestSupport's Koin. Constructor
 * arguments the tests do not reach are filled by unused() proxies, which fail with the called
 * method's name. idleUntil drives the main looper until a condition holds.
 */
package ru.ixvelin.union.documents

import android.os.Looper
import androidx.room.Room
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.DocumentSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import com.example.union_sync_impl.data.TransitSyncApiImpl
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthTestSupport

/**
 * The app (App starts its modules) offline, with what SyncModule (not built yet) would bind for
 * documents: the document and transit APIs over an in-memory database.
 */
internal object DocumentTestSupport {

    fun startOffline(db: UnionDatabase): Koin {
        loadKoinModules(module {
            single<DocumentSyncApi> {
                // Singles are built on first lookup, so the DAOs are taken from db then. This
                // binding and the transit one each create their own LocationSyncApiImpl and
                // StructuralSyncApiImpl over the same DAOs.
                DocumentSyncApiImpl(
                    unused(), unused(), unused(), db.documentDao(), db.actionRecordDao(), db.accountingObjectDao(),
                    db.documentSystemSettingsDao(), LocationSyncApiImpl(db.locationDao(), unused()),
                    StructuralSyncApiImpl(db.structuralDao(), unused()), unused(), unused(), unused(), unused(),
                    unused(), unused(), unused(), unused(), unused()
                )
            }
            // Unlike the document binding, one argument is resolved from Koin with get(). Its type
            // must therefore already be bound when this single is first created.
            single<TransitSyncApi> {
                TransitSyncApiImpl(
                    db.transitDao(), db.accountingObjectDao(), LocationSyncApiImpl(db.locationDao(), unused()),
                    db.transitAccountingObjectRecordDao(), StructuralSyncApiImpl(db.structuralDao(), unused()),
                    unused(), unused(), get(), unused(), unused(), unused(), unused(), unused()
                )
            }
        })
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        return AuthTestSupport.koin
    }

    /**
     * allowMainThreadQueries keeps Room from throwing when DAO calls run on the main thread, where
     * Robolectric runs the test.
     */
    fun database(): UnionDatabase =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
            .allowMainThreadQueries().build()

    /**
     * Proxy.newProxyInstance can only implement interfaces, so T must be an interface. Even
     * equals, hashCode and toString go to the handler and throw. The function is inline and
     * reified so that T::class.java is known at each call site.
     */
    inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as T

    /**
     * The condition is checked before any idling, so one that is already true returns at once.
     * Otherwise the loop waits at most 10 seconds of real time, then check throws
     * IllegalStateException.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the main looper by 16 ms of virtual time, then sleeps 10 ms of
            // real time so that work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
