/*
 * Runs before the manager opens. It checks the platform build, shows the EULA until it is
 * accepted, runs activation while no license file exists, and only then starts the manager. Each
 * step that needs the user is started for a result, and onActivityResult carries the sequence on.
 * The activity finishes once the manager starts or a step ends without approval.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.tf.thinkdroid.manager.Manager;
import com.tf.thinkdroid.manager.Preferences;

import java.lang.reflect.Field;
import java.security.InvalidParameterException;

public class StartActivity extends Activity {
	
	/**
	 * Reads the static Build field named by key through reflection and compares its string form
	 * with the expected value. An unknown field name throws NoSuchFieldException.
	 */
	private boolean checkBuildRequirements(String key, String equlasTo) throws Exception {
		Field field = Build.class.getDeclaredField(key);
		return field.get(null).toString().equals(equlasTo);
	}
	
	private void ensureValidPlatformBuild() throws InvalidParameterException {
			boolean validPlatform = false;
			
			try {
				String requirements = "";
				
				validPlatform = (requirements != null && requirements.length() > 0);
				
				if (validPlatform) {
					// The requirements is 
					// KEY1=VALUE1:KEY2=VALUE2:...:KEYN=VALUEN format
					String[] mandatoryItems = requirements.split(":");
							
					// Each item is split at its first '='. An item without '=' gives indexOf -1,
					// substring then throws, and the catch below turns that into
					// InvalidParameterException.
					for (String item : mandatoryItems) {
						int pos = item.indexOf('=');
						String key = item.substring(0, pos);
						String value = item.substring(pos + 1);
						
						if (!checkBuildRequirements(key, value)) {
							throw new InvalidParameterException("Invalid OS build");
						}
					}
				}
			} catch (Resources.NotFoundException e) {
			} catch (Exception e) {
				e.printStackTrace();
				throw new InvalidParameterException("Falid to verify hardware");
			}
	}
	
	/**
	 * Activation is needed exactly when ActivationActivity reports that no license file exists.
	 */
	private boolean requireCheckingActivation() {
		boolean licenseFileExist = ActivationActivity.isLicenseFileExist(this);
		return !licenseFileExist;
	}

	private void startActivationActivity() {
		Intent startActivationIntent = new Intent(this, ActivationActivity.class);
		startActivityForResult(startActivationIntent, REQUEST_ACTIVATION);
	}
	
	private void startManager() {
		Intent intent = getIntent();
		Manager.actionShowManager(this, intent);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result other than OK, or a refused EULA, falls through to finish without starting the
		// manager.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_EULA:
				if (data.getBooleanExtra("eula_accepted", false)) {
					Preferences.getInstance(this).setEULAAccepted(true);
					
					if(requireCheckingActivation()) {
						startActivationActivity();
						
						// return here because we will call finish() after 
						// checking activation in onActivityResult()
						return;
					}
					
					startManager();
				}
				break;
			case REQUEST_ACTIVATION:
				startManager();
				break;
			}
		}
		
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			ensureValidPlatformBuild();
		} catch (InvalidParameterException e) {
			finish();
		}
		
		Preferences prefs = Preferences.getInstance(this);
		
		boolean eulaAccepted = prefs.isEULAAccepted();
		// After recreation, an acceptance stored in the saved state also counts.
		if(savedInstanceState!=null){
			eulaAccepted = savedInstanceState.getBoolean("eula_accepted") || eulaAccepted;
		}
		if (!eulaAccepted) {
			startActivityForResult(new Intent(this, EULAActivity.class),
					REQUEST_EULA);
		} else {
			if(requireCheckingActivation()) {
				startActivationActivity();
				
				// return here because we will call finish() after 
				// checking activation in onActivityResult()
				return;
			}
			
			startManager();
			finish();
		}
	}
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    savedInstanceState.putBoolean("eula_accepted", Preferences.getInstance(this).isEULAAccepted());
	} 

	// Activity request codes
	private static final int REQUEST_ACTIVATION = 7;
	
	private static final int REQUEST_EULA = 6;	
}
