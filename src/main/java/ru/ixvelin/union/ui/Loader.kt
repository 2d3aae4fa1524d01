/*
 * Provides Compose loading indicators: a full-screen spinner on a white background, a row of four
 * dots bouncing in alternating pairs, and a modal dialog pairing a title with a spinner. None has
 * a stop or finish state, so each shows only while the caller keeps it in composition. The dotted
 * variant takes its motion from one remembered Animatable, and every dot derives its vertical
 * offset from that single value.
 */
package ru.ixvelin.union.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R

@Composable
public fun Loader(contentPadding: PaddingValues) {
    // Padding comes after the background, so the white fill covers the whole screen, including the
    // inset area, while the spinner is centred in the padded space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}

@Composable
public fun DottedLoader(
    modifier: Modifier = Modifier,
    dotColor: Color = white
) {
    val offset = 8.dp
    // Remembered so the same animatable, and the animation running on it, survive recompositions;
    // reading its value below recomposes the row on each animation frame.
    val offsetAnimation = remember { Animatable(0f) }

    // Bounce the dots up and down endlessly between 0 and twice the offset
    LaunchedEffect(offsetAnimation) {
        // Keyed on the remembered animatable, so the effect starts once when the loader enters
        // composition and is cancelled when it leaves; because the spec repeats forever, animateTo
        // never returns on its own.
        offsetAnimation.animateTo(
            targetValue = offset.value * 2,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 300,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Reverse,
            )
        )
    }

    // x stays at 8 while y runs from 0 to 16, so -x+y sweeps -8 to 8 and x-y sweeps 8 to -8: at
    // y=0 the first and third dots sit 8dp above centre and the others 8dp below, and at y=16 they
    // swap.
    val x: Float = offset.value
    val y: Float = offsetAnimation.value
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Odd-position dots use -x+y and even ones use x-y, so neighbouring dots always move in
        // opposite directions.
        Image(
            painterResource(
                id = R.drawable.ic_small_progress_dot
            ),
            "",
            Modifier
                .wrapContentSize()
                .absoluteOffset(y = (-x + y).dp),
            colorFilter = ColorFilter.tint(dotColor)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painterResource(id = R.drawable.ic_small_progress_dot),
            "",
            Modifier
                .wrapContentSize()
                .absoluteOffset(y = (x - y).dp),
            colorFilter = ColorFilter.tint(dotColor)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painterResource(id = R.drawable.ic_small_progress_dot),
            "",
            Modifier
                .wrapContentSize()
                .absoluteOffset(y = (-x + y).dp),
            colorFilter = ColorFilter.tint(dotColor)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painterResource(id = R.drawable.ic_small_progress_dot),
            "",
            Modifier
                .wrapContentSize()
                .absoluteOffset(y = (x - y).dp),
            colorFilter = ColorFilter.tint(dotColor)
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun LoaderPreview() {
    Loader(contentPadding = PaddingValues())
}

@Preview(showSystemUi = true)
@Composable
private fun DottedLoaderPreview() {
    // The 20dp height leaves room for the dots' 16dp vertical swing.
    DottedLoader(modifier = Modifier
        .width(200.dp)
        .height(20.dp))
}

/** A dialog that only shows what is being waited for, with a spinner; it can't be dismissed. */
@Composable
fun LoadingDialog(title: String) {
    // The empty dismiss handler ignores back presses and outside taps, so the dialog closes only
    // when the caller stops composing LoadingDialog.
    androidx.compose.ui.window.Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier.background(white).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            androidx.compose.material.Text(text = title)
            Spacer(modifier = Modifier.height(16.dp))
            CircularProgressIndicator()
        }
    }
}
