/*
 * Speaks text passed in the launching intent's "text", "language" and "country" extras, using the
 * Android TextToSpeech engine. The first play press with no engine starts the TTS data check. A
 * passing result creates the engine, and its init listener then starts playback. Any other result
 * offers an install dialog. While speech runs, the play button is disabled and grey, and the
 * progress image is tinted cyan; the completion listener restores both on the UI thread. The stop
 * button stops speech in progress, or finishes the activity when nothing is speaking, and the
 * engine is released on back key and in onDestroy.
 */
package com.tf.thinkdroid.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

import java.util.HashMap;
import java.util.Locale;

public class TtsActivity extends Activity implements Fragile {

	//입력 막음 처리를 위한 필터 객체. 
	private static final PorterDuffColorFilter DISABLE_FILTER = new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
	/**
	 * Cyan tint applied to the progress image while speech runs; it is cleared again when the play
	 * button is re-enabled.
	 */
	private static final PorterDuffColorFilter PROGRESS_FILTER = new PorterDuffColorFilter(Color.CYAN, PorterDuff.Mode.MULTIPLY);

	//TextToSpeech의 객체.
	private TextToSpeech mTts;
	//말하고 있는지 여부
	private boolean mIsSpeaking = false;

	/**
	 * TTS 데이터 설치 여부를 확인하는 인텐트 실행
	 */
	private void checkInstallation() {
		// Request code 0 is the value onActivityResult matches to handle the check result.
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, 0);
	}

	/**
	 * Requires mTts to exist and be initialised; it is reached only from InitListener after a
	 * successful init, or from the play click when an engine already exists.
	 */
	private void play() {
		// play 버튼 셋팅.
		setPlayButtonEnabled(false);
		// TTS에서 읽을 데이터를 획득.
		Intent intent = getIntent();
		String language = intent.getStringExtra("language");
		String country = intent.getStringExtra("country");
		String textToSpeak = intent.getStringExtra("text");
		// Missing extras become empty strings because the Locale constructor rejects null
		// arguments.
		language = (language == null) ? "" : language;
		country = (country == null) ? "" : country;
		//지원하는 언어인지 체크
		Locale loc = new Locale(language, country);
		// Any availability result other than missing data or not supported (e.g. language-only or
		// language-and-country availability) is accepted and applied.
		int picked_language = mTts.isLanguageAvailable(loc);
		if (picked_language != TextToSpeech.LANG_MISSING_DATA
				&& picked_language != TextToSpeech.LANG_NOT_SUPPORTED) {
			// TTS 인스턴스에 set.
			mTts.setLanguage(loc);
		} else {
			// Fallback for missing or unsupported locales, e.g. when no language extra was given
			// and the locale is ("", "").
			Locale default_loc = Locale.US;
			mTts.setLanguage(default_loc);
		}

		// Giving the utterance an id is what makes the engine report completion to
		// UtteranceCompletedListener, which re-enables the play button.
		HashMap<String, String> myHashAlarm = new HashMap<String, String>(1);
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "myID");
		// Speak.
		mIsSpeaking = true;
		// QUEUE_FLUSH discards anything still queued, so pressing play again restarts from the
		// beginning rather than appending.
		mTts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
		// OnCompleted Listener set.
		mTts.setOnUtteranceCompletedListener(new UtteranceCompletedListener());
	}

	/**
	 * Switches the play button and the progress image together: false is the speaking state
	 * (button disabled and grey, progress cyan), true clears both tints.
	 */
	private void setPlayButtonEnabled(boolean isEnabled) {
		ImageButton playButton = (ImageButton) findViewById(R.id.tts_play);
		playButton.setEnabled(isEnabled);
		if(isEnabled) {
			playButton.clearColorFilter();
		}else {
			playButton.setColorFilter(DISABLE_FILTER);
		}

		ImageView swing = (ImageView) findViewById(R.id.tts_progress);
		if(isEnabled) {
			swing.clearColorFilter();
		}else {
			swing.setColorFilter(PROGRESS_FILTER);
		}
	}

	/**
	 * Init callback for an engine created in onActivityResult; success goes straight into play().
	 */
	private class InitListener implements TextToSpeech.OnInitListener {
		@Override
		public void onInit(int status) {
			// Playback starts as soon as the engine reports successful initialisation, so the first
			// press both creates the engine and plays.
			if (status != TextToSpeech.SUCCESS) {
				// Dropping the engine on failed init makes the next play press run the data check
				// again instead of calling play() on a dead engine.
				if (mTts != null) {
					mTts.shutdown();
					mTts = null;
				}
				return;
			}
			TtsActivity.this.play();
		}
	}

	/**
	 * Runs off the UI thread, so the button state is restored through runOnUiThread.
	 */
	private class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
		@Override
		public void onUtteranceCompleted(String utteranceId) {
			//말하기는 완료되었다.
			mIsSpeaking = false;
			//버튼 이벤트를 되돌림.
			TtsActivity.this.runOnUiThread(new Runnable() {
				// Views may only be touched on the UI thread, hence this posted runnable.
				public void run() {
					setPlayButtonEnabled(true);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the data-check request started by checkInstallation is handled.
		if (requestCode == 0) {
			// A passing check creates the engine; any other result code, such as missing or bad
			// data, shows dialog 0 to offer installation.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// TTS instance 초기화 시킴. 초기화가 끝나면 재생한다.
				mTts = new TextToSpeech(TtsActivity.this, new InitListener());
			} else {
				// 인스톨
				showDialog(0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tts);

		//재생 버튼.
		ImageButton settings = (ImageButton) findViewById(R.id.tts_play);
		// Without an engine the press only starts the data check, and playback follows from the
		// init callback; with an engine it plays at once.
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTts == null) {
					checkInstallation();
				} else {
					play();
				}
			}
		});

		//취소 버튼. mTts가 살아 있을 경우 멈춘다.
		ImageButton stop = (ImageButton) findViewById(R.id.tts_stop);
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Speech is stopped only while speaking, and the flag and button are reset here
				// directly; a press while idle closes the activity.
				if (mTts != null && mIsSpeaking) {
					mTts.stop();
					mIsSpeaking = false;
					setPlayButtonEnabled(true);
				} else {
					//죽인다.
					finish();
				}
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Id 0 is the install dialog requested from onActivityResult; any other id yields null.
		if (id == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.tts_install_title);
			builder.setMessage(R.string.tts_install_message);
			builder.setPositiveButton(R.string.yes, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 설치 인텐트를 호출.
					Intent installIntent = new Intent();
					// Opens the engine's data installer; nothing re-checks afterwards, so the next
					// play press, with mTts still null, repeats the check.
					installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					TtsActivity.this.startActivity(installIntent);
				}
			});
			builder.setNegativeButton(R.string.no, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			dialog = builder.create();

		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Stops current speech and then releases the engine.
		if (null != mTts) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the engine before the default handling, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		return super.onKeyDown(keyCode, event);
	}
}
