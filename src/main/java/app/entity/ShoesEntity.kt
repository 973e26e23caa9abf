/*
 * Holds shoe-related values as an immutable data class with generated equality, hashing and copy.
 */
package app.entity

/**
 * Every field is nullable and defaults to null, so callers can pass any subset by name.
 */
data class ShoesEntity(
    val id: Int? = null,
    val name: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val color: String? = null,
    val imageUrl: String? = null,
    val days: Int? = null,
    val type: Int? = null,
    val avgSpeed: Double? = null,
    val totalSeconds: Int? = null,
    val totalDistance: Int? = null,
    val targetDistance: Int? = null,
    val shoesId: Int? = null,
    val count: Int? = null,
    val isActive: Boolean? = null
)
