/*
 * Stand-in for the QQ SDK (no registry serves it): receives the answer of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
