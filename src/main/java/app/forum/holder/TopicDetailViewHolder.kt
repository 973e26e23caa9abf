/*
 * Fills the header of a topic detail screen from either a TopicModel or a PostModel, with title,
 * author, circular avatar, an avatar frame fetched asynchronously, relative time and category.
 * bindPost also renders the post body as HTML in a WebView. The WebView's client is installed once
 * in init; it sends each tapped link to the PostListener according to the link's type and asks for
 * a relayout when a page finishes. Both bind methods set the same header fields, so whichever runs
 * last decides what is shown.
 */
package app.forum.holder

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostViewBinding
import app.converter.AppExecutors
import app.ext.logTag
import app.format.DateHelper
import app.callbacks2.FrameListener
import app.forum.adapter.PostAdapter
import app.frame.FrameEntity
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import com.bumptech.glide.request.RequestOptions

class TopicDetailViewHolder(
    itemView: View,
    private val listener: PostAdapter.PostListener,
) : RecyclerView.ViewHolder(itemView) {
    private val binding: PostViewBinding = PostViewBinding.bind(itemView)

    init {
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The relayout lets the row take the height of the rendered content.
                itemView.requestLayout()
            }

            // Links in the post content are handed to the listener instead of being loaded here
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { url ->
                    Log.d(logTag(), "url: $url")
                    // Links are checked in order: mailto first, then topic links, then video
                    // links, and anything else goes to onUrlClick.
                    if (url.toString().startsWith("mailto:")) {
                        listener.onMailClick(url.toString())
                    } else if (url.toString().contains("https://www.trainingapp.example/group-forum/topic")) {
                        // A topic link opens only when its tid query parameter parses as an Int;
                        // otherwise the tap does nothing, unlike the video branch, which falls
                        // back to onUrlClick.
                        url.getQueryParameter("tid")?.toIntOrNull()?.let {
                            Log.d(logTag(), "topicId: $it")
                            listener.onTopicClick(it)
                        }
                    } else if (url.toString().contains("https://www.trainingapp.example/group/video/")) {
                        // For example, a link ending in /group/video/42 calls onVideoClick(42),
                        // while a non-numeric last segment sends the full URL to onUrlClick.
                        url.lastPathSegment?.toIntOrNull()?.let {
                            Log.d(logTag(), "videoId: $it")
                            listener.onVideoClick(it)
                        } ?: listener.onUrlClick(url.toString())
                    } else {
                        listener.onUrlClick(url.toString())
                    }
                }
                // Always true, so the WebView never loads the link itself.
                return true
            }
        }
    }

    fun bindTopic(model: TopicModel) {
        binding.apply {
            titleTextView.text = model.title
            authorTextView.text = model.author
            // A null imgUrl skips the Glide call entirely, so a recycled view keeps its previous
            // avatar.
            model.imgUrl?.let { u ->
                Glide.with(this@TopicDetailViewHolder.itemView)
                    .load(u)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.com_facebook_profile_picture_blank_square)
                            .fallback(R.drawable.com_facebook_profile_picture_blank_square)
                            .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                            .circleCrop()
                    )
                    .into(avatarImageView)
            }
            // The frame image is not cleared beforehand; the callback sets it on the main thread,
            // or sets null when no frame is found.
            model.frameId?.let {
                AsyncDatabaseAccess.queryFrameByIdAsync(it.toInt(), object : FrameListener {
                    override fun accept(frame: FrameEntity?) {
                        AppExecutors.instance.mainThread.execute {
                            frameImageView.setImageBitmap(frame?.image)
                        }
                    }
                })
            }
            // The time text changes only when the time is present and parses.
            model.time?.let { t ->
                val date = DateHelper.parseDateTime(t)
                date?.let {
                    timeTextView.text = DateHelper.formatRelativeTime(it)
                }
            }
            categoryTextView.text = model.category
        }
    }

    fun bindPost(model: PostModel) {
        // Each height:100%; is stripped from the content, which is then wrapped in a page with a
        // viewport meta and link colour and font size styles; the attached image is appended if
        // present and the body is then closed.
        model.content?.let { c ->
            var html = """
                        <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no" />
                            <style>
                                a:link {
                                  color: #00AB7B;
                                }
                                body {
                                    font-size: 1.1em;
                                }
                            </style>
                        </head>
                        <body>
                        ${c.replace("height:100%;", "")}"""
            model.attachedImgUrl?.let {
                // htmlEncode keeps the attachment URL inside the quoted src attribute.
                html += """
                            <p><b>附加圖片</b></p><img src="${TextUtils.htmlEncode(it)}" style="width:100%" />
                """.trimIndent()
            }
            html += """
                        </body>
            """.trimIndent()
            // The site root as base URL lets relative links and images resolve; null content
            // leaves the WebView as it was.
            binding.webView.loadDataWithBaseURL(
                "https://www.trainingapp.example/",
                html,
                "text/html; charset=utf-8",
                "UTF-8",
                null,
            )
        }
        // These header fields repeat bindTopic's steps, reading the values from the post model.
        binding.apply {
            titleTextView.text = model.title
            authorTextView.text = model.author
            model.imgUrl?.let { u ->
                Glide.with(this@TopicDetailViewHolder.itemView)
                    .load(u)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.com_facebook_profile_picture_blank_square)
                            .fallback(R.drawable.com_facebook_profile_picture_blank_square)
                            .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                            .circleCrop()
                    )
                    .into(avatarImageView)
            }
            model.frameId?.let {
                AsyncDatabaseAccess.queryFrameByIdAsync(it.toInt(), object : FrameListener {
                    override fun accept(frame: FrameEntity?) {
                        AppExecutors.instance.mainThread.execute {
                            frameImageView.setImageBitmap(frame?.image)
                        }
                    }
                })
            }
            model.time?.let { t ->
                val date = DateHelper.parseDateTime(t)
                date?.let {
                    timeTextView.text = DateHelper.formatRelativeTime(it)
                }
            }
            categoryTextView.text = model.category
        }
    }
}
