package ru.ixvelin.union.accountingObjects.domain.entity

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One labelled line of a card's details: the label's string id (or a raw name), the value, and
 * the text shown when the value is missing (valueRes, e.g. "not defined"), and whether the
 * reference it names is cancelled; the quick-info sheet draws objectInfoIconId before a row.
 */
@Parcelize
data class ObjectInfoDomain(
    @StringRes val title: Int? = null,
    val value: String? = null,
    @StringRes val valueRes: Int? = null,
    val fieldBehavior: ObjectInfoBehavior = ObjectInfoBehavior.DEFAULT,
    val name: String? = null,
    val cancel: Boolean? = null,
    @DrawableRes val objectInfoIconId: Int? = null,
    // A card's additional field or characteristic: its kind, record id and field id.
    val filedType: ObjectInfoType = ObjectInfoType.OTHER,
    val id: String? = null,
    val characteristicId: String? = null,
    val isRequiredToFill: Boolean = false,
    // A flag row's value (write-off, needs repair).
    val booleanValue: Boolean = false
) : Parcelable

/** What a card row edits: an additional field or characteristic, simple or from a vocabulary. */
enum class ObjectInfoType {
    SIMPLE_ADDITIONAL_FIELD,
    VOCABULARY_ADDITIONAL_FIELD,
    SIMPLE_CHARACTERISTICS,
    VOCABULARY_CHARACTERISTICS,
    OTHER
}

/** LABEL_TYPE lines offer to change the object's label type; DEFAULT lines only show. */
enum class ObjectInfoBehavior {
    DEFAULT,
    LABEL_TYPE
}
