/*
 * Holds one record with a catalog item, its count and optional reserve details, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable longs and the nested ReservesDomain are each preceded by an int flag, 0 for null and 1
 * for present, and Booleans travel as 0 or 1 ints.
 */
package ru.ixvelin.union.quickTasks.domain

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

data class QuickTaskRemainsRecordDomain(
    val id: String,
    val cancel: Boolean,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val version: Int,
    val catalogItemName: String?,
    val code: String? = null,
    val userInserted: String?,
    val userUpdated: String?,
    val taskId: String?,
    val remainsId: String?,
    val extendedRemains: ReservesDomain? = null,
    val isExist: Boolean = false,
    val count: BigDecimal?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<QuickTaskRemainsRecordDomain> {
            override fun createFromParcel(parcel: Parcel): QuickTaskRemainsRecordDomain {
                // Arguments are positional, so each read must line up with both the constructor
                // order and the write order; the !! on id means a parcel whose first string is
                // null throws here.
                return QuickTaskRemainsRecordDomain(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) ReservesDomain.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<QuickTaskRemainsRecordDomain?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeInt(if (cancel) 1 else 0)
                // Flag then value: a null dateInsert writes only 0, while 5 writes 1 and then 5,
                // which the reader's readInt check mirrors.
                when (dateInsert) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeLong(dateInsert)
                    }
                }
                when (dateUpdate) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeLong(dateUpdate)
                    }
                }
                writeInt(version)
                writeString(catalogItemName)
                writeString(code)
                writeString(userInserted)
                writeString(userUpdated)
                writeString(taskId)
                writeString(remainsId)
                when (extendedRemains) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        extendedRemains.writeToParcel(dest, flags)
                    }
                }
                writeInt(if (isExist) 1 else 0)
                // Written last to match the final read in createFromParcel.
                writeSerializable(count)
            }
        }
    }
