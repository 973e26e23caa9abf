/*
 * Drives the pace-zone calculator row, where the user enters a runlevel and a distance and the row
 * shows six pace ranges built from a runlevel detail model. Construction hides the upgrade views
 * and switches both fields to signed decimal input. It then prefills the runlevel asynchronously
 * from the stored user and sets the distance to 1. Pressing Done in either field forwards the
 * typed runlevel to the listener through onPaceZoneChanged. updatePaceZones renders whatever model
 * it is given against the distance currently typed.
 */
package app.analysis.runlevel

import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.AnalysisRunlevelAdapter
import app.billing2.UserEntity
import app.binding.ItemAnalysisRunlevelPaceZoneBinding
import app.callbacks.ResultListener
import app.common2.ResUtil
import app.common2.TimeUtil
import app.common2.ToastUtil
import app.converter.AppExecutors
import app.ext.logTag
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.peltetro.peltetro.R
import java.text.DecimalFormat

class PaceZoneViewHolder(view: View, private val listener: AnalysisRunlevelAdapter.OnAnalysisRunlevelListener) : RecyclerView.ViewHolder(view),TextView.OnEditorActionListener {
   private val binding=ItemAnalysisRunlevelPaceZoneBinding.bind(view)
    private val upgradeView:View=binding.upgradeView
    private val upgradeTextView:TextView=binding.upgradeTextView
    private val runlevelEditText:EditText=binding.paceZoneRunlevelEditText
    private val distanceEditText:EditText=binding.paceZoneDistanceEditText

    private val zone1TextView:TextView=binding.paceZone1TextView
    private val zone2TextView:TextView=binding.paceZone2TextView
    private val zone3TextView:TextView=binding.paceZone3TextView
    private val zone4TextView:TextView=binding.paceZone4TextView
    private val zone5TextView:TextView=binding.paceZone5TextView
    private val zone6TextView:TextView=binding.paceZone6TextView


    init {
        resetInputs()
        loadUserRunlevel()
        // resetInputs hides upgradeView and nothing in this class shows it again, so this tap
        // fires only if other code changes its visibility.
        upgradeView.setOnClickListener {
            listener.onShareClicked()
        }
        runlevelEditText.setOnEditorActionListener(this)
        distanceEditText.setOnEditorActionListener(this)
    }

    fun loadUserRunlevel(){
        val userId=PrefHelper.getInt("USER_ID",0)
        AsyncDatabaseAccess.queryUserByIdAsync(userId,object :ResultListener{
            override fun onResult(user: UserEntity?) {
                if (user != null) {
                    user.currentRunlevel?.let {rl->
                        val finalRl=rl.toDouble()
                        val decimationFormat=DecimalFormat("#.#")
                        // The text is set on the main thread once the query returns, so it can
                        // land after the distance set below. A runlevel of 7.26 appears as "7.3".
                        AppExecutors.getInstance().mainThread().execute {  runlevelEditText.setText(decimationFormat.format(finalRl)) }
                    }
                }
            }
        })
        // This is set synchronously, so the distance already reads 1 before the runlevel query
        // returns.
        distanceEditText.setText("1")
    }

    fun resetInputs(){
        upgradeView.visibility=View.GONE
        upgradeTextView.visibility=View.GONE
        // The signed and decimal flags allow a minus sign and a point to be typed. Zero or
        // negative distances are rejected later in updatePaceZones.
        distanceEditText.inputType=InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        runlevelEditText.inputType=InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    fun updatePaceZones(runlevel: RunlevelDetailModel){
        // Three guards run before any pace is computed. Empty text shows a toast, unparsable text
        // such as "1.2.3" is only logged, and values of 0 or below show a different toast. Each
        // guard leaves the zone texts as they were.
        val distanceStr=distanceEditText.text.toString()
        if(distanceStr.isEmpty()){
            ToastUtil.showShortToast(ResUtil.getString2(R.string.please_enter_distance))
            return
        }
        var distance = 0.0
        try {
            distance=distanceStr.toDouble()
        }catch (e:NumberFormatException){
            Log.d(logTag,"updatePaceZone parseInt error: ${e.localizedMessage}")
            return
        }
        if(distance<=0){
            ToastUtil.showShortToast(ResUtil.getString2(R.string.please_enter_greater_0_distance))
            return
        }
        // Each speed is divided by the distance before conversion, so distance 1 uses it unchanged
        // and distance 2 halves it. A missing speed shows a placeholder.
        val ePace=runlevel.eSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        val mPace=runlevel.mSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        val tPace=runlevel.tSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        val aPace=runlevel.aSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        val iPace=runlevel.iSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        val rPace=runlevel.rSpeed?.let {
            TimeUtil.formatSpeedAsPace(it.toDouble()/distance,false)
        }?:"\uff0d"

        zone1TextView.text=String.format("%s-%s",ePace,mPace)
        zone2TextView.text=String.format("%s-%s",mPace,tPace)
        zone3TextView.text=String.format("%s-%s",tPace,aPace)
        zone4TextView.text=String.format("%s-%s",aPace,iPace)
        zone5TextView.text=String.format("%s-%s",iPace,rPace)
        zone6TextView.text=String.format("%s-",rPace)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled, and other IME actions and key events fall through.
        if(actionId==EditorInfo.IME_ACTION_DONE){
            when(v?.id){
                // Both fields take the same path, and only the runlevel is parsed and forwarded,
                // because updatePaceZones reads the distance itself. Empty or unparsable runlevel
                // text sends nothing.
                R.id.analysis_runlevel_pace_zone_runlevel_editText,R.id.analysis_runlevel_pace_zone_distance_editText->{
                    val runlevelStr=runlevelEditText.text
                    if(runlevelStr.isNotEmpty()){
                        try {
                            val runlevel=runlevelStr.toString().toDouble()
                            listener.onPaceZoneChanged(runlevel)
                        }catch (e:NumberFormatException){
                            Log.d(logTag,"toDouble error: ${e.localizedMessage}")
                        }
                    }
                }
            }

        }

        // Returning false reports the action as not consumed, so the framework's default Done
        // handling still runs.
        return false
    }
}
