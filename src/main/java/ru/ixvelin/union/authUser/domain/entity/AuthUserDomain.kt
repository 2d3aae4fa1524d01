/*
 * Holds a user's name, with a default so it can be built without arguments.
 */
package ru.ixvelin.union.authUser.domain.entity

data class AuthUserDomain(
    val name: String = ""
)
