package cn.peltetro.rq.page.more.connect

import b3.j_2
import com.peltetro.peltetro.R

/**
 * Each action here is built from its action id alone and carries no arguments. Use the companion
 * functions; the constructor is private.
 */
class ConnectFragmentDirections private constructor() {
    companion object {
        fun actionConnectFragmentToStravaFragment(): j_2 =
            b3.a_2(R.id.action_connectFragment_to_stravaFragment)

        fun actionConnectFragmentToGarminFragment(): j_2 =
            b3.a_2(R.id.action_connectFragment_to_garminFragment)

        fun actionConnectFragmentToCorosFragment(): j_2 = b3.a_2(R.id.action_connectFragment_to_corosFragment)

        fun actionConnectFragmentToGarminWorkoutFragment(): j_2 =
            b3.a_2(R.id.action_connectFragment_to_garminWorkoutFragment)

    }
}
