/*
 * Pairs the lists of active and retired shoes, each defaulting to null.
 */
package cn.peltetro.rq.api.model.shoes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoesListModel (
        val active: List<ShoesModel>? = null,
        val retired : List<ShoesModel>? = null
)
