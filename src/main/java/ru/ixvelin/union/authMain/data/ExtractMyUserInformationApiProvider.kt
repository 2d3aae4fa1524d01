/*
 * Supplies an ExtractMyUserInformationControllerApi through Koin on every invoke call, using the
 * given qualifier and parameters. Because it implements () ->
 * ExtractMyUserInformationControllerApi, it can be passed anywhere such a function is expected.
 */
package ru.ixvelin.union.authMain.data

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi

// Resolves the API from the component's own scope, falling back to the root scope.
@OptIn(KoinInternalApi::class)
 class ExtractMyUserInformationApiProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> ExtractMyUserInformationControllerApi {

        /**
         * scope.get returns a non-null value, so the root scope is used only when the component is
         * not a KoinScopeComponent, not when a lookup fails.
         */
        override fun invoke(): ExtractMyUserInformationControllerApi =
            (component as? KoinScopeComponent)?.run { scope.get<ExtractMyUserInformationControllerApi>(qualifier = qualifier, parameters = parameters) }
                ?: (component.getKoin()
                    .scopeRegistry.rootScope.get<ExtractMyUserInformationControllerApi>(qualifier = qualifier, parameters = parameters))
    }
