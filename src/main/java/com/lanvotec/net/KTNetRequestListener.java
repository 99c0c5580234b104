/*
 * Receives one KTNetRequest outcome on the main thread; success is true exactly when errorInfo is
 * null.
 */
package com.lanvotec.net;

public interface KTNetRequestListener {

	void onNetRequestComplete(KTNetRequest request, boolean success, Object responseObject, Object errorInfo);
}
