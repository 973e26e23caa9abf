/*
 * Runs one-time startup for reporting. The first call to init may send stored reports, depending
 * on v_2.p(), and then starts AnrDetector. reportAnrs maps each value from j_2.l() through
 * InstrumentData.a_2.d, keeps those whose f() is true, orders them with b, and posts at most five
 * under "anr_reports". A successful reply calls a() on the kept reports.
 */
package app.anr

import com.facebook.internal.instrument.InstrumentData
import com.facebook.v_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import xa.u0_2
import za.j_2

object AnrReporter {
    /**
     * Atomic flag that lets only the first init call get past the guard. Every later call returns
     * at once.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init() {
        if (initialized.getAndSet(true)) {
            return
        }

        if (v_2.p()) {
            reportAnrs()
        }

        AnrDetector.start()
    }

    @JvmStatic
    fun reportAnrs() {
        if (u0_2.a0()) {
            return
        }

        val files = j_2.l()

        val instrumentDataList = files.map { InstrumentData.a_2.d(it) }

        val validInstrumentDataList = instrumentDataList.filter { it.f() }

        val sortedValidReports = validInstrumentDataList.sortedWith(Comparator { lhs, rhs -> lhs.b(rhs) })

        // At most five reports are sent per request
        val params = JSONArray()
        for (i in 0 until min(sortedValidReports.size, 5)) {
            params.put(sortedValidReports[i])
        }

        // The callback acts only when it.b() is null and the reply JSON has success set to true.
        // If the success key is missing, getBoolean throws JSONException, which is caught, so no
        // report gets a() called.
        j_2.s("anr_reports", params) {
            try {
                if (it.b() == null) {
                    val jsonObject = it.d();
                    if (jsonObject?.getBoolean("success") == true) {
                        for (validReport in sortedValidReports) {
                            validReport.a()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
