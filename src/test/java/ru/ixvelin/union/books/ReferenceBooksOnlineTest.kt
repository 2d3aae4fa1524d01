package ru.ixvelin.union.books

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore
import ru.ixvelin.union.vehicleCreate.presentation.view.VehicleCreateFragmentArgs
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore

/** The books online, as the app's own Koin joins them, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ReferenceBooksOnlineTest {

    private val server = AuthTestSupport.startServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aVehicleCreatedOnlineReachesTheServerWhereItsListFindsIt() {
        AuthTestSupport.pointAppAt(server.start(0), isOnlineMode = true)
        val koin = AuthTestSupport.koin
        runBlocking {
            val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
            koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
        }
        val create = koin.get<VehicleCreateStore> { parametersOf(null as VehicleCreateFragmentArgs?) }
        val created = create.collectLabels()
        create.accept(VehicleCreateStore.Intent.OnParamChanged(ParamDomain(value = "Van", type = ManualType.NAMING)))
        awaitUntil { create.state.params.any { it.value == "Van" } }
        create.accept(VehicleCreateStore.Intent.OnCreateClicked)
        awaitUntil { created.isNotEmpty() }
        assertTrue(created.single() is VehicleCreateStore.Label.ShowDetail)

        val list = koin.get<VehiclesStore>()
        list.accept(VehiclesStore.Intent.OnSearchTextChanged("Va"))
        awaitUntil { list.state.vehicles.map { it.catalogItemName } == listOf("Van") }
    }
}
