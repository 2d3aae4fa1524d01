/*
 * Supplies the parameter list for malfunction creation: one mandatory NAMING entry.
 */
package ru.ixvelin.union.createParams.data

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

fun malfunctionCreateParams(): List<ParamDomain> = listOf(
  ParamDomain(
    type = ManualType.NAMING,
    isMandatory = true
  )
)
