/*
 * Builds the NavDirections that the app passes to Navigation for its global actions, pairing each
 * action id from R.id with a Bundle of values for the destination. Callers go through the
 * companion's factory functions. Actions without values return ActionOnlyNavDirections, and the
 * others return private data classes whose arguments getter packs their constructor values. A
 * model object is stored as Parcelable when its declared class implements Parcelable, otherwise as
 * Serializable, and this check runs every time arguments is read. No state is kept between calls,
 * and each factory call returns a new value object.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.peltetro.peltetro.R
import java.io.Serializable

/**
 * Global navigation actions; model arguments are stored as Parcelable or Serializable,
 * whichever the model type supports.
 */
class NavActions {
    /**
     * These functions are the public entry points, and because the data classes are private, code
     * outside NavActions reaches the argument-carrying directions only through them. Where a
     * function declares defaults, they match the defaults of its data class, so leaving an
     * argument out gives the same bundle value as building that class without it.
     */
    companion object ActionFactory {
        fun upgradeIntroAction(): NavDirections {
            // ActionOnlyNavDirections carries only the action id and an empty arguments bundle, so
            // the destination receives no values from this call.
            return ActionOnlyNavDirections(R.id.action_global_upgradeIntroFragment)
        }

        /**
         * Called with no arguments, this gives a bundle with videoModel null, isFromGroup false,
         * workoutId 0 and videoDetailModel null. The two model keys appear only when their classes
         * implement Parcelable or Serializable.
         */
        fun videoDetailAction(videoModel: NewsHorizontalModel? = null, isFromGroup: Boolean = false,
            workoutId: Int = 0, videoDetailModel: VideoDetailModel? = null
        ) : NavDirections {
            return ActionGlobalVideoDetailFragment(videoModel, isFromGroup, workoutId,
                videoDetailModel
            )
        }

        fun workoutDetailAction(workoutModel: TodayWorkoutModel?) : NavDirections {
            return ActionGlobalWorkoutDetailFragment(workoutModel)
        }

        fun avatarFrameAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_avatarFrameFragment)
        }

        /**
         * connectAction() puts isGoCoros false into the bundle, and connectAction(true) puts true.
         */
        fun connectAction(isGoCoros: Boolean = false) : NavDirections {
            return ActionGlobalConnectFragment(isGoCoros)
        }

        /**
         * countDownAddAction() gives isAdd true and eventId 0, while countDownAddAction(false, 5)
         * gives isAdd false and eventId 5.
         */
        fun countDownAddAction(isAdd: Boolean = true, eventId: Int = 0) : NavDirections {
            return ActionGlobalCountDownAddFragment(isAdd, eventId)
        }

        fun countDownMoreAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_countDownMoreFragment)
        }

        fun easyRunAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_easyRunFragment)
        }

        /**
         * The id and the model are forwarded separately, so the bundle always holds an eventId,
         * even when model is null.
         */
        fun eventDetailAction(eventId: Int,model: EventModel?) : NavDirections {
            return ActionGlobalEventDetailFragment(eventId, model)
        }

        fun eventEditAction(model: EventModel?, isAdd: Boolean) : NavDirections {
            return ActionGlobalEventEditFragment(model, isAdd)
        }

        fun forumListAction(model: GroupModel?): NavDirections {
            return ActionGlobalForumListFragment(model)
        }

        fun groupHomeAction(groupModel: GroupModel?) : NavDirections {
            return ActionGlobalGroupHomeFragment(groupModel)
        }

        fun heartRateAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_heartRateFragment)
        }

        /**
         * couponCode may be null. putString then stores a null under "couponCode" rather than
         * leaving the key out.
         */
        fun moreAction(isGoToCoupon: Boolean = false,
                               couponCode: String? = null, isEnterRace: Boolean = false
        ) : NavDirections {
            return ActionGlobalMoreFragment(isGoToCoupon, couponCode, isEnterRace)
        }

        fun notificationAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_notificationFragment)
        }

        fun personalBestAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_personalBestFragment)
        }

        /**
         * isFromNotification has no default here, so every caller passes it explicitly.
         */
        fun postAction(model: TopicModel?,
                               isFromNotification: Boolean) : NavDirections {
            return ActionGlobalPostFragment(model, isFromNotification)
        }

        fun profileAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_profileFragment)
        }

        fun recordDetailAction(recordId: Int): NavDirections {
            return ActionGlobalRecordDetailFragment(recordId)
        }

        /**
         * Either a model or only an id may be given. shoesDetailAction(shoesId = 7) yields model
         * null and shoesId 7.
         */
        fun shoesDetailAction(model: ShoesModel? = null, shoesId: Int = 0) : NavDirections {
            return ActionGlobalShoesDetailFragment(model, shoesId)
        }

        fun shoesEditAction(isAdd: Boolean = false, model: ShoesModel? = null) : NavDirections {
            return ActionGlobalShoesEditFragment(isAdd, model)
        }

        /**
         * Both ids default to 0, so shoesListAction() yields recordId 0 and shoesId 0.
         */
        fun shoesListAction(recordId: Int = 0, shoesId: Int = 0) : NavDirections {
            return ActionGlobalShoesListFragment(recordId, shoesId)
        }

        fun startRunAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_startRunFragment)
        }
    }

    /**
     * As a data class, two instances with equal constructor values compare equal. actionId is
     * declared in the body, so it is left out of equals and hashCode, but it is constant within
     * each class.
     */
    private data class ActionGlobalConnectFragment(val isGoCoros: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_global_connectFragment

        /**
         * The getter builds a new Bundle on every read, so edits a caller makes to one returned
         * bundle do not carry over to the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                this.putBoolean("isGoCoros", isGoCoros)
            }
    }

    private data class ActionGlobalCountDownAddFragment(val isAdd: Boolean = true, val eventId: Int = 0) : NavDirections {
        override val actionId: Int = R.id.action_global_countDownAddFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putBoolean("isAdd", isAdd)
                this.putInt("eventId", eventId)
            }
    }

    private data class ActionGlobalEventDetailFragment(val eventId: Int = 0, val model: EventModel? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_eventDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putInt("eventId", eventId)
                // The check is on the declared class EventModel, not on the runtime object, so the
                // branch taken is the same whether model is null or not. If EventModel implements
                // neither interface, no "model" key is written at all.
                if (Parcelable::class.java.isAssignableFrom(EventModel::class.java)) {
                    // A null model passes the nullable cast and is stored as a null value under
                    // "model".
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EventModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
            }
    }

    private data class ActionGlobalEventEditFragment(val model: EventModel? = null, val isAdd: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_global_eventEditFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(EventModel::class.java)) {
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EventModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
                // All keys in this bundle are distinct, so the order of the puts does not change
                // the result.
                this.putBoolean("isAdd", isAdd)
            }
    }

    private data class ActionGlobalForumListFragment(val model: GroupModel? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_forumListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Same Parcelable-then-Serializable choice as the event actions, applied to
                // GroupModel and written under "model".
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
            }
    }

    private data class ActionGlobalGroupHomeFragment(val groupModel: GroupModel? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_groupHomeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This action stores GroupModel under "groupModel", while
                // ActionGlobalForumListFragment stores the same type under "model". Each
                // destination reads the value under the key its own action writes.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    this.putParcelable("groupModel", groupModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    this.putSerializable("groupModel", groupModel as Serializable?)
                }
            }
    }

    private data class ActionGlobalMoreFragment(val isGoToCoupon: Boolean = false,
                                  val couponCode: String? = null, val isEnterRace: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_moreFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // All three values are always written, including the defaults false, null and
                // false when the caller leaves them out.
                this.putBoolean("isGoToCoupon", isGoToCoupon)
                this.putString("couponCode", couponCode)
                this.putBoolean("isEnterRace", isEnterRace)
            }
    }

    private data class ActionGlobalPostFragment(val model: TopicModel? = null,
                                  val isFromNotification: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_postFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // TopicModel follows the same rule: Parcelable is checked first, so a class
                // implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
                this.putBoolean("isFromNotification", isFromNotification)
            }
    }

    /**
     * recordId is written as an Int under "recordId" with no range check, so 0 or negative values
     * pass through unchanged.
     */
    private data class ActionGlobalRecordDetailFragment(val recordId: Int = 0) : NavDirections {
        override val actionId: Int = R.id.action_global_recordDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putInt("recordId", recordId)
            }
    }

    private data class ActionGlobalShoesDetailFragment(val model: ShoesModel? = null, val shoesId: Int = 0) : NavDirections {
        override val actionId: Int = R.id.action_global_shoesDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The model key is written first and shoesId after it. shoesDetailAction(model =
                // m) gives m with shoesId 0.
                if (Parcelable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
                this.putInt("shoesId", shoesId)
            }
    }

    private data class ActionGlobalShoesEditFragment(val isAdd: Boolean = false, val model: ShoesModel? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_shoesEditFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // isAdd is always present, and the model key depends on ShoesModel implementing
                // one of the two interfaces.
                this.putBoolean("isAdd", isAdd)
                if (Parcelable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    this.putParcelable("model", model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    this.putSerializable("model", model as Serializable?)
                }
            }
    }

    private data class ActionGlobalShoesListFragment(val recordId: Int = 0, val shoesId: Int = 0) : NavDirections {
        override val actionId: Int = R.id.action_global_shoesListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Both Ints are always written, so a destination sees 0 for any id the caller did
                // not supply.
                this.putInt("recordId", recordId)
                this.putInt("shoesId", shoesId)
            }
    }

    /**
     * Two independent model objects are carried here. Each is checked and written under its own
     * key, so whether one key is present does not depend on the other.
     */
    private data class ActionGlobalVideoDetailFragment(val videoModel: NewsHorizontalModel? = null,
                                         val isFromGroup: Boolean = false,
                                         val workoutId: Int = 0,
                                         val videoDetailModel: VideoDetailModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_videoDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // NewsHorizontalModel is tested on its own, so videoModel may be stored
                // differently from videoDetailModel.
                if (Parcelable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
                    this.putParcelable("videoModel", videoModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
                    this.putSerializable("videoModel", videoModel as Serializable?)
                }
                this.putBoolean("isFromGroup", isFromGroup)
                this.putInt("workoutId", workoutId)
                // The same rule applies to VideoDetailModel under the key "videoDetailModel",
                // after the two plain values are written.
                if (Parcelable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    this.putParcelable("videoDetailModel", videoDetailModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    this.putSerializable("videoDetailModel", videoDetailModel as Serializable?)
                }
            }
    }

    private data class ActionGlobalWorkoutDetailFragment(val workoutModel: TodayWorkoutModel? = null) : NavDirections {
        override val actionId: Int = R.id.action_global_workoutDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // workoutModel may be null. Like the other model keys, it is written only when
                // TodayWorkoutModel implements Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    this.putParcelable("workoutModel", workoutModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    this.putSerializable("workoutModel", workoutModel as Serializable?)
                }
            }
    }
}
