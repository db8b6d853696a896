package com.tf.thinkdroid.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.tf.thinkdroid.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * START_TTS: play checks the voice data and then speaks the text it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsActivityTest {

	@Test
	public void playChecksVoiceDataThenSpeaks() {
		Intent intent = new Intent("com.tf.intent.action.START_TTS");
		intent.setClassName(RuntimeEnvironment.getApplication(), TtsActivity.class.getName());
		intent.putExtra("text", "Quarterly results");
		intent.putExtra("language", "en");
		intent.putExtra("country", "US");
		TtsActivity tts = Robolectric.buildActivity(TtsActivity.class, intent).setup().get();

		// the image-only play button carries its word
		assertEquals(tts.getString(R.string.start), tts.findViewById(R.id.tts_play).getContentDescription());
		tts.findViewById(R.id.tts_play).performClick();
		ShadowActivity.IntentForResult check = shadowOf(tts).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		shadowOf(tts).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());

		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Quarterly results", engine.getLastSpokenText());
	}

	@Test
	public void failedEngineStartLeavesPlayUsable() {
		Intent intent = new Intent("com.tf.intent.action.START_TTS");
		intent.setClassName(RuntimeEnvironment.getApplication(), TtsActivity.class.getName());
		intent.putExtra("text", "Quarterly results");
		TtsActivity tts = Robolectric.buildActivity(TtsActivity.class, intent).setup().get();

		tts.findViewById(R.id.tts_play).performClick();
		ShadowActivity.IntentForResult check = shadowOf(tts).getNextStartedActivityForResult();
		shadowOf(tts).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.ERROR);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(engine.getLastSpokenText());
		assertTrue(tts.findViewById(R.id.tts_play).isEnabled());
		// the next press checks again and makes a new engine
		tts.findViewById(R.id.tts_play).performClick();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA,
				shadowOf(tts).getNextStartedActivityForResult().intent.getAction());
	}
}
