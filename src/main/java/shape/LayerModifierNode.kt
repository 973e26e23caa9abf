/*
 * Extends DrawModifierNode with a setter for its LayerBlock.
 */
package shape

interface LayerModifierNode : DrawModifierNode {
    fun setLayerBlock(block: LayerBlock)
}
