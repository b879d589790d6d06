/*
 * Empty Handler subclass that ForgotPWDActivity extends anonymously to receive WebThread results.
 */
package com.meldetra.activity.base;

import android.os.Handler;

public class MyHandler extends Handler {
}
