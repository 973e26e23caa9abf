/*
 * Pairs each workout right button kind with its drawable, and NONE has a null icon, so callers
 * must handle a missing one.
 */
package cn.peltetro.rq.api.rq_enum.workout

import com.peltetro.peltetro.R

enum class WorkoutRightButtonEnum(val iconRes: Int?) {
    /**
     * 编辑按钮
     */
    EDIT(R.drawable.edit_green),

    /**
     * 复制按钮
     */
    COPY(R.drawable.copy_green),

    /**
     * 佩戴图标
     */
    WATCH(R.drawable.watch_green),

    /**
     * 没有佩戴手表
     */
    WATCH_OFF(R.drawable.watch_off_green),

    /**
     * 空
     */
    NONE(null)
}
