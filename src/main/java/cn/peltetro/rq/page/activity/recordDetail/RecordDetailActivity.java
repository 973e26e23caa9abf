package cn.peltetro.rq.page.activity.recordDetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.peltetro.rq.page.activity.MainTabActivity;

/**
 * The legacy screens' way to a record's detail ("recordId" extra): the record opens in the main
 * screen, which reads "recordId" as text.
 */
public class RecordDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("recordId", String.valueOf(getIntent().getIntExtra("recordId", 0)));
        startActivity(intent);
        finish();
    }
}
