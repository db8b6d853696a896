/*
 * Builds an error intent through IntentUtils.createForErrorDialog, opens ErrorActivity from it,
 * and checks the message label. It then clicks the log button and renders the VIEW_TEXT intent
 * that click starts in TextViewerActivity.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ERROR shows the message; its log button opens VIEW_TEXT with the stack trace.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

	@Test
	public void errorShowsMessageAndOpensTheLog() {
		Intent intent = IntentUtils.createForErrorDialog("Calc", "Cannot open the file.",
				new IllegalStateException("broken record"));
		// Robolectric builds the class it is given, so the component is set here and ErrorActivity
		// is built from this very intent with its extras.
		intent.setClassName(RuntimeEnvironment.getApplication(), ErrorActivity.class.getName());
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
		assertEquals("Cannot open the file.",
				((TextView) error.findViewById(R.id.label_err_msg)).getText().toString());

		error.findViewById(R.id.err_log_button).performClick();
		Intent view = shadowOf(error).getNextStartedActivity();
		assertEquals("com.tf.intent.action.VIEW_TEXT", view.getAction());
		// The started intent is given the viewer's class name directly, because Robolectric builds
		// from a named component rather than resolving the action.
		view.setClassName(RuntimeEnvironment.getApplication(), TextViewerActivity.class.getName());
		TextViewerActivity viewer = Robolectric.buildActivity(TextViewerActivity.class, view).setup().get();
		String log = ((TextView) viewer.findViewById(R.id.text)).getText().toString();
		// contains is used rather than equals because the log runs on past the first line, which
		// reads as the exception's class name, a colon and its message.
		assertTrue(log, log.contains("IllegalStateException: broken record"));
	}
}
