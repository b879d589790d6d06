/*
 * Shows the measurement result screen by inflating its layout over the setup that BaseActivity
 * provides.
 */
package com.meldetra.activity.testing;

import android.os.Bundle;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;

public class TestingResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testingresult);

    }
}
