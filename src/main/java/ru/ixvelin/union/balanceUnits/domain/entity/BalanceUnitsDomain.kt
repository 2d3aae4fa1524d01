/*
 * A parcelable balance unit value that can be turned into a ParamDomain typed as
 * ManualType.ORGANIZATION.
 */
package ru.ixvelin.union.balanceUnits.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

@Parcelize
data class BalanceUnitsDomain(
    val id: String,
    val catalogItemName: String,
    val code: String,
    val title: String,
    val cancel: Boolean? = null,
) : Parcelable {
    /**
     * The title and code are not passed on here.
     */
    fun toParamDomain() = ParamDomain(id, catalogItemName, ManualType.ORGANIZATION, cancel = cancel)
}
