/*
 * Static helpers that call a Callback right away, on the caller's thread.
 */
package com.lanvotec.plugin;

/**
 * Hands a plugin's result to its caller; a null callback (one already cleared) gets nothing.
 */
public class KTPluginExecutor {

	public interface Callback {
		void onExecutionSuccess(Object result);

		void onExecutionFailure(KTPluginError error);
	}

	public static void dispatchExecutionSuccess(Callback callback, Object result) {
		// Null means no one is waiting, so the result is dropped.
		if (callback != null) {
			callback.onExecutionSuccess(result);
		}
	}

	public static void dispatchExecutionFailure(Callback callback, KTPluginError error) {
		if (callback != null) {
			callback.onExecutionFailure(error);
		}
	}
}
