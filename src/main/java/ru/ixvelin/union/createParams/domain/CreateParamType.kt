/*
 * Lists the kinds that can be created, each with a string resource label and a parameter list
 * built once when the enum initializes.
 */
package ru.ixvelin.union.createParams.domain

import androidx.annotation.StringRes
import ru.ixvelin.union.R
import ru.ixvelin.union.createParams.data.malfunctionCreateParams
import ru.ixvelin.union.manual.ParamDomain

enum class CreateParamType(@StringRes val labelId: Int, val params: List<ParamDomain>) {
  MALFUNCTION(R.string.quick_task_malfunction, malfunctionCreateParams())
}
