/*
 * Shows short toasts at the top right through one shared static Toast. The first call creates it,
 * and later calls replace its text and duration and show it again.
 */
package com.tf.thinkdroid.show;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ShowNotifier {

	private static Toast toast;

	static void showShortToast(Context context, String text) {
		int duration = Toast.LENGTH_SHORT;
		showToast(context, text, duration);
	}

	private static void showToast(final Context context, final String text, final int duration) {
		if (toast != null) {
			toast.setText(text);
			toast.setDuration(duration);
		}
		else {
			toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
		}
		toast.show();
	}
}
