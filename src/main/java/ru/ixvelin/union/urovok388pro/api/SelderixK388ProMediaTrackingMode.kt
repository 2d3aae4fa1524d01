/*
 * Media sensor modes, each with its SDK integer code, which fromSdkCode converts back to a mode.
 */
package ru.ixvelin.union.urovok388pro.api

/** Датчик границ носителя (метки/промежутки). */
enum class SelderixK388ProMediaTrackingMode(val sdkCode: Int) {
  NONE(0),
  GAP(1),
  BLACK_MARK_LEFT(2),
  BLACK_MARK_RIGHT(3),
  ;

  companion object {

    /**
     * A null or unmatched code, for example 7, yields NONE instead of throwing.
     */
    fun fromSdkCode(code: Int?): SelderixK388ProMediaTrackingMode =
      entries.firstOrNull { code != null && it.sdkCode == code } ?: NONE
  }
}
