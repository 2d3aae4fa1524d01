/*
 * Parcelable reading modes, each with a short display title, so they can be passed between Android
 * components.
 */
package reader

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ReadMode(val title: String) : Parcelable {
    BARCODE("ШК"),
    RFID("RFID"),
    SN("SN"),
    NONE(""),
    BARCODE_CAMERA("КАМЕРА")
}
