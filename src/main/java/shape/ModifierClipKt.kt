/*
 * Clips a modifier's content to a shape through a graphics layer with clipping turned on.
 */
package shape

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.clipToShape(shape: Shape) = graphicsLayer(shape = shape, clip = true)
