/*
 * Fills one leaderboard row, either from a RankModel entry or from the current user's MyRankData,
 * with rank, name, avatar, frame image and value. Avatars load through Glide, and the default
 * profile picture serves as placeholder, error and fallback image. Frame images come from an
 * asynchronous database query whose callback posts the bitmap to the main thread. boundModel
 * records the model the holder last bound, so that a late frame result for an entry row can be
 * dropped once the holder shows another item. bindMyRank reads the name and photo URL from
 * PrefHelper rather than from the model.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankUserBinding
import app.callbacks2.FrameListener
import app.converter.AppExecutors
import app.format.UnitFormatter
import app.frame.FrameEntity
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.rank.MyRankData
import cn.peltetro.rq.api.model.discover.rank.RankModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.peltetro.peltetro.R

class RankEntryHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankUserBinding = RankUserBinding.bind(itemView)
    /**
     * Identity of the last bound model; an async frame callback compares against it by reference
     * to tell whether the row still shows that model.
     */
    private var boundModel: Any? = null

    fun bindModel(model: RankModel)
    {
        // Set before the frame query starts so the callback for this bind sees a matching
        // identity.
        boundModel = model
        model.rank?.let {
            // When rank is null this text is not touched, so a recycled row keeps its previous
            // rank.
            binding.rankTextView.text = it.toInt().toString()
        }

        binding.nameTextView.text = model.name

        // With a null URL Glide is still called, so the fallback image replaces what the recycled
        // view last showed.
        model.photoUrl.let { url ->
            Glide.with(itemView)
                .load(url)
                .apply(RequestOptions()
                    .placeholder(R.drawable.profile_pic_default)
                    .error(R.drawable.profile_pic_default)
                    .centerCrop()
                    .fallback(R.drawable.profile_pic_default))
                .into(binding.avatarImageView)
        }

        // Cleared first so a recycled row shows no old frame while the query runs, or at all when
        // frameId is null or no frame is found.
        binding.frameImageView.setImageDrawable(null)
        model.frameId?.let { id ->
            AsyncDatabaseAccess.queryFrameByIdAsync(id.toInt(), object : FrameListener
            {
                override fun accept(frame: FrameEntity?)
                {
                    frame?.image?.let {
                        AppExecutors.getInstance().mainThread().execute {
                            // If the holder was rebound to another model before the query
                            // returned, the stale bitmap is discarded.
                            if (boundModel === model) binding.frameImageView.setImageBitmap(it)
                        }
                    }
                }
            })
        }

        model.value?.let {
            // As with rank, a null value leaves the previous text in place.
            binding.runlevelTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
    }

    fun bindMyRank(model: MyRankData)
    {
        boundModel = model
        // Name and avatar come from stored preferences; an unset key yields an empty string, which
        // Glide then loads.
        binding.nameTextView.text = PrefHelper.getString("USER_NAME", "")

        val photoUrl = PrefHelper.getString("USER_PHOTO_URL", "")
        Glide.with(itemView)
            .load(photoUrl)
            .apply(RequestOptions()
                .placeholder(R.drawable.profile_pic_default)
                .error(R.drawable.profile_pic_default)
                .centerCrop()
                .fallback(R.drawable.profile_pic_default))
            .into(binding.avatarImageView)

        // Sets whatever frame the database reports as selected, posting to the main thread because
        // the callback's thread is not guaranteed to be the UI thread.
        AsyncDatabaseAccess.querySelectedFrameAsync(object : FrameListener
        {
            override fun accept(frame: FrameEntity?)
            {
                frame?.image?.let {
                    AppExecutors.getInstance().mainThread().execute {
                        binding.frameImageView.setImageBitmap(it)
                    }
                }
            }
        })

        // rankingLog may be null, in which case both rank and value text stay as they were.
        model.rankingLog?.rank?.let {
            binding.rankTextView.text = it.toInt().toString()
        }

        model.rankingLog?.value?.let {
            binding.runlevelTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
    }
}
