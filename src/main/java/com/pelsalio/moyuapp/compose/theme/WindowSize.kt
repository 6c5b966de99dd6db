package com.pelsalio.moyuapp.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

/** The design size a screen was drawn for (e.g. 375x667 dp). */
class WindowSpec(val designSize: DpSize)

/**
 * With [fitWidth], dp inside [content] are rescaled so the design width fills the screen width
 * (a 375 dp wide design is as wide as any phone); otherwise the content gets the real density.
 */
@Composable
fun WindowSize(spec: WindowSpec, fitWidth: Boolean, content: @Composable () -> Unit) {
    if (!fitWidth) {
        content()
        return
    }
    val density = LocalDensity.current
    val screenWidthPx = LocalConfiguration.current.screenWidthDp * density.density
    val scaled = Density(screenWidthPx / spec.designSize.width.value, density.fontScale)
    CompositionLocalProvider(LocalDensity provides scaled, content = content)
}
