/*
 * Wraps one RoutineTaskDomain so it can be passed as a Parcelable. Writing delegates wholly to the
 * task's own writeToParcel, and CREATOR reads back through RoutineTaskDomain.CREATOR, so both
 * sides share exactly the task's parcel layout.
 */
package ru.ixvelin.union.routineTaskDetail.domain

import android.os.Parcel
import android.os.Parcelable

class RoutineTaskDetailArguments(
    val routineTaskDomain: RoutineTaskDomain
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = routineTaskDomain.writeToParcel(dest, flags)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineTaskDetailArguments> {
            override fun createFromParcel(source: Parcel): RoutineTaskDetailArguments {
                return RoutineTaskDetailArguments(
                    routineTaskDomain = RoutineTaskDomain.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<RoutineTaskDetailArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
