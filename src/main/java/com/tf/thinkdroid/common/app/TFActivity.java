package com.tf.thinkdroid.common.app;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Toast;

import com.tf.thinkdroid.common.oem.FilePathBroadcaster;
import com.tf.thinkdroid.common.util.ActivationUtils;
import com.tf.thinkdroid.common.util.DependencyInjector;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ResourceUtils;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The abstract Activity class, which should be extended by all activities
 * of SeltaTec Document Application.
 * 
 * To use this class, you should
 * at least override the following abstract methods:
 * {@link #initializeUI()}, {@link #initializeActionMap()} and {@link #load()}
 * 
 * @see ActionFrameWorkActivity
 */
public abstract class TFActivity extends ActionFrameWorkActivity implements FilePathBroadcaster.IFilePathProvider {
    
    /** Activation status, initial status for every device */
	public static final int ACTIVATION_NEEDED = 0x10000000;
	/** When displaying activation UI */
	public static final int ACTIVATION_WAITING = 0x10000001;
    /** When activation is approved and license is written to flash successfully */
	public static final int ACTIVATION_PASSED = 0x10000002;
	
	/**
	 * Views hidden together when the timeout fires. Kept only while none of them has focus; a
	 * focused one pushes the timeout back instead.
	 */
	private ArrayList<View> mTimeOutViews = new ArrayList<View>();
	  
	private DocumentSession mDocumentSession = null;
    private int mActivationStatus = ACTIVATION_NEEDED;
    private View mContainerView;
    private TextToSpeech mTts;
    private boolean mIsSpeaking = false;
    private boolean mIsTtsAvailable = false;
    private boolean mIsKeyDownCanceled = false;
    private long mKeyEventTime = 0;
    private Configuration config;
    private Toast mToast;
    private boolean mIsLoadStarted = false;
    /**
     * -1 means not read yet, 1 means power save was already on, and 0 means this activity turned
     * it on and must turn it off again in onPause.
     */
    private int damnsungPwCtrlStatus = -1;
    private KeyHandler mKeyHandler;
    
    @Override
    public int getTaskId() {
        return super.getTaskId();
    }
    
    /*
     * Note: Do not override this method intently.
     * Add post-onCreate work into {@link Activity#onResume()} of subclasses
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // Copy of the configuration at creation. onConfigurationChanged uses its locale to undo
        // later locale changes.
        config = new Configuration(getResources().getConfiguration());
        mTimeOutScheduler = new Runnable() {
            @Override
            public void run() {
                // If any timeout view has focus, restart the timer instead of hiding, so a control
                // in use never disappears.
                for (int i = 0; i < mTimeOutViews.size(); i++) {
                    if (mTimeOutViews.get(i).hasFocus()) {
                    	restartTimeOut();
                        return;
                    }
                }
                
                for (int i = 0; i < mTimeOutViews.size(); i++) {
                    mTimeOutViews.get(i).setVisibility(View.GONE);
                }
            }
        };
        
        // Must run before the subclass hooks, so that they and load() see the rewritten file Uri
        // in the intent.
        storeDataToFileIfNecessary();
        
        initializeActionMap();
        initializeUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // keep the locale the activity was created with
        if ((newConfig.diff(config) & ActivityInfo.CONFIG_LOCALE) != 0) {
            newConfig.locale = config.locale;
            Resources res = getResources();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }

    /**
     * Common initialization of the activity with the given layout.
     * To init specific views, override {@link #initializeUI()}
     * @param savedInstanceState
     * @param layoutId
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId) {
        onCreate(savedInstanceState, layoutId, false);
    }
    
	protected void onCreate(Bundle savedInstanceState, int layoutId, boolean supportProgressBar) {
		super.onCreate(savedInstanceState);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		
        // finish() does not return, so setup below still runs and setContentView is still called
        // even without an SD card.
        if(!FileUtils.isSdPresent()) {
            // SD Not present
            showError();
            finish();
        }
		
		if(supportProgressBar) {
			// Window features must be requested before setContentView below.
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			setProgressBarIndeterminateVisibility(false);
		}
		
		DependencyInjector.ensureInit(this);		
		TFConfiguration.update(this);
		
        setContentView(layoutId);
	}

    private void showError() {
        String title = ResourceUtils.getString(this, "app_name");
        String message = ResourceUtils.getString(this, "msg_insert_sdcard");
        Intent intent = IntentUtils.createForErrorDialog(title, message, null);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastMessage(message);
        }
    }
	
	/**
	 * Initialize Action Framework's action map with the pair of
	 * <tt>Action ID</tt> and {@link Action} instance here.  This <code>TFActivity</code>
	 * does not initialize the action map, but its subclass does to make the app flexible
	 * each other.
	 */
	protected abstract void initializeActionMap();
	
	/**
	 * Initializes all UI view (what all you have to do is creating all UI view objects including
	 * setting Java code listeners in this).
	 */
	protected abstract void initializeUI();
	
	/**
	 * Loads document entry (what you have to do is opening a document asynchronously. All views
	 * showing document data should be updated after the completion of document loading). What
	 * about UI layout estbalshment, highlighting the scroll bar, etc? It depends on whether you
	 * need the latest document data for that feature. Most likely, you do not need it.
	 */
	protected abstract void load();
	
    public abstract Bitmap getThumbnail(int width, int height);
	
	/**
	 * Adds timeout feature to a View class which is placed in this activity.
	 * When the timeout expires and none of these views has focus,
	 * setVisibility(View.GONE) is called for each of them.
	 * @param view the view having any Controller-like class.
	 */
    public void addTimeOutView(View view) {
        mTimeOutViews.add(view);
    }
    
    /**
     * Removes a view from the timeout views.
     * @param view to be removed
     */
    public boolean removeTimeOutView(View view) {
        return mTimeOutViews.remove(view);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
        // 4098 matches the request code used to launch activation in onResume. An existing license
        // file counts as passed even when the result is not RESULT_OK.
        case 4098:
            if (resultCode == RESULT_OK
                    || ActivationUtils.isLicenseFileExist(getApplicationContext())) {
                mActivationStatus = ACTIVATION_PASSED;
            } else {
                finish();
            }
            break;
            
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    public void requestFileListRefresh() {
        Intent i = new Intent();
        i.putExtra("file_list_refresh", true);
        setResult(RESULT_OK, i);
    }
	
	protected void onBeforeDestroy() {
	    ThumbnailUtils.saveThumbnail(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only on a real finish, not on a configuration-driven recreate.
        if(isFinishing()) {
            onBeforeDestroy();

            if (mDocumentSession != null) { mDocumentSession.end(); };
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
            
            // Posted last, so the session end and TTS shutdown above finish before the process
            // exits.
            suicideLater();
        }
    }
	
	/*
	 * Ends the process once the pending messages have been handled.
	 */
    private static void suicideLater() {
    	// Handler binds to the calling thread's looper, here the main thread from onDestroy.
    	// Exiting from a posted message lets the messages already queued run first.
    	new Handler().post(new Runnable () {
			public void run() {
				System.exit(0);
			}
    	});
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean consumed = false;
	    
	    // Holding volume-up for 1000 ms or more triggers haptic feedback and speak(null). With a
	    // null text this only stops speech already in progress. Repeat events are consumed without
	    // reaching super.
	    if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	        if(event.getRepeatCount() == 0) {
	            mKeyEventTime = SystemClock.uptimeMillis();
	            consumed = super.onKeyDown(keyCode, event);
	        } else {
	            consumed = true;
	        }
	        
	        if(!mIsKeyDownCanceled && event.getRepeatCount() > 0
	                && event.getEventTime() - mKeyEventTime >= 1000) {
	            // Marks the press as used so onKeyUp swallows the matching release.
	            mIsKeyDownCanceled = true;
	            
	            getContainerView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
	            
	            speak(null);
	        }
	    } else {
	        consumed = super.onKeyDown(keyCode, event);
	    }
	    
	    return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean consumed;
	    
	    // Swallows the release of a long press that already triggered speech, and clears the flag
	    // for the next press.
	    if(keyCode == KeyEvent.KEYCODE_VOLUME_UP && mIsKeyDownCanceled) {
	        mIsKeyDownCanceled = false;
	        consumed = true;
	    } else {
	        consumed = super.onKeyUp(keyCode, event);
	    }
	    
	    return consumed;
	}
	
    /**
     * The first call creates the engine, and the text is spoken only once init succeeds. If init
     * fails, mTts stays non-null and unavailable, so later calls do nothing.
     */
    protected void speak(final String text) {
        if(mTts == null) {
            mTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() { 
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS) {
                        mIsTtsAvailable = true;
                        speakImpl(text);
                    }
                }
            });
        } else if(mIsTtsAvailable) {
            speakImpl(text);
        }
    }
    
    private void speakImpl(String text) {
        // Works as a toggle: while speaking, any call stops speech and ignores the text. Null or
        // empty text otherwise does nothing.
        if(mIsSpeaking) {
            mTts.stop();
            mIsSpeaking = false;
        } else if(text != null && text.length() > 0) {
            if(mIsSpeaking) { mTts.stop(); }
            mIsSpeaking = true;
            
            Locale defLoc = Locale.getDefault();
            int availability = mTts.isLanguageAvailable(defLoc);
            boolean isDefLocUnsupported = availability == TextToSpeech.LANG_NOT_SUPPORTED ||
                    availability == TextToSpeech.LANG_MISSING_DATA;
            
            // Falls back to US English when the default locale is unsupported or its data is
            // missing.
            if(isDefLocUnsupported) {
                mTts.setLanguage(Locale.US);
            } else {
                mTts.setLanguage(defLoc);
            }
            
            HashMap<String, String> map = new HashMap<String, String>(1);
            // Without an utterance id the completion listener is not called, and mIsSpeaking would
            // stay true.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "myID"); 
            mTts.setOnUtteranceCompletedListener(new UtteranceCompletedListener());
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }
    
    private class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
        @Override
        public void onUtteranceCompleted(String uttId) {
            mIsSpeaking = false;
        }
    }
    
    /**
     * Picks an office extension if the MIME type maps to one, with the last match winning.
     * Otherwise it takes the first mapped extension, or "unknown" when nothing maps. The copy goes
     * into a temp file of the fallback session.
     */
    private static Uri makeTempFile(ContentResolver resolver, Uri uri, String type) {
        String[] extensions = MimeTypeMapper.findExtensionsFromMimeType(type);
        
        String extension = null;
        if(extensions != null && extensions.length > 0) {
            String[] officeExtensions = { "doc", "docx", "xls", "xlsx", "ppt", "pptx" };
            
            for(int i = 0; i < extensions.length; i++) {
                for(int j = 0; j < officeExtensions.length; j++) {
                    if(extensions[i].equals(officeExtensions[j])) {
                        extension = extensions[i];
                    }
                }
            }
        } else {
            extension = "unknown";
        }

        if(extension == null) {
            extension = extensions[0];
        }
        
        DocumentSession downloadSession = DocumentSession.getFallbackSession();
        
        File tempFile = downloadSession.createTempFile("attachment-", extension);
        InputStream in = null;
        BufferedOutputStream out = null;
        
        try {
            in = resolver.openInputStream(uri);
            out = new BufferedOutputStream(new FileOutputStream(tempFile));
            IoUtil.copy(in, out);
        } catch (IOException e) {
            // No Uri is returned when the copy fails part way.
            e.printStackTrace();
            IoUtil.close(in);
            IoUtil.close(out);
            tempFile.delete();
            return null;
        } finally {
            IoUtil.close(in);
            IoUtil.close(out);
        }
        
        return Uri.fromFile(tempFile);
    }
	
	private void storeDataToFileIfNecessary() {
	    Intent intent = getIntent();
	    Uri uri = intent.getData();
	    
	    // Content Uris other than Gmail ones are copied to a local temp file. The type comes from
	    // the intent, or from the resolver when the intent has none.
	    if(!"file".equals(uri.getScheme())) {
	        if(!IntentUtils.isGmailUri(uri)) {
    	        ContentResolver cr = getContentResolver();
    	        String type = intent.getType();
    	        if(type == null) {
    	            type = cr.getType(uri);
    	        }
    	        
                uri = makeTempFile(cr, uri, type);
                if (uri == null) {
                    return;
                }
                // temp session cleanup for the copied attachment
                AndroidDocumentSession ds = new AndroidDocumentSession(uri.toString(), cr);
                IoUtil.rmdirs(new File(ds.getStaticBaseDir()));
	            // Replaces the intent data, so getFilePath and later readers see the local file
	            // Uri.
	            intent.setDataAndType(uri, type);
	        }
        }
	}
	
	public View getContainerView() {
		return mContainerView;
	}

	public void setContainerView(View containerView) {
		mContainerView = containerView;
	}
	
	public DocumentSession getDocumentSession() {
		return mDocumentSession;
	}
	
	public void setDocumentSession(DocumentSession session) {
	    // Ends the previous session before starting the new one. The argument must be non-null,
	    // since begin() is called on it.
	    if(mDocumentSession != null) {
	        mDocumentSession.end();
	    }
	    
		mDocumentSession = session;
		mDocumentSession.begin();
	}
	
	public int getActivationStatus() {
	    return mActivationStatus;
	}
	
	public void setActivationStatus(int status) {
	    mActivationStatus = status;
	}
	
	public void showToastMessage(final String message) {
		if(isUiThread()) {
			// One Toast is reused. Cancelling first makes a new message replace the one showing
			// instead of queuing behind it. Calls off the UI thread are posted to the handler.
			mToast.cancel();
			mToast.setText(message);
			mToast.show();
		} else {
			getHandler().post(new Runnable() {
			    @Override
                public void run() {
			        mToast.cancel();
			        mToast.setText(message);
			        mToast.show();
			    }
			});
		}
	}
	private Runnable mTimeOutScheduler;

	/**
	 * Restarts the timer which hides the timeout views.
	 */
	public void restartTimeOut() {
	    // Does nothing when no timeout views are registered. Removing the pending callback keeps
	    // at most one timer scheduled.
	    if(mTimeOutViews.size() > 0) {
            Handler handler = getHandler();
            handler.removeCallbacks(mTimeOutScheduler);
            handler.postDelayed(mTimeOutScheduler, ViewConfiguration.getZoomControlsTimeout());
	    }
	}
	  
	/**
     * Override to react to changed preferences.
     */
    protected void updateWithPreferences() {}
	
	public void onPreferencesChanged() {
        TFConfiguration.update(this);
        
        updateWithPreferences();
    }


	/** Called when the activity will start interacting with the user. */
	@Override
	protected void onResume() {
	    // Reads the power-save state only once per resume cycle, and turns it on only when it was
	    // off.
	    if(damnsungPwCtrlStatus < 0)
        damnsungPwCtrlStatus = FileUtils.isDsPowerSave() ? 1 : 0;
	    if(damnsungPwCtrlStatus == 0)
	        FileUtils.setDsPowerSave(true);
	    
		super.onResume();
		
		// WAITING keeps later resumes from launching activation again while its screen is shown.
		if(mActivationStatus == ACTIVATION_NEEDED) {
			if(ActivationUtils.isLicenseFileExist(getApplicationContext())) {
				mActivationStatus = ACTIVATION_PASSED;
			} else {
				startActivityForResult(ActivationUtils.createIntent(), 4098);
				mActivationStatus = ACTIVATION_WAITING;
			}
		}
		
		// load() runs at most once per activity, and only after activation has passed.
		if(!mIsLoadStarted && mActivationStatus == ACTIVATION_PASSED) {
	        mIsLoadStarted = true;
			load();
		}
		
        // Paired with the unregister in onStop.
        FilePathBroadcaster.registBroadcast(this, this);
	}
	
	@Override
    protected void onPause() {
	    if(damnsungPwCtrlStatus == 0) {
	        FileUtils.setDsPowerSave(false);
	        // Reset so the next onResume reads the power-save state again.
	        damnsungPwCtrlStatus = -1;
	    }
        
        super.onPause();
    }
	
	@Override
	protected void onStop() {
	    super.onStop();

	    FilePathBroadcaster.unregistBroadcast(this);
	}
	
	/**
     * Resolves the file path of the document opened by this Activity.
     */
    @Override
    public String getFilePath(int filter, int changedPart) {
        return IntentUtils.getFilePath(getContentResolver(), this.getIntent().getData());
    }
    
	/**
	 * For UI event handling.
	 */
	public KeyHandler getKeyHandler() {
	  return mKeyHandler;
	}
	
	/**
	 * For UI event handling.
	 */
	public void setKeyHandler(KeyHandler keyHandler) {
	  mKeyHandler = keyHandler;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	  boolean consumed = false;

	  // Back while speaking only stops speech. Both its down and up events are consumed, so the
	  // activity does not go back. Otherwise the key handler gets the event before the default
	  // dispatch.
	  if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mTts != null && mIsSpeaking) {
	    mTts.stop();
	    mIsSpeaking = false;
	    consumed = true;
	  } else {
	    if (getKeyHandler() != null) {
	      consumed = getKeyHandler().dispatchKeyEvent(event);
	    }
    
	    if (!consumed) {
	      consumed = super.dispatchKeyEvent(event);
	    }
	  }

	  return consumed;
	}
	  
	// The camera is not launched while a call is in progress.
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
	    boolean doStart = true;
	    Intent i = intent;
	    TelephonyManager telephony;
	    // An image-capture request during a call is dropped without a result, so onActivityResult
	    // is never called for it.
	    if (i != null && i.getAction() != null && 
	    	i.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE) &&
	    	(telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)) != null &&
	    	telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE ) {
	    	doStart = false;
        }
	    if (doStart)
	    	super.startActivityForResult(intent, requestCode);
	}
}
