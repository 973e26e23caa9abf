/*
 * Converts NewsModel to and from JSON with Moshi. fromJson walks the object key by key, matching
 * each name against the options table and handing each value to one of four shared list adapters.
 * For each of the seven defaulted properties it reads, it also clears that property's bit in
 * mask0. Once the object closes, the mask chooses between the plain constructor and the
 * reflectively found defaults constructor, which constructorRef keeps across calls. toJson writes
 * all nine keys in options order using the same adapters.
 */
package cn.peltetro.rq.api.model.discover.news

import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class NewsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsModel>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so this order must
     * match the when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regCourses", "trainingCourses", "vodCourses", "articles",
            "banners", "hotArticles", "offlineCourses", "onlineCourses", "videos")

    /**
     * Serves enrollableCourses, offlineCourses, onlineCourses and videos, since all four share the
     * same list element type.
     */
    private val nullableListOfNewsHorizontalModelAdapter:
            JsonAdapter<List<NewsHorizontalModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewsHorizontalModel::class.java), emptySet(),
            "enrollableCourses")

    /**
     * Serves both trainingCourses and vodCourses.
     */
    private val nullableListOfGroupModelAdapter: JsonAdapter<List<GroupModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupModel::class.java), emptySet(), "trainingCourses")

    /**
     * Serves both articles and hotArticles.
     */
    private val nullableListOfArticleModelAdapter: JsonAdapter<List<ArticleModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleModel::class.java), emptySet(), "articles")

    private val nullableListOfBannerModelAdapter: JsonAdapter<List<BannerModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BannerModel::class.java), emptySet(), "banners")

    /**
     * Starts null; the first fromJson that needs the defaults constructor looks it up and stores
     * it here, and later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<NewsModel>? = null

    /**
     * The capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for
     * NewsModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NewsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsModel? {
        reader.beginObject()
        var enrollableCourses: List<NewsHorizontalModel>? = null
        var trainingCourses: List<GroupModel>? = null
        var vodCourses: List<GroupModel>? = null
        var articles: List<ArticleModel>? = null
        var banners: List<BannerModel>? = null
        var hotArticles: List<ArticleModel>? = null
        var offlineCourses: List<NewsHorizontalModel>? = null
        var onlineCourses: List<NewsHorizontalModel>? = null
        var videos: List<NewsHorizontalModel>? = null
        // Every bit starts set; bit i stands for the key at options index i. Only the seven
        // defaulted properties clear their bit, so bits 1 and 2 (trainingCourses, vodCourses) and
        // all bits above 8 stay set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // unknown keys are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value reads as null, because the key was
                    // present. A repeated key overwrites the earlier value.
                    enrollableCourses = nullableListOfNewsHorizontalModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // No bit is cleared here because trainingCourses has no default; a missing key
                    // just leaves it null for the constructor.
                    trainingCourses = nullableListOfGroupModelAdapter.fromJson(reader)
                }
                2 -> {
                    vodCourses = nullableListOfGroupModelAdapter.fromJson(reader)
                }
                3 -> {
                    articles = nullableListOfArticleModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    banners = nullableListOfBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    hotArticles = nullableListOfArticleModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    offlineCourses = nullableListOfNewsHorizontalModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    onlineCourses = nullableListOfNewsHorizontalModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    videos = nullableListOfNewsHorizontalModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe06 is the start value with bits 0 and 3 through 8 cleared, meaning every
        // defaulted key was seen. If banners is absent, bit 4 stays set, mask0 becomes 0xfffffe16
        // and the reflective path runs.
        return if (mask0 == 0xfffffe06.toInt()) {
            // All parameters with defaults are present.
            NewsModel(
                enrollableCourses = enrollableCourses,
                trainingCourses = trainingCourses,
                vodCourses = vodCourses,
                articles = articles,
                banners = banners,
                hotArticles = hotArticles,
                offlineCourses = offlineCourses,
                onlineCourses = onlineCourses,
                videos = videos
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsModel> = this.constructorRef ?:
                    NewsModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                            List::class.java, List::class.java, List::class.java, List::class.java,
                            List::class.java, List::class.java, List::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first calls may each do the lookup, and the last write is
                        // kept.
                        this.constructorRef = it
                        }
            // The set bits in mask0 tell the synthetic constructor which arguments to replace with
            // their declared defaults. The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(enrollableCourses, trainingCourses, vodCourses, articles,
                    banners, hotArticles, offlineCourses, onlineCourses, videos, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, newsModel: NewsModel?) {
        if (newsModel == null) {
            // A null model is rejected outright; callers that need null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call in the same order as options, and null lists are
        // passed to the adapters unchanged.
        writer.name("regCourses")
        nullableListOfNewsHorizontalModelAdapter.toJson(writer, newsModel.enrollableCourses)
        writer.name("trainingCourses")
        nullableListOfGroupModelAdapter.toJson(writer, newsModel.trainingCourses)
        writer.name("vodCourses")
        nullableListOfGroupModelAdapter.toJson(writer, newsModel.vodCourses)
        writer.name("articles")
        nullableListOfArticleModelAdapter.toJson(writer, newsModel.articles)
        writer.name("banners")
        nullableListOfBannerModelAdapter.toJson(writer, newsModel.banners)
        writer.name("hotArticles")
        nullableListOfArticleModelAdapter.toJson(writer, newsModel.hotArticles)
        writer.name("offlineCourses")
        nullableListOfNewsHorizontalModelAdapter.toJson(writer, newsModel.offlineCourses)
        writer.name("onlineCourses")
        nullableListOfNewsHorizontalModelAdapter.toJson(writer, newsModel.onlineCourses)
        writer.name("videos")
        nullableListOfNewsHorizontalModelAdapter.toJson(writer, newsModel.videos)
        writer.endObject()
    }
}
