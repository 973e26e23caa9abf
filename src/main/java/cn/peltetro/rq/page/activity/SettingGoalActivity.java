package cn.peltetro.rq.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The run goal picker StartRunFragment opens for a result (written from its caller, with the goals
 * of SettingGoalDistanceFragment and SettingGoalTimeFragment): a distance goal answers
 * setting_goal_type 0 with the metres as a float setting_goal_value, a time goal answers type 1
 * with the minutes as an int; setting_goal_item is the goal's place in its list.
 */
public class SettingGoalActivity extends AppCompatActivity {
    static final float[] DISTANCE_KM = {42.195f, 21.0975f, 15f, 10f, 5f};
    static final int[] TIME_MINUTES = {120, 90, 60, 30, 15};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] labels = new String[DISTANCE_KM.length + TIME_MINUTES.length];
        for (int i = 0; i < DISTANCE_KM.length; i++) labels[i] = DISTANCE_KM[i] + " km";
        for (int i = 0; i < TIME_MINUTES.length; i++) labels[DISTANCE_KM.length + i] = TIME_MINUTES[i] + " min";
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            if (position < DISTANCE_KM.length) {
                result.putExtra("setting_goal_item", position);
                result.putExtra("setting_goal_value", DISTANCE_KM[position] * 1000);
                result.putExtra("setting_goal_type", 0);
            } else {
                int item = position - DISTANCE_KM.length;
                result.putExtra("setting_goal_item", item);
                result.putExtra("setting_goal_value", TIME_MINUTES[item]);
                result.putExtra("setting_goal_type", 1);
            }
            setResult(Activity.RESULT_OK, result);
            finish();
        });
        setContentView(list);
    }
}
