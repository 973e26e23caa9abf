/*
 * Shows a video detail screen as RecyclerView rows, each keyed by a string in items that picks its
 * layout and holder. setVideoDetail builds the keys from the model's fields and setAuthorEntity
 * writes a fixed list, both redrawing everything, while setDownloadStatus and setMenuState refresh
 * only the MENU row. Rows bind from videoDetail plus authorEntity and videoEntity when set, so
 * setVideoEntity must come before setAuthorEntity for NOTE to appear.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.rq_enum.discover.news.DownloadStatusEnum
import com.peltetro.peltetro.R
import app.entity2.AuthorEntity
import app.entity2.VideoEntity
import app.news.viewholder2.AuthorViewHolder
import app.news.viewholder2.DescriptionViewHolder
import app.news.viewholder2.DownloadViewHolder
import app.news.viewholder2.PlayerViewHolder
import app.news.viewholder2.TitleViewHolder
import app.news.viewholder2.VideoImageViewHolder
import app.news.viewholder.NewsItemHolder

class VideoDetailAdapter(
	private val listener: VideoDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Set by setVideoDetail and read by most bind branches; while null, those branches bind
	 * nothing from the model.
	 */
	private var videoDetail: VideoDetailModel? = null

	fun getVideoDetail() = videoDetail

	private var authorEntity: AuthorEntity? = null
	private var videoEntity: VideoEntity? = null

	/**
	 * Replaces the section list with a fixed order whatever fields exist; NOTE is added only if a
	 * video entity with a description was set earlier, since videoEntity is read here.
	 */
	fun setAuthorEntity(authorEntity: AuthorEntity) {
		this.authorEntity = authorEntity
		items.clear()
		items.add("VIDEO")
		items.add("TITLE")
		items.add("SEPARATOR")
		items.add("MENU")
		items.add("SEPARATOR")
		items.add("AUTHOR")
		items.add("SEPARATOR")
		if (videoEntity?.description != null) items.add("NOTE")
		notifyDataSetChanged()
	}

	fun setVideoDetail(model: VideoDetailModel) {
		videoDetail = model
		buildItems()
		notifyDataSetChanged()
	}

	/**
	 * Clears items and adds sections only when videoDetail is set, one per field present. Example:
	 * a model with a title and description but no refData or author gives TITLE, SEPARATOR, MENU,
	 * SEPARATOR, NOTE.
	 */
	fun buildItems() {
		items.clear()
		videoDetail?.let { model ->
			if (model.refData?.isNotEmpty() == true) items.add("VIDEO")
			if (model.title != null) {
				items.add("TITLE")
				items.add("SEPARATOR")
			}
			items.add("MENU")
			items.add("SEPARATOR")
			if (model.author != null) {
				items.add("AUTHOR")
				items.add("SEPARATOR")
			}
			if (model.description != null) items.add("NOTE")
		}
	}

	private var downloadStatus = DownloadStatusEnum.NOT_DOWNLOAD
	fun setDownloadStatus(status: DownloadStatusEnum) {
		downloadStatus = status
		// Redraws only the row whose key is MENU, found by its current position in items.
		notifyItemChanged(items.indexOf("MENU"))
	}

	private var menuHighlighted: Boolean = false
	private var menuBadgeCount: Int = 0
	fun setMenuState(highlighted: Boolean, badgeCount: Int) {
		menuHighlighted = highlighted
		menuBadgeCount = badgeCount
		notifyItemChanged(items.indexOf("MENU"))
	}

	// Section keys in display order; each key maps to one view type.
	private val items = arrayListOf<String>()

	override fun getItemCount(): Int = items.size

	/**
	 * Returns the layout resource id itself as the view type, so onCreateViewHolder can inflate it
	 * directly; unknown keys fall back to the indented separator.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (items[position]) {
			"YOUTUBE" -> R.layout.item_video_detail_youtube
			"VIDEO" -> R.layout.item_video_detail_player
			"TITLE" -> R.layout.item_video_detail_title
			"AUTHOR" -> R.layout.item_video_detail_author
			"NOTE" -> R.layout.item_video_detail_note
			"MENU" -> R.layout.item_video_detail_menu
			"SEPARATOR" -> R.layout.item_separator_indent
			else -> R.layout.item_separator_indent
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
		return when (viewType) {
			R.layout.item_video_detail_title -> TitleViewHolder(view)
			R.layout.item_video_detail_player -> VideoImageViewHolder(view)
			R.layout.item_video_detail_youtube -> PlayerViewHolder(view)
			R.layout.item_video_detail_author -> AuthorViewHolder(view)
			R.layout.item_video_detail_menu -> DownloadViewHolder(view, listener)
			R.layout.item_video_detail_note -> DescriptionViewHolder(view)
			R.layout.item_separator_indent -> NewsItemHolder(view)
			else -> NewsItemHolder(view)
		}
	}

	/**
	 * SEPARATOR has no branch, so separator rows stay as inflated and are never bound.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (items[position]) {
			"TITLE" -> {
				if (holder is TitleViewHolder) videoDetail?.let { holder.bindTitle(it) }
			}
			"AUTHOR" -> {
				if (holder is AuthorViewHolder) {
					videoDetail?.let { holder.bindVideoDetail(it) }
					authorEntity?.let { holder.bindEntity(it) }
					videoEntity?.let { holder.bindEntityDate(it) }
				}
			}
			"NOTE" -> {
				if (holder is DescriptionViewHolder) {
					videoDetail?.let { holder.bindVideoDescription(it) }
					videoEntity?.let { holder.bindEntityDescription(it) }
				}
			}
			"MENU" -> {
				if (holder is DownloadViewHolder) {
					holder.updateStatus(downloadStatus)
					holder.updateProgress(menuHighlighted, menuBadgeCount)
				}
			}
			"VIDEO" -> {
				if (holder is VideoImageViewHolder) {
					holder.listener = listener
					videoDetail?.let { holder.bindVideo(it) }
					videoEntity?.let { holder.bindEntityImage(it) }
				}
			}
			"YOUTUBE" -> {
				if (holder is PlayerViewHolder) {
					videoDetail?.let { holder.bindPlayer(it) }
				}
			}
		}
	}

	interface VideoDetailListener {
		fun onAuthorClicked()
		fun onTagClicked(tag: String)
		fun onUrlClicked(url: String)
		fun onMenuClicked()
		fun onDownloadClicked()
	}

	fun setVideoEntity(videoEntity: VideoEntity) {
		// Changes refType on the current detail and stores the entity without notifying, so rows
		// show it only on their next bind or after setAuthorEntity.
		videoDetail?.refType = 1
		this.videoEntity = videoEntity
	}
}
