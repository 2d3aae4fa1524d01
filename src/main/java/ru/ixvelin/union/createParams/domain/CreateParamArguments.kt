/*
 * Parcelable holder of the CreateParamType to create and an optional source CatalogType, which
 * defaults to null.
 */
package ru.ixvelin.union.createParams.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.filter.domain.entity.CatalogType

@Parcelize
data class CreateParamArguments(
  val paramType: CreateParamType,
  val sourceScreen: CatalogType? = null,
) : Parcelable
