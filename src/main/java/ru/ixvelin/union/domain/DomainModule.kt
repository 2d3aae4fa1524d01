/*
 * Registers Koin factories for the domain lookup chain. The interactor takes the repository, and
 * the repository wraps the Active Directory sync API. Both share CoreDispatchers.
 */
package ru.ixvelin.union.domain

import com.example.union_sync_api.data.ActiveDirectorySyncApi
import com.pritatro.core.base.CoreDispatchers
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ixvelin.union.domain.data.DomainRepositoryImpl
import ru.ixvelin.union.domain.domain.DomainInteractor
import ru.ixvelin.union.domain.domain.dependencies.DomainRepository

object DomainModule {
    val module: Module = module {
        // A Koin factory builds a new instance on every get(). Its two arguments must be declared
        // in a module loaded with this one.
        factory<DomainRepository> {
            DomainRepositoryImpl(
                coreDispatchers = get(),
                activeDirectorySyncApi = get()
            )
        }
        // The repository argument resolves through the DomainRepository binding above, so each
        // interactor gets its own repository.
        factory<DomainInteractor> {
            DomainInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }
    }
}
