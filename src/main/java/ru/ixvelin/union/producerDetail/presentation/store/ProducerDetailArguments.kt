/*
 * Parcelable holder of the producer id sent to the detail screen through navigation.
 */
package ru.ixvelin.union.producerDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProducerDetailArguments(val id: String) : Parcelable
