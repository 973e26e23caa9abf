/*
 * Declares a Compose modifier element that draws inside a ContentDrawScope.
 */
package shape

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface DrawModifierNode : Modifier.Element {
    fun ContentDrawScope.draw()
}
