/*
 * Runs vehicle creation online, through the app's own Koin, against a server started for each
 * test. One test creates a vehicle and then finds it through the list store. The other stops the
 * server before the create and checks that the failure is logged, with no uncaught exception and
 * no navigation label. After each test, the Timber trees, the server and Koin are torn down in
 * that order.
 */
package ru.ixvelin.union.books

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore
import ru.ixvelin.union.vehicleCreate.presentation.view.VehicleCreateFragmentArgs
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore
import timber.log.Timber

/** The books online, as the app's own Koin joins them, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ReferenceBooksOnlineTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private val server = AuthTestSupport.startServer()

    @After
    fun stop() {
        // Removes the tree that the failure test plants, so it cannot collect logs from later
        // tests.
        Timber.uprootAll()
        server.stop()
        stopKoin()
    }

    /** Signs in online against the server replacement and opens the vehicle-creation store. */
    private fun vehicleCreateOnline(): VehicleCreateStore {
        AuthTestSupport.pointAppAt(server.start(0), isOnlineMode = true)
        AuthTestSupport.signIn()
        // A null of the argument type is passed, so Koin still receives the parameter the
        // definition reads.
        return AuthTestSupport.koin.get { parametersOf(null as VehicleCreateFragmentArgs?) }
    }

    @Test
    fun aVehicleCreatedOnlineReachesTheServerWhereItsListFindsIt() {
        val create = vehicleCreateOnline()
        val koin = AuthTestSupport.koin
        val created = create.collectLabels()
        create.accept(VehicleCreateStore.Intent.OnParamChanged(ParamDomain(value = "Van", type = ManualType.NAMING)))
        // The name must be in the state before create is clicked.
        awaitUntil { create.state.params.any { it.value == "Van" } }
        create.accept(VehicleCreateStore.Intent.OnCreateClicked)
        awaitUntil { created.isNotEmpty() }
        assertTrue(created.single() is VehicleCreateStore.Label.ShowDetail)

        // A separate list store searching Va must list exactly the created vehicle, which it can
        // only get from the server.
        val list = koin.get<VehiclesStore>()
        list.accept(VehiclesStore.Intent.OnSearchTextChanged("Va"))
        awaitUntil { list.state.vehicles.map { it.catalogItemName } == listOf("Van") }
    }

    @Test
    fun aVehicleCreateThatCannotReachTheServerKeepsTheScreenOpenWithoutACrash() {
        val create = vehicleCreateOnline()
        val created = create.collectLabels()
        val uncaught = mutableListOf<Throwable>()
        val logged = mutableListOf<Throwable>()
        // Any exception escaping on the test thread is kept here instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        // Throwables passed to Timber are collected; the wait below ends when either list gets
        // one.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let(logged::add) }
        })
        // Stopped before the click, so the create request cannot reach it.
        server.stop()
        create.accept(VehicleCreateStore.Intent.OnCreateClicked)
        awaitUntil { uncaught.isNotEmpty() || logged.isNotEmpty() }
        assertEquals(emptyList<Throwable>(), uncaught)
        // A failed create must publish no ShowDetail or any other label.
        assertTrue(created.isEmpty())
    }
}
