/*
 * Full-screen camera scanner that returns one code to its caller. onCreate builds an HMS Scan Kit
 * RemoteView sized to the whole display, adds it to the rim container and forwards each lifecycle
 * callback to it. A non-empty decoded value, or text typed into the manual-entry panel, is sent
 * back as the "scan_code" extra with RESULT_OK before the activity finishes. Closing without a
 * code finishes without calling setResult. The manual-entry panel is wired only when the starting
 * intent carries a "ScanCode" extra.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.main.SimplePresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.EmptyView;

public class ScanActivity extends BaseMvpFragmentActivity<EmptyView, SimplePresenter> implements EmptyView, View.OnClickListener {
    public static final int SCAN_REQUEST_CODE = 41;
    /**
     * Created in onCreate. onStart, onResume, onPause, onStop and onDestroy all forward to it, so
     * it must exist before any of them runs.
     */
    RemoteView remoteView;
    View closeBtn;
    View codeTextView;
    View checkCodeLayout;
    View checkCodeBackView;
    Button checkButton;
    View checkScanView;
    EditText checkEditText;

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected SimplePresenter createPresenter() {
        return new SimplePresenter();
    }

    @Override
    public void onClick(View v) {
        // Only views given this listener in onCreate reach here. Without the "ScanCode" extra,
        // that is just the close button.
        switch (v.getId()) {
            case R.id.layout_check_code_back:
                checkCodeLayout.setVisibility(View.GONE);
                // Leaving the panel also hides the keyboard opened for the edit field.
                AppUtils.hideKeyboard(checkEditText);
                break;
            case R.id.activity_scan_code_text:
                checkCodeLayout.setVisibility(View.VISIBLE);
                // The keyboard is requested 500 ms after the panel is made visible, posted through
                // the clicked view.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showKeyboard(checkEditText);
                    }
                }, 500);
                break;
            case R.id.activity_scan_close_btn:
                finish();
                break;
            case R.id.layout_check_btn:
                // Returns the typed text exactly as entered. afterTextChanged disables this button
                // whenever the field becomes empty.
                Intent i = new Intent();
                i.putExtra("scan_code", checkEditText.getText().toString());
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.layout_check_scan:
                // Goes back to the camera by hiding the panel only. Unlike the back view, this
                // does not hide the keyboard.
                checkCodeLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_barcode_scanner);
        StatusBarUtil.setTranslucentStatusBar(this);
        closeBtn = findViewById(R.id.activity_scan_close_btn);
        codeTextView = findViewById(R.id.activity_scan_code_text);
        checkCodeLayout = findViewById(R.id.layout_check_code_layout);
        checkCodeBackView = findViewById(R.id.layout_check_code_back);
        checkButton = findViewById(R.id.layout_check_btn);
        checkScanView = findViewById(R.id.layout_check_scan);
        checkEditText = findViewById(R.id.layout_check_edittext);
        closeBtn.setOnClickListener(this);
        if (getIntent().hasExtra("ScanCode")) {
            codeTextView.setVisibility(View.VISIBLE);
            codeTextView.setOnClickListener(this);
            checkCodeBackView.setOnClickListener(this);
            checkButton.setOnClickListener(this);
            checkScanView.setOnClickListener(this);
            checkEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluated after every edit. Typing "A" enables the button, and deleting
                    // it disables the button again.
                    checkButton.setEnabled(!TextUtils.isEmpty(checkEditText.getText()));
                }
            });
        }
        // The bounding box spans the full display in pixels. For example, 1080 x 2340 gives
        // Rect(0, 0, 1080, 2340), so the scan area covers the whole screen.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = width;
        rect.top = 0;
        rect.bottom = height;
        remoteView = new RemoteView
                .Builder()
                .setContext(this)
                .setBoundingBox(rect)
                .setFormat(0)
                .build();
        remoteView.onCreate(savedInstanceState);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and only when its original value is non-empty.
                // Otherwise the callback returns and the activity stays open.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    LogUtils.debug("scan", result[0].getOriginalValue());
                    Intent i = new Intent();
                    i.putExtra("scan_code", result[0].getOriginalValue());
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = findViewById(R.id.rim);
        // Added with match-parent size, so the scanner fills the rim container.
        frameLayout.addView(remoteView, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    public Activity getcontext() {
        return this;
    }

}
