/*
 * Wraps one QuickTaskDomain in a Parcelable, whose parceling code @Parcelize generates.
 */
package ru.ixvelin.union.quickTaskDetail.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

@Parcelize
data class QuickTaskArguments(
    val quickTask: QuickTaskDomain
): Parcelable
