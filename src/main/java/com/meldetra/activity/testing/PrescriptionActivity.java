/*
 * Shows the prescription screen by inflating activity_prescription when created, and adds no other
 * behavior.
 */
package com.meldetra.activity.testing;

import android.os.Bundle;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;

public class PrescriptionActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription);
    }
}
