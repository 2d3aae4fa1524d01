package ru.ixvelin.union.documents.domain.entity

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.R

/**
 * The kinds of document; the name is what the server and the database store.
 */
@Parcelize
enum class DocumentTypeDomain(@StringRes val titleId: Int) : Parcelable {
    ALL(R.string.main_documents),
    GIVE(R.string.main_issue),
    RETURN(R.string.main_return),
    RELOCATION(R.string.main_moved),
    RELOCATION_BY_MOL(R.string.relocation_for_mol),
    RELOCATION_BY_LOCATION(R.string.relocation_for_location),
    TRANSIT(R.string.main_transit)
}
