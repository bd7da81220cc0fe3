/*
 * Stand-in for the cloud push SDK (not served): the answer of a call to the push server.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

	void onSuccess(String response);

	void onFailed(String errorCode, String errorMessage);
}
