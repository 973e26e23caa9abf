/*
 * Shows one video's details by adding a VideoDetailFragment, built from the "id" and "title"
 * extras, into video_detail_container on a white window background. On recreation the fragment
 * manager restores the existing fragment, so nothing is added again.
 */
package cn.peltetro.rq.page.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltetro.peltetro.R
import cn.peltetro.rq.page.discover.news.VideoDetailFragment

class VideoDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(R.layout.activity_video_detail)

        if (savedInstanceState == null) {
            val extras = intent.extras
            // Bundle.getInt returns 0 for a missing key, so id is null only when there are no
            // extras. Extras with a title but no id still add a fragment for id 0.
            val id: Int? = extras?.getInt("id")
            val title = extras?.getString("title")

            if (id != null && title != null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.video_detail_container, VideoDetailFragment.newInstance(id, title),
                        "videoDetail"
                    )
                    .commit()
            }
        }
    }
}
