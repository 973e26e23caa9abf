/*
 * Keeps a flat FloatArray whose length is the product of the shape's dimensions. reshape swaps in
 * a new shape and array and copies the leading values in flat order, so elements keep their flat
 * index, not their multi-dimensional position.
 */
package app.math.tensor

import java.lang.System.arraycopy
import kotlin.math.min

class IntShapedFloatArray(private var shape: IntArray) {
    private var size: Int = sizeOf(shape)
    var data : FloatArray = FloatArray(size)
        private set

    val rank: Int
        get() = shape.size

    fun getDim(index: Int): Int {
        return shape[index]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = sizeOf(this.shape)

        val newData = FloatArray(newSize)

        // Copy old data. If the new array is smaller, only common bounds will be copied.
        arraycopy(data, 0, newData, 0, min(size, newSize))
        // For example, reshaping [2,3] to [4,2] copies 6 values and leaves the last 2 at zero.
        data = newData
        size = sizeOf(this.shape)
    }


    companion object {
        private fun sizeOf(shape: IntArray): Int {
            // An empty shape throws, so both the constructor and reshape reject rank-0 shapes.
            fun IntArray.productReduce(): Int {
                var product = 1

                when {
                    isEmpty() -> throw UnsupportedOperationException("Empty array can't be reduced.")
                    else -> for (i in 0..lastIndex) product *= get(i)
                }

                return product
            }

            return shape.productReduce()
        }
    }
}
