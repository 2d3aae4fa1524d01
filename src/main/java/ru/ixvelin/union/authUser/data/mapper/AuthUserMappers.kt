/*
 * Turns each list element, whatever its contents, into a default AuthUserDomain.
 */
package ru.ixvelin.union.authUser.data.mapper

import ru.ixvelin.union.authUser.domain.entity.AuthUserDomain

fun List<Any>.map(): List<AuthUserDomain> {
    return map {
        AuthUserDomain()
    }
}
