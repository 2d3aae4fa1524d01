/*
 * Page rotations, each carrying its SDK integer code, from 0 for NONE to 3 for ROTATE_270.
 */
package ru.ixvelin.union.urovok388pro.api

/** Поворот страницы печати. */
enum class SelderixK388ProPageRotation(val sdkCode: Int) {
  NONE(0),
  ROTATE_90(1),
  ROTATE_180(2),
  ROTATE_270(3),
}
