/*
 * Builds a shape whose outline is a row of square dots; the requested step is only a target
 * spacing, which createOutline stretches or shrinks so the dots span the width evenly.
 */
package com.pritatro.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(
    val step: Dp,
) : Shape {

    // Square dots as tall as the shape, spread evenly along its width.
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
        Outline.Generic(
            path = Path().apply {
                val stepPx = with(density) { step.toPx() }
                // A width of 100px with a 30px step gives 3.33, rounded to 3 dots.
                val stepsCount = (size.width / stepPx).roundToInt()
                // Three dots over 100px give a 33.33px pitch.
                val actualStep = size.width / stepsCount
                val dotSize = Size(size.height, size.height)
                // Zero dots leave the path empty.
                for (i in 0 until stepsCount) {
                    addRect(
                        Rect(
                            offset = Offset(i * actualStep, 0f),
                            size = dotSize
                        )
                    )
                }
                close()
            }
        )
}
