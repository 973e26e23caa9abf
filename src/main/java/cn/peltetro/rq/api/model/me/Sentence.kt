/*
 * Holds a JSON object with author, from, id, sentence and url, each optional and null by default;
 * SentenceJsonAdapter maps it.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sentence(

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
