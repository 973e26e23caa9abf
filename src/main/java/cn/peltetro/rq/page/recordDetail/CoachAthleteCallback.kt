/*
 * Fills a launch Intent with coach and athlete ids, names and photo URLs after the last-comment
 * lookup answers, then starts the activity from the record detail fragment. The Ref holders are
 * shared with the caller, so ids written here are visible to it.
 */
package cn.peltetro.rq.page.recordDetail

import android.content.Intent
import app.callbacks3.OnLastCommentLoadedListener
import app.entity.LastCommentEntity
import app.converter.AppExecutors
import app.prefs.PrefHelper
import kotlin.jvm.internal.Ref

// 收到教练与学员信息后填充 Intent 并启动页面；信息为空时改用当前用户和记录所属者的资料。
class CoachAthleteCallback internal constructor(
    private val intent: Intent,
    private val coachId: Ref.IntRef,
    private val athleteId: Ref.IntRef,
    private val fragment: RecordDetailFragment
) : OnLastCommentLoadedListener {
    override fun onLastCommentLoaded(entity: LastCommentEntity?) {
        // Posted to the main thread before the Intent, adapter or fragment is touched, whatever
        // thread delivers the result.
        AppExecutors.getInstance().mainThread().execute {
            entity?.run {
                coach.run {
                    coachId.element = id
                    intent.putExtra("coachId", coachId.element)
                    intent.putExtra("coachName", name)
                    intent.putExtra("coachPhotoUrl", photoUrl)
                }
                athlete.run {
                    athleteId.element = id
                    intent.putExtra("athleteName", name)
                    intent.putExtra("athletePhotoUrl", photoUrl)
                }
            } ?: run {
                // With no entity, the current user stands in as coach (id 0 when USER_ID is unset)
                // and the record's owner as athlete; athleteId keeps whatever value the caller
                // gave it.
                coachId.element = PrefHelper.getInt(
                    "USER_ID",
                    0
                )
                val userName = PrefHelper.getString("USER_NAME", "")
                val userPhotoUrl =
                    PrefHelper.getString("USER_PHOTO_URL", "")
                intent.putExtra("coachName", userName)
                intent.putExtra("coachPhotoUrl", userPhotoUrl)
                intent.putExtra(
                    "athleteName",
                    fragment.adapter.getRecordEntity()?.userName
                )
                intent.putExtra(
                    "athletePhotoUrl",
                    fragment.adapter.getRecordEntity()?.photoUrl
                )
            }

            // Put after either branch so both ids are present in the null case too; for a non-null
            // entity coachId is written twice.
            intent.putExtra("coachId", coachId.element)
            intent.putExtra("athleteId", athleteId.element)
            fragment.startActivity(intent)
        }
    }
}
