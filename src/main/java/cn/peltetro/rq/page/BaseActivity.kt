package cn.peltetro.rq.page

import androidx.appcompat.app.AppCompatActivity

/** Base of the legacy activities (VideoRecordActivity, PhotoListActivity, TrainingCoachDetailActivity). */
open class BaseActivity : AppCompatActivity()
