/*
 * Has the same five nullable fields as Sentence; RunnerModelJsonAdapter decodes the "sentence" key
 * into this type, not into Sentence.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentenceModel(

	@Json(name = "author")
	var author: String? = null,

	@Json(name = "from")
	var from: String? = null,

	@Json(name = "id")
	var id: Int? = null,

	@Json(name = "sentence")
	var sentence: String? = null,

	@Json(name = "url")
	var url: String? = null

)
