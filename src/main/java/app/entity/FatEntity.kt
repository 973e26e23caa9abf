/*
 * Holds nullable fat and carbohydrate amounts and ratios for one record.
 */
package app.entity

data class FatEntity(
    val recordId: Int,
    var fat: Double? = null,
    var fatRatio: Double? = null,
    var carbohydrate: Double? = null,
    var carbRatio: Double? = null,
)
