/*
 * Koin wiring for signing in again as the saved user: the store and its view model, the
 * interactor, and the repositories that keep the user in the shared union data store. Tokens are
 * reached through two objects, the single AuthMainRepository and a per-request
 * AuthTokensRepository. Both are given the same two preference keys, so they read and write the
 * same entries.
 */
package ru.ixvelin.union.authMain

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.ixvelin.union.authMain.data.AuthMainRepositoryImpl
import ru.ixvelin.union.authMain.data.AuthTokensRepositoryImpl
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.dependencies.AuthTokensRepository
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore
import ru.ixvelin.union.authMain.presentation.store.AuthMainStoreFactory
import ru.ixvelin.union.container.domain.TokenRepository
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepositoryImpl
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor

object AuthMainModule {

    val AUTH_MAIN_VIEW_MODEL_QUALIFIER = named("AUTH_MAIN_VIEW_MODEL")

    // The names under which the signed-in user is stored in union_settings.
    private val ACCESS_TOKEN_KEY = stringPreferencesKey("ACCESS_TOKEN_PREFERENCE_KEY")
    private val REFRESH_TOKEN_KEY = stringPreferencesKey("REFRESH_TOKEN_PREFERENCE_KEY")

    val module = module {
        // The user's rights come from the config that this module saves at sign-in.
        factory { UnionPermissionsInteractor(get()) }
        // The view model wraps a store made by the AuthMainStore factory below, so each view model
        // gets its own store.
        viewModel(AUTH_MAIN_VIEW_MODEL_QUALIFIER) { BaseViewModel(get<AuthMainStore>()) }

        // A single, so the token manager, the container and the screens share one view of the saved user.
        single<AuthMainRepository> {
            // Only the two token keys are shared with AuthTokensRepository; the other keys are
            // built only in this call. Through binds, the same instance also answers requests for
            // TokenRepository.
            AuthMainRepositoryImpl(
                dataStore = get(CoreModule.UNION_DATA_STORE_QUALIFIER),
                uniqueDeviceIdRepository = get(),
                moshi = get(),
                accessTokenPreferencesKey = ACCESS_TOKEN_KEY,
                refreshTokenPreferencesKey = REFRESH_TOKEN_KEY,
                loginPreferencesKey = stringPreferencesKey("LOGIN_PREFERENCE_KEY"),
                domainPreferencesKey = stringPreferencesKey("DOMAIN_PREFERENCE_KEY"),
                personIdPreferencesKey = stringPreferencesKey("PERSON_ID_PREFERENCE_KEY"),
                myEmployeePreferencesKey = stringPreferencesKey("MY_EMPLOYEE_PREFERENCE_KEY"),
                myPermissionsPreferencesKey = stringPreferencesKey("MY_PERMISSIONS_PREFERENCE_KEY"),
                mySuperUserPreferencesKey = booleanPreferencesKey("MY_SUPER_USER_PREFERENCE_KEY")
            )
        } binds arrayOf(TokenRepository::class)

        // The terminal id that every sign-in and token call sends.
        single<UniqueDeviceIdRepository> { UniqueDeviceIdRepositoryImpl(androidContext()) }

        // This is a factory, so each request gets a new object. The shared DataStore is what keeps
        // it in step with the single repository.
        factory<AuthTokensRepository> {
            AuthTokensRepositoryImpl(get(CoreModule.UNION_DATA_STORE_QUALIFIER), ACCESS_TOKEN_KEY, REFRESH_TOKEN_KEY)
        }

        // The system settings and push notification repositories are resolved from definitions
        // outside this module.
        factory {
            AuthMainInteractor(
                repository = get(),
                coreDispatchers = get(),
                systemSettingsRepository = get(),
                uniqueDeviceIdRepository = get(),
                pushNotificationRepository = get()
            )
        }

        // Each request builds a new store through AuthMainStoreFactory.create(); the error
        // interactor comes from outside this module.
        factory<AuthMainStore> {
            AuthMainStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                authMainInteractor = get()
            ).create()
        }
    }
}
