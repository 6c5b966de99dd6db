/*
 * Gives Compose content a light Material colour set through MaterialTheme.
 */
package com.pelsalio.moyuapp.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours not listed here keep the lightColors defaults; text on the background and on surfaces is
 * the dark grey 0xFF333333.
 */
private val AppColors = lightColors(
    primary = Color(0xFFF55363),
    primaryVariant = Color(0xFFE0404F),
    secondary = Color(0xFF9A36FF),
    background = Color.White,
    surface = Color.White,
    onPrimary = Color.White,
    onBackground = Color(0xFF333333),
    onSurface = Color(0xFF333333),
)

/** The app's colours for Compose screens. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = AppColors, content = content)
}
