/*
 * Maps a route string to a Compose screen drawn on a full-size surface in the theme's background
 * colour. Only "test" has a screen, a demo whose button counts its taps; any other key shows a
 * plain text notice instead of failing.
 */
package com.pelsalio.moyuapp.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Picks the Compose screen for a route key. */
@Composable
fun Route(router: String) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        // Matching is exact and case-sensitive, so an unknown or empty key falls to the else
        // branch.
        when (router) {
            "test" -> TestScreen()
            else -> Text("暂不支持此路由地址~", modifier = Modifier.padding(16.dp))
        }
    }
}

/** Example screen: a title and a button that counts its taps. */
@Composable
private fun TestScreen() {
    // remember keeps the count across recompositions of this screen, but the count is lost once
    // the screen leaves the composition.
    var taps by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text("Compose 示例", style = MaterialTheme.typography.h6)
        Button(onClick = { taps++ }, modifier = Modifier.padding(top = 16.dp)) {
            Text("点击了 $taps 次")
        }
    }
}
