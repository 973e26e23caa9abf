/*
 * Converts LeaderboardModel to and from a JSON object with the keys leaderboardList, modifiedAt,
 * myRankData, ranking and thisLeaderboard. fromJson matches each key against options and hands its
 * value to the matching delegate adapter from Moshi, which decodes lists and nested objects. It
 * also clears a mask bit for each key it reads. If every key was read, the primary constructor
 * builds the result; otherwise a reflective default-aware constructor, cached in constructorRef,
 * does so. toJson writes the five keys in the same order.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LeaderboardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaderboardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("leaderboardList", "modifiedAt",
        "myRankData", "ranking", "thisLeaderboard")

    /**
     * Decodes the leaderboardList array element by element through the adapter Moshi supplies for
     * RankList; the ranking adapter below does the same for RankModel.
     */
    private val nullableListOfRankListAdapter: JsonAdapter<List<RankList>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, RankList::class.java),
            emptySet(), "rankList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "modifiedAt")

    private val nullableMyRankDataAdapter: JsonAdapter<MyRankData?> =
        moshi.adapter(MyRankData::class.java, emptySet(), "myRankData")

    private val nullableListOfRankModelAdapter: JsonAdapter<List<RankModel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, RankModel::class.java),
            emptySet(), "ranks")

    private val nullableRankInfoModelAdapter: JsonAdapter<RankInfoModel?> =
        moshi.adapter(RankInfoModel::class.java, emptySet(), "rankInfoModel")

    @Volatile
    private var constructorRef: Constructor<LeaderboardModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LeaderboardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LeaderboardModel? {
        var rankList: List<RankList>? = null
        var modifiedAt: String? = null
        var myRankData: MyRankData? = null
        var ranks: List<RankModel>? = null
        var rankInfoModel: RankInfoModel? = null
        // All bits start set, and bit n is cleared when the key at options index n is read, even
        // if its value is null.
        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rankList = nullableListOfRankListAdapter.fromJson(reader)
                    mask2 = mask2 and (1.inv())
                }
                1 -> {
                    modifiedAt = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (2.inv())
                }
                2 -> {
                    myRankData = nullableMyRankDataAdapter.fromJson(reader)
                    mask2 = mask2 and (4.inv())
                }
                3 -> {
                    ranks = nullableListOfRankModelAdapter.fromJson(reader)
                    mask2 = mask2 and (8.inv())
                }
                4 -> {
                    rankInfoModel = nullableRankInfoModelAdapter.fromJson(reader)
                    mask2 = mask2 and (16.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means every key appeared. A body with only modifiedAt and ranking gives -1 & ~2 & ~8
        // = -11, so the else branch runs, and rankList, myRankData and rankInfoModel take their
        // declared default of null.
        return if (mask2 == -32) {
            LeaderboardModel(
                rankList = rankList,
                modifiedAt = modifiedAt,
                myRankData = myRankData,
                ranks = ranks,
                rankInfoModel = rankInfoModel
            )
        } else {
            val localConstructor: Constructor<LeaderboardModel> = this.constructorRef ?:
            LeaderboardModel::class.java.getDeclaredConstructor(MutableList::class.java,
                String::class.java, MyRankData::class.java, MutableList::class.java,
                RankInfoModel::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot; each mask bit still set selects that
            // parameter's default.
            localConstructor.newInstance(rankList, modifiedAt, myRankData, ranks, rankInfoModel,
                mask2, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LeaderboardModel?) {
        // Null input throws instead of writing JSON null; a nullSafe wrapper handles null before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even for null properties; whether the null value then appears
        // depends on the writer's serializeNulls setting.
        writer.name("leaderboardList")
        nullableListOfRankListAdapter.toJson(writer, value_.rankList)
        writer.name("modifiedAt")
        nullableStringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("myRankData")
        nullableMyRankDataAdapter.toJson(writer, value_.myRankData)
        writer.name("ranking")
        nullableListOfRankModelAdapter.toJson(writer, value_.ranks)
        writer.name("thisLeaderboard")
        nullableRankInfoModelAdapter.toJson(writer, value_.rankInfoModel)
        writer.endObject()
    }
}
