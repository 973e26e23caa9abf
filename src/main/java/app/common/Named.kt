/*
 * Declares a contract for types that expose a text label via getLabel.
 */
package app.common

interface Named {
    fun getLabel(): String
}
