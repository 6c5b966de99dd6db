/** Stand-in for Compose ui-unit's DpSize (added in Compose 1.1; the served Compose is 1.0.0): a width and a height in dp. */
package androidx.compose.ui.unit

/**
 * A data class here; in Compose, DpSize is an inline value class.
 */
data class DpSize(val width: Dp, val height: Dp)
