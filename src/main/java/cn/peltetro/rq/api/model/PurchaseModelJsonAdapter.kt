/*
 * Converts a JSON object with eight fixed keys to a PurchaseModel and back through Moshi. The
 * options table maps each key to an index, and fromJson switches on that index to pick one of four
 * primitive adapters taken from the Moshi instance at construction. fromJson keeps each value in a
 * nullable local until the object closes. It rejects an explicit JSON null for any key, throws if
 * any key never appeared and skips unknown keys. toJson writes all eight keys in the options
 * order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PurchaseModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PurchaseModel>() {
	/**
	 * The position of each name is the index that fromJson matches on, "acknowledged" at 0 through
	 * "purchaseToken" at 7, so reordering this list without renumbering the branches would put
	 * values into the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("acknowledged", "autoRenewing",
			"orderId", "packageName", "productId",
			"purchaseState", "purchaseTime", "purchaseToken")

	/**
	 * One instance serves both Boolean fields; the trailing name only labels errors.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "acknowledged")

	/**
	 * Shared by orderId, packageName, productId and purchaseToken.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "orderId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"purchaseState")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"purchaseTime")

	/**
	 * 35 is the exact length of "GeneratedJsonAdapter(PurchaseModel)": 21 + 13 + 1.
	 */
	override fun toString(): String = buildString(35) {
			append("GeneratedJsonAdapter(").append("PurchaseModel").append(')') }

	override fun fromJson(reader: com.squareup.moshi.JsonReader): PurchaseModel {
		var acknowledged: Boolean? = null
		var autoRenewing: Boolean? = null
		var orderId: String? = null
		var packageName: String? = null
		var productId: String? = null
		var purchaseState: Int? = null
		var purchaseTime: Long? = null
		var purchaseToken: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for a key not in options.
			when (reader.selectName(options)) {
				-1 -> {
					// Skipping both the name and the value drops the whole entry, including nested
					// objects or arrays.
					reader.skipName()
					reader.skipValue()
				}
				// A key present with a JSON null throws the JsonDataException from unexpectedNull
				// at once. A repeated key overwrites the earlier value, so the last one wins.
				0 -> acknowledged = booleanAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("acknowledged",
						"acknowledged", reader)

				1 -> autoRenewing = booleanAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("autoRenewing",
						"autoRenewing", reader)

				2 -> orderId = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("orderId", "orderId",
						reader)

				3 -> packageName = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("packageName",
						"packageName", reader)

				4 -> productId = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("productId",
						"productId", reader)

				5 -> purchaseState = intAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("purchaseState",
						"purchaseState", reader)

				6 -> purchaseTime = longAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("purchaseTime",
						"purchaseTime", reader)

				7 -> purchaseToken = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("purchaseToken",
						"purchaseToken", reader)

				else -> {  }
			}
		}
		reader.endObject()
		// Any key that was absent is still null here, and missingProperty throws at the first such
		// field in this order.
		return PurchaseModel(
			acknowledged = acknowledged ?: throw Util.missingProperty("acknowledged",
					"acknowledged", reader),
			autoRenewing = autoRenewing ?: throw Util.missingProperty("autoRenewing",
					"autoRenewing", reader),
			orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
			packageName = packageName ?: throw Util.missingProperty("packageName",
					"packageName", reader),
			productId = productId ?: throw Util.missingProperty("productId", "productId",
					reader),
			purchaseState = purchaseState ?: throw Util.missingProperty("purchaseState",
					"purchaseState", reader),
			purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime",
					"purchaseTime", reader),
			purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
					"purchaseToken", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: PurchaseModel?) {
		if (value_ == null) {
			// Nulls must be handled by wrapping this adapter with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("acknowledged")
		booleanAdapter.toJson(writer, value_.acknowledged)
		writer.name("autoRenewing")
		booleanAdapter.toJson(writer, value_.autoRenewing)
		writer.name("orderId")
		stringAdapter.toJson(writer, value_.orderId)
		writer.name("packageName")
		stringAdapter.toJson(writer, value_.packageName)
		writer.name("productId")
		stringAdapter.toJson(writer, value_.productId)
		writer.name("purchaseState")
		intAdapter.toJson(writer, value_.purchaseState)
		writer.name("purchaseTime")
		longAdapter.toJson(writer, value_.purchaseTime)
		writer.name("purchaseToken")
		stringAdapter.toJson(writer, value_.purchaseToken)
		writer.endObject()
	}
}
