/*
 * Renders one row of the accounting object's info list, choosing a widget from the item's behavior
 * and field type. Label, title and value strings are resolved first. Only DEFAULT items are drawn.
 * Simple additional fields and simple characteristics get widgets built around a domain object
 * tied to state.accountingObject.id and gated by state.canUpdate. Vocabulary kinds get an
 * always-editable field whose edit click hands characteristicId to the caller, and OTHER items are
 * display-only. Rows with any other behavior draw nothing.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoBehavior
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoType
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.utils.ifBlankOrNull

@Composable
internal fun LazyItemScope.ListInfoIndexedItem(
    index: Int,
    items: List<ObjectInfoDomain>,
    state: AccountingObjectDetailStore.State,
    onAdditionalFieldValueSelected: (AccountingObjectAdditionalFieldsDomain) -> Unit,
    isBottomBarVisible: (Boolean) -> Unit,

    onVocabularyAdditionalFieldsValuesEditClickListener: (String?) -> Unit,

    onSimpleCharacteristicValueSelected: (AccountingObjectCharacteristicDomain) -> Unit,
    onVocabularyCharacteristicValuesEditClickListener: (String?) -> Unit,
) {

    // The caller must pass an index inside items; an out-of-range index throws before anything is
    // drawn.
    val item = items[index]
    // valueRes is a string resource id; when it is null the title is empty, and the title is also
    // the fallback for the value below.
    val title = item.valueRes?.let { stringResource(id = it) } ?: ""
    // Label precedence: the item's own name, then the title resource, then an empty string.
    val field = item.name ?: (item.title?.let { stringResource(id = it) } ?: "")
    // The resource title is given as the fallback for item.value, and orEmpty ensures every widget
    // below receives a non-null string.
    val value = item.value.ifBlankOrNull {
        title
    }.orEmpty()
    // Any behavior other than DEFAULT reaches the empty else branch, so that row renders no
    // content.
    when (item.fieldBehavior) {
        ObjectInfoBehavior.DEFAULT -> {
            when (item.filedType) {
                ObjectInfoType.SIMPLE_ADDITIONAL_FIELD -> {
                    // A null item.id becomes an empty string here, unlike the characteristic
                    // branch. The built info goes to onAdditionalFieldValueSelected, and
                    // isBottomBarVisible is passed through unchanged.
                    ExpandedInfoAdditionalField(
                        info = AccountingObjectAdditionalFieldsDomain(
                            id = item.id ?: "",
                            value = value,
                            accountingObjectId = state.accountingObject.id,
                            additionalFieldId = item.characteristicId
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        field = field,
                        value = value,
                        canUpdate = state.canUpdate,
                        onValueSelected = onAdditionalFieldValueSelected,
                        isBottomBarVisible = isBottomBarVisible
                    )
                }

                ObjectInfoType.VOCABULARY_ADDITIONAL_FIELD -> {
                    // Editing is offered whatever state.canUpdate is. The click forwards the
                    // vocabulary field's id (characteristicId), whose values the picker lists.
                    ExpandedInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        label = field,
                        value = value,
                        canEdit = true,
                        onEditClickListener = { onVocabularyAdditionalFieldsValuesEditClickListener(item.characteristicId) }
                    )
                }

                // Mirrors the simple additional-field branch, but item.id is passed as is, so a
                // null id stays null in the characteristic domain object.
                ObjectInfoType.SIMPLE_CHARACTERISTICS -> {
                    ExpandedInfoSimpleCharacteristicField(
                        info = AccountingObjectCharacteristicDomain(
                            id = item.id,
                            value = value,
                            accountingObjectId = state.accountingObject.id,
                            characteristicId = item.characteristicId
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        field = field,
                        value = value,
                        canUpdate = state.canUpdate,
                        onValueSelected = onSimpleCharacteristicValueSelected,
                        isBottomBarVisible = isBottomBarVisible
                    )
                }

                // Like the vocabulary additional-field branch, editing is offered regardless of
                // canUpdate. The click sends characteristicId to the characteristic-values
                // callback instead.
                ObjectInfoType.VOCABULARY_CHARACTERISTICS -> {
                    ExpandedInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        label = field,
                        value = value,
                        canEdit = true,
                        onEditClickListener = { onVocabularyCharacteristicValuesEditClickListener(item.characteristicId) }
                    )
                }

                // No edit flag or click listener is passed, so this row shows only the label and
                // the value.
                ObjectInfoType.OTHER -> {
                    ExpandedInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        label = field,
                        value = value
                    )
                }
            }
        }

        else -> {

        }
    }
}
