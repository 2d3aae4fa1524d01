/*
 * Parcelable holder for the employee id the screen needs.
 */
package ru.ixvelin.union.employeeDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmployeeDetailArguments(
    val employeeId: String,
) : Parcelable
