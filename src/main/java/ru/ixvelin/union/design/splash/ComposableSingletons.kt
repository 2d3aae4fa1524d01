/*
 * Holds a ready-made composable lambda that calls SplashContent with two fixed strings and three
 * color painters, so the splash can be rendered without supplying any arguments.
 */
package ru.ixvelin.union.design.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

/**
 * Internal visibility limits this singleton and its lambda to the declaring module.
 */
internal object ComposableSingletons {

    /**
     * The painters are passed by position: the first two are White and the last is LightGray, so
     * their order must follow SplashContent's parameters.
     */
    object SplashContentKt {

        // Splash screen with plain color painters in place of the logos.
        @Suppress("unused")
        internal val splashContentLambda: @Composable () -> Unit = {
            SplashContent(
                "\u041f\u0420\u041e\u0413\u0420\u0410\u041c\u041c\u041d\u042b\u0419 \u041a\u041e\u041c\u041f\u041b\u0415\u041a\u0421 \u0414\u041b\u042f \u0423\u0427\u0415\u0422\u0410 \u0418\u041c\u0423\u0429\u0415\u0421\u0422\u0412\u0410 \u041f\u0420\u0415\u0414\u041f\u0420\u0418\u042f\u0422\u0418\u042f",
                "Developed on Union EAM software product",
                ColorPainter(Color.White),
                ColorPainter(Color.White),
                ColorPainter(Color.LightGray),
            )
        }
    }
}
