/*
 * Shows a full-screen barcode camera view; on the first decoded result, it returns the text to the
 * caller under the extra key url with RESULT_OK and finishes. The result handler and camera are
 * attached in onResume, and the preview and camera are stopped in onPause, onStop and onDestroy,
 * so the camera runs only between resume and pause.
 */
package cn.peltetro.rq.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    public static final String TAG = "ScannerActivity";
    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        scannerView.setAspectTolerance(0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts, because it is what
        // receives the decode callback.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onStop() {
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    public void onPause() {
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void handleResult(Result result) {
        Log.d(TAG, result.getText());
        Intent intent = new Intent();
        intent.putExtra("url", result.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
