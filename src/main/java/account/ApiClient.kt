package account

import api.FatRecordService
import api.PersonalBestService
import api.discover.GroupForumService
import api.discover.GroupService
import api.discover.NewsVideoService
import api.RecordService
import api.discover.RankService
import app.account.MeApi
import app.api.AccountApi
import app.api.AuthApi
import app.api.NotificationApi
import app.api.PhotoApi
import app.api.PurchaseApi
import app.api.RecordApi
import app.api.SummaryApi
import app.api2.AvatarFrameApi
import app.api2.CouponApi
import app.api2.PowerZoneApi
import app.api2.ProfileApi
import app.api2.ReferralApi
import app.api2.ShoesApi
import app.api3.EventApi
import app.api3.WorkoutApi
import app.json.EnumJsonAdapterFactory
import callback.ErrorCallback
import cn.peltetro.rq.api.model.RQErrorModel
import cn.peltetro.rq.api.model.RQListResult
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.HistoryOfRunlevelModel
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.api.model.RunlevelModel
import cn.peltetro.rq.api.model.fitness.AnalysisTrainingDetailModel
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.model.skill.compare.SkillCompareAPIModel
import cn.peltetro.rq.api.model.skill.table.SkillTableAPIModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The app's one Retrofit client. Every endpoint is written as an absolute URL; the host setting
 * (system property `peltetro.api.base`, or [baseOverride] set before the first call) sends them all
 * to another scheme/host/port with the path kept. Unset, the URLs stay as written.
 */
object ApiClient {

    const val BASE_PROPERTY = "peltetro.api.base"

    @JvmField
    val instance: ApiClient = this

    /** e.g. `http://127.0.0.1:8089`; null keeps the URLs as written. */
    @JvmStatic
    @Volatile
    var baseOverride: String? = System.getProperty(BASE_PROPERTY)?.takeIf { it.isNotBlank() }

    private val hostInterceptor = Interceptor { chain ->
        val request = chain.request()
        val base = baseOverride?.toHttpUrlOrNull()
        if (base == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    @JvmStatic
    val moshi: Moshi = Moshi.Builder()
        .add(EnumJsonAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(hostInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        // Every interface method carries a full URL; this base is only Retrofit's required default.
        Retrofit.Builder()
            .baseUrl("https://www.service-host.example/")
            .client(okHttpClient)
            // Callbacks on the main thread, as Retrofit's Android platform does (callers set LiveData).
            .callbackExecutor(app.converter.AppExecutors.getInstance().mainThread())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    private inline fun <reified T> service(): Lazy<T> = lazy { retrofit.create(T::class.java) }

    @JvmStatic val authService: AuthApi by service()
    @JvmStatic val userService: AccountApi by service()
    @JvmStatic val meService: MeApi by service()
    @JvmStatic val frameService: AvatarFrameApi by service()
    @JvmStatic val profileService: ProfileApi by service()
    @JvmStatic val photoService: PhotoApi by service()
    @JvmStatic val powerZoneService: PowerZoneApi by service()
    @JvmStatic val referralService: ReferralApi by service()
    @JvmStatic val couponService: CouponApi by service()
    @JvmStatic val shoesService: ShoesApi by service()
    @JvmStatic val notificationService: NotificationApi by service()
    @JvmStatic val purchaseService: PurchaseApi by service()
    @JvmStatic val statisticService: SummaryApi by service()
    @JvmStatic val recordService: RecordApi by service()
    @JvmStatic val recordService2: RecordService by service()
    @JvmStatic val fatRecordService: FatRecordService by service()
    @JvmStatic val personalBestService: PersonalBestService by service()
    @JvmStatic val rankService: RankService by service()
    @JvmStatic val runlevelService: RunlevelService by service()
    @JvmStatic val fitnessService: FitnessService by service()
    @JvmStatic val skillService: SkillService by service()
    @JvmStatic val eventService: EventApi by service()
    @JvmStatic val workoutService: WorkoutApi by service()
    @JvmStatic val newsService: NewsVideoService by service()
    @JvmStatic val groupService: GroupService by service()
    @JvmStatic val forumService: GroupForumService by service()
    @JvmStatic val legacyEventService: api.LegacyEventService by service()

    /**
     * The data of a successful call. A failed HTTP call, a missing body or a syscode other than
     * 200 is reported to [callback] (sysmsg when present) and gives null; a 200 without data gives
     * null without a report, for the caller to handle.
     */
    @JvmStatic
    fun <T> unwrapResult(response: Response<RQResult<T>>, callback: ErrorCallback): T? =
        accepted(response, callback, { it.syscode }, { it.sysmsg })?.data

    /** Whether a call whose data nobody reads succeeded; a failure is reported as [unwrapResult] reports it. */
    @JvmStatic
    fun <T> isAccepted(response: Response<RQResult<T>>, callback: ErrorCallback): Boolean =
        accepted(response, callback, { it.syscode }, { it.sysmsg }) != null

    /** As [unwrapResult], and a 200 without data is reported as "no data" too. */
    @JvmStatic
    fun <T> unwrapResultOrReport(response: Response<RQResult<T>>, callback: ErrorCallback): T? {
        val result = accepted(response, callback, { it.syscode }, { it.sysmsg }) ?: return null
        return result.data ?: run {
            callback.onError("no data")
            null
        }
    }

    /** The list envelope's form of [unwrapResultOrReport]. */
    @JvmStatic
    fun <T> unwrapListResultOrReport(response: Response<RQListResult<T>>, callback: ErrorCallback): List<T>? {
        val result = accepted(response, callback, { it.syscode }, { it.sysmsg }) ?: return null
        return result.data ?: run {
            callback.onError("no data")
            null
        }
    }

    /**
     * What to report for a failed HTTP call: the sysmsg of its error body, read as RQErrorModel
     * with the enum factory only; the raw response text when the body is absent, does not parse
     * or has no sysmsg.
     */
    @JvmStatic
    fun errorBodyMessage(response: Response<*>): String {
        val errorBody = response.errorBody()?.string()
        val adapter = Moshi.Builder().add(EnumJsonAdapterFactory()).build().adapter(RQErrorModel::class.java)
        val message = errorBody?.let { runCatching { adapter.fromJson(it)?.message }.getOrNull() }
        return message ?: response.raw().toString()
    }

    /** The envelope of a call that succeeded with a body and a syscode of 200 (or none); else null, reported. */
    private fun <E : Any> accepted(
        response: Response<E>,
        callback: ErrorCallback,
        syscode: (E) -> Int?,
        sysmsg: (E) -> String?
    ): E? {
        if (!response.isSuccessful) {
            callback.onError(response.raw().toString())
            return null
        }
        val result = response.body() ?: run {
            callback.onError("no result")
            return null
        }
        return if (reportSyscode(syscode(result), sysmsg(result), callback)) result else null
    }

    /** A missing syscode counts as success; any other code than 200 is reported. */
    private fun reportSyscode(syscode: Int?, sysmsg: String?, callback: ErrorCallback): Boolean {
        if (syscode == null || syscode == 200) return true
        callback.onError(sysmsg ?: "error code: $syscode")
        return false
    }
}

/** The calls app/api4/RunlevelApi makes (no interface in the tree; paths chosen for the stand-in). */
interface RunlevelService {
    @GET("https://api.example/v2/runlevel")
    fun getRunlevel(
        @Query("userId") userId: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<RQResult<RunlevelModel>>

    @GET("https://api.example/v2/runlevel-detail")
    fun getRunlevelDetail(
        @Query("userId") userId: Int,
        @Query("value") value: Double,
        @Query("category") category: Int,
        @Query("date") date: String?
    ): Call<RQResult<RunlevelDetailModel>>

    @GET("https://api.example/v2/runlevel-history")
    fun getRunlevelHistory(
        @Query("userId") userId: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<RQResult<HistoryOfRunlevelModel>>
}

/** The calls app/api4/FitnessApi makes (no interface in the tree; paths chosen for the stand-in). */
interface FitnessService {
    @GET("https://api.example/v2/fitness")
    fun getFitness(
        @Query("userId") userId: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("period") period: String?,
        @Query("type") type: String?
    ): Call<RQResult<FitnessModel>>

    @GET("https://api.example/v2/fitness-detail")
    fun getFitnessDetail(
        @Query("userId") userId: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("period") period: Int?,
        @Query("type") type: Int?
    ): Call<RQResult<AnalysisTrainingDetailModel>>
}

/** The call app/api4/SkillCompareApi makes (no interface in the tree; path chosen for the stand-in). */
interface SkillService {
    @GET("https://api.example/v2/skill-compare")
    fun getSkillCompare(
        @Query("userId") userId: Int,
        @Query("month") month: String?,
        @Query("year") year: String?,
        @Query("gender") gender: String?,
        @Query("age") age: String?
    ): Call<RQResult<SkillCompareAPIModel>>

    /** The per-zone table SkillViewModel loads for one date range (path chosen for the stand-in). */
    @GET("https://api.example/v2/skill-table")
    fun getSkillTable(
        @Query("userId") userId: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<RQResult<SkillTableAPIModel>>
}
