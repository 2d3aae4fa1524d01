/*
 * Carries two nullable ids, a nullable permission list and a superuser flag defaulting to false.
 */
package ru.ixvelin.union.authMain.domain.entity

data class MyConfigDomain(
    val employeeId: String?,
    val isSuperUser: Boolean = false,
    val permissions: List<MyConfigPermission>?,
    val personId: String?
)
