/*
 * Callback for one request: a success value, an error code with its message, and completion.
 */
package com.bralanor.sh.base;

public interface OnBaseListener<T> {
	void onSuccess(T t);

	void onError(int code, String msg);

	void onCompleted();
}
