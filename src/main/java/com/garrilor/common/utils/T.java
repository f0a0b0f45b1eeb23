/*
 * Shows short toasts from any thread. Each showToast overload runs its matching private
 * showUIToast at once when called on the UI thread, or otherwise posts it there through
 * ThreadUtils. Both private methods share a single static Toast, which is built on first use and
 * afterwards only has its text replaced.
 */
package com.garrilor.common.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * toast工具类
 *
 */
public class T {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private T() {

	}

	/**
	 * One shared Toast is reused, so quick repeated calls replace its text rather than queueing.
	 * It is made with the application Context, so it holds no Activity.
	 */
	private static Toast t = null;

	public static void showToast(final Context c, final String message) {
		if (ThreadUtils.isOnUIThread()) {
			showUIToast(c, message);
		} else {
			// The final parameters are captured by the Runnable that runs later on the UI thread.
			ThreadUtils.excuteOnUIThread(new Runnable() {

				@Override
				public void run() {
					showUIToast(c, message);
				}
			});
		}
	}

	public static void showToast(final Context c, final String message, final int gravity, final int xOffset, final int yOffset, final int unit, final float size) {
		if (ThreadUtils.isOnUIThread()) {
			showUIToast(c, message, gravity, xOffset, yOffset, unit, size);
		} else {
			ThreadUtils.excuteOnUIThread(new Runnable() {

				@Override
				public void run() {
					showUIToast(c, message, gravity, xOffset, yOffset, unit, size);
				}
			});
		}
	}

	/**
	 * Must run on the UI thread, which showToast guarantees before calling it.
	 */
	private static void showUIToast(Context c, String message) {
		if (t == null) {
			t = Toast.makeText(c.getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			t.setText(message);
		}
		t.show();
	}

	/**
	 * 
	 * @param unit
	 *            TypedValue.COMPLEX_UNIT_*
	 */
	private static void showUIToast(Context c, String message, int gravity, int xOffset, int yOffset, int unit, float size) {
		if (t == null) {
			t = Toast.makeText(c.getApplicationContext(), message, Toast.LENGTH_SHORT);
			t.setGravity(gravity, xOffset, yOffset);
			// getView can return null, and then the text size is left unchanged.
			if (t.getView() != null) {
				// android.R.id.message is the TextView of the default toast layout.
				TextView tv = (TextView) t.getView().findViewById(android.R.id.message);
				tv.setTextSize(unit, size);
			}
		} else {
			// Gravity, offsets and text size apply only when this call builds the toast. Later
			// calls change just the text.
			t.setText(message);
		}
		t.show();
	}
}
