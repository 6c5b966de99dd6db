/*
 * Hosts Compose content for the activity: a WindowSize wrapper built from a 375 by 667 dp spec
 * encloses AppTheme, which renders Route for the router key.
 */
package com.pelsalio.moyuapp.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pelsalio.moyuapp.compose.theme.AppTheme
import com.pelsalio.moyuapp.compose.theme.WindowSize
import com.pelsalio.moyuapp.compose.theme.WindowSpec

/**

 * Example : Compose代码 入口
 */
class ComposeActivity : ComponentActivity() {

    /**
     * Always "test", so every launch passes Route the same key.
     */
    private val router: String by lazy { "test" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WindowSize(spec = WindowSpec(DpSize(375.dp, 667.dp)), true) {
                AppTheme {
                    Route(router)
                }
            }
        }
    }
}
