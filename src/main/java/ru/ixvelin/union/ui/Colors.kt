/*
 * Top-level Compose colors shared by the UI package, each a 32-bit ARGB literal whose top byte is
 * alpha.
 */
package ru.ixvelin.union.ui

import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)
val grey = Color(0xFF84848E)
/**
 * Alpha 0xFA leaves this slightly translucent, unlike the opaque 0xFF entries.
 */
val grey2 = Color(0xFAFAFAFA)
val psb4 = Color(0xFFC7CAD3)
val orange = Color(0xFFF26328)
val green7 = Color(0xFF28BC00)
val graphite2 = Color(0xFFECF0F2)
val violet5 = Color(0xFF783294)
val burntSienna = Color(0xFFE46B3B)
val graphite6 = Color(0xFF617E8C)
val graphite3 = Color(0xFFD0D9DE)
val graphite5 = Color(0xFF90A4AF)
val blue6 = Color(0xFF1269FF)
/**
 * Same value as graphite2, as timberWolf is for graphite3.
 */
val brightGray = Color(0xFFECF0F2)
val graphite4 = Color(0xFFB0BFC6)
val graphite1 = Color(0xFFF6F7F8)
val timberWolf = Color(0xFFD0D9DE)
val graphite8 = Color(0xFF253238)
val red5 = Color(0xFFCD3033)
val diagRed = Color(0xFFE7463C)
val psb1 = Color(0xFF323242)
val black = Color(0xFF000000)
/**
 * Alpha 0x80 is 128 of 255, about half-opaque black.
 */
val black_50 = Color(0x80000000)
val psb5 = Color(0xFFF7F7F8)
val lightYellow = Color(0xFFFFF4CE)
