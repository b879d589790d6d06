/*
 * Callbacks reporting an operation's outcome: cancelled, succeeded, or failed with a message.
 */
package com.meldetra.activity.share;

public interface OnResponseListener {

    public void onCancel();

    public void onSuccess();

    public void onFail(String str);

}
