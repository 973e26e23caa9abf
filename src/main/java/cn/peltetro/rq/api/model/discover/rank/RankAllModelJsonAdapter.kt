/*
 * Converts between JSON objects and RankAllModel with Moshi, handing each property to a per-type
 * adapter taken from the Moshi instance at construction. fromJson reads the keys into local
 * variables in one pass, then builds the model either directly or through the Kotlin
 * default-arguments constructor, which is found by reflection on first need and cached. toJson
 * writes the same five keys in a fixed order. The keys "ranking" and "myRankData" map to
 * rankModels and myRankModel, so renaming a key means changing both the options list and toJson.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RankAllModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankAllModel>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * those positions, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ranking", "myRank", "isRanking",
            "myRankData", "modifiedAt")

    private val nullableListOfRankModelAdapter: JsonAdapter<List<RankModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RankModel::class.java),
            emptySet(), "rankModels")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "myRank")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRanking")

    private val nullableMyRankModelAdapter: JsonAdapter<MyRankModel?> =
            moshi.adapter(MyRankModel::class.java, emptySet(), "myRankModel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "modifiedAt")

    /**
     * Volatile so that a constructor stored by one thread is seen by others; if two threads race,
     * both look up the same constructor and the second store does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<RankAllModel>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("RankAllModel").append(')') }

    override fun fromJson(reader: JsonReader): RankAllModel {
        var rankModels: List<RankModel>? = null
        var myRank: Int? = null
        var isRanking: Boolean? = null
        var myRankModel: MyRankModel? = null
        var modifiedAt: String? = null
        // Each set bit marks a constructor parameter left at its default. The mask starts with all
        // bits set, and only the "ranking" branch clears one (bit 0).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and it is skipped along with its value. A repeated
            // key is read again, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rankModels = nullableListOfRankModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    myRank = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    isRanking = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    myRankModel = nullableMyRankModelAdapter.fromJson(reader)
                }
                4 -> {
                    modifiedAt = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // This holds exactly when "ranking" appeared, even with a JSON null value. When it is
        // absent, mask0 stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return RankAllModel(
                rankModels = rankModels,
                myRank = myRank,
                isRanking = isRanking,
                myRankModel = myRankModel,
                modifiedAt = modifiedAt
            )
        } else {
            // The lookup takes the five parameter types followed by the int mask and the
            // DefaultConstructorMarker parameter of Kotlin's default-arguments constructor;
            // newInstance then passes null for the marker.
            val localConstructor: Constructor<RankAllModel> = this.constructorRef ?:
                    RankAllModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    MyRankModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(
                rankModels,
                myRank,
                isRanking,
                myRankModel,
                modifiedAt,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, null ones included, under the keys fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: RankAllModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ranking")
        nullableListOfRankModelAdapter.toJson(writer, value.rankModels)
        writer.name("myRank")
        nullableIntAdapter.toJson(writer, value.myRank)
        writer.name("isRanking")
        nullableBooleanAdapter.toJson(writer, value.isRanking)
        writer.name("myRankData")
        nullableMyRankModelAdapter.toJson(writer, value.myRankModel)
        writer.name("modifiedAt")
        nullableStringAdapter.toJson(writer, value.modifiedAt)
        writer.endObject()
    }
}
