/*
 * Three download states, each carrying the icon and the label string to show for it; the states
 * hold no numeric code, so they are identified by constant or ordinal.
 */
package cn.peltetro.rq.api.rq_enum.discover.news

import com.peltetro.peltetro.R

enum class DownloadStatusEnum(val drawableId: Int, val stringId: Int) {
    NOT_DOWNLOAD(R.drawable.arrow_circle_down_424242, R.string.download),
    DOWNLOADING(R.drawable.downloading_black_424242, R.string.downloading),
    DOWNLOADED(R.drawable.check_black_424242, R.string.downloaded);
}
