/*
 * Wraps one SharedPreferences file, "TFManagerPrefs", in a single shared instance that reads and
 * writes the file manager's settings. These cover deletion confirmation, back-key and
 * download-directory choices, full-screen mode, EULA state, tab index, and a login id, password,
 * remember flag and sort order for each server. The first getInstance call loads the choice
 * strings from string-array resources into static fields, and those fields stay null until then.
 * Per-server keys are built by adding a suffix to the server string, so each server keeps its own
 * set. The local working directory is held only in memory.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tf.common.util.algo.BASE64Decoder;
import com.tf.common.util.algo.BASE64Encoder;
import com.tf.thinkdroid.samsung.R;

import java.io.IOException;

public class Preferences {

    private SharedPreferences settings;
    
    /**
     * Filled from R.array.download_dir_values in the constructor: index 0 goes to the working-dir
     * value, 1 to the specified-dir value and 2 to the always-ask value.
     */
    public static String VALUE_ALWAYS_ASK;
    public static String VALUE_SPECIFIED_DIR;
    public static String VALUE_WORKING_DIR;
    
    /**
     * Filled from R.array.back_key_values: index 0 is to-parent and 1 is quit; the to-parent value
     * also becomes the back_key default.
     */
    public static String VALUE_BACKKEY_TOPARENT ;
    public static String VALUE_BACKKEY_QUIT;
    
    private String localWorkingDirPath;
    
    private static String DEFAULT_VALUE_BACKKEY;
    
    private static Preferences instance;
    
    /**
     * Builds the instance with the Context from the first call; later calls return that same
     * instance and ignore their Context argument.
     */
    public static Preferences getInstance(Context context){
    	if(instance == null){
    		instance = new Preferences(context);
    	}
    	return instance;
    }

    private Preferences(Context context){
    	settings = context.getSharedPreferences("TFManagerPrefs", 0);
    	
        // The constructor is private and getInstance calls it only while instance is null, so
        // these static values are set once per process.
        String[] mValues = context.getResources().getStringArray(R.array.download_dir_values);
        VALUE_WORKING_DIR = mValues[0];
        VALUE_SPECIFIED_DIR = mValues[1];
        VALUE_ALWAYS_ASK = mValues[2];
        
        String[] bkKeyValues = context.getResources().getStringArray(R.array.back_key_values);
        VALUE_BACKKEY_TOPARENT = bkKeyValues[0];
        VALUE_BACKKEY_QUIT = bkKeyValues[1];
        
        DEFAULT_VALUE_BACKKEY = VALUE_BACKKEY_TOPARENT;
    }
    
    public boolean confirmDeletion(){
    	return settings.getBoolean("confirm_deletion", true);
    }

	public String getBackKeyOption() {
		return settings.getString("back_key", DEFAULT_VALUE_BACKKEY);
	}

	public String getDownloadDirOption() {
		return settings.getString("download_dir_option", VALUE_WORKING_DIR);
	}
    
    /**
     * The key is server + "_id", so server "ftp1" reads "ftp1_id"; a server with nothing stored
     * yields "".
     */
    public String getId(String server){
    	return settings.getString(server + "_id", "");
    }
    
    /**
     * This value is not persisted, so it is null until setLocalWorkingDirectory has been called in
     * this process.
     */
    public String getLocalWorkingDirectory(){
    	return this.localWorkingDirPath;
    }
	
	/**
	 * Reverses setPasswd: reads the Base64 text stored under server + "_passwd", decodes it to
	 * bytes, then builds a String with the platform default charset.
	 */
	public String getPasswd(String server){
		String cryptText = settings.getString(server + "_passwd", "");
		
    	BASE64Decoder decoder = new BASE64Decoder();
    	byte[] pwd = null;
		try {
			pwd = decoder.decodeBuffer(cryptText);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(pwd);
	}
	
	public int getSortBy(String server){
		return settings.getInt(server + "_sortby", 0);
	}
	
	public String getSpecifiedDownloadDir(){
		return settings.getString("download_dir", Constants.EXTERNAL_STORAGE_DIR_PATH);
	}
	
	public int getTabIndex(){
		return settings.getInt("tabIndex", 0);
	}
	
	public boolean isEULAAccepted(){
		return settings.getBoolean("accepted_eula", false);
	}
	
	public boolean isFullScreenMode() {
		return settings.getBoolean("fullscreen", false);
	}
	
	public boolean isRemember(String server){
		return settings.getBoolean(server + "_remember", false);
	}
	
	public void setEULAAccepted(boolean accept){
		// commit() writes to storage synchronously, so the value is saved when this call returns.
		settings.edit().putBoolean("accepted_eula", accept).commit();
	}
	
	public void setFullScreenMode(boolean fullscreen) {
		settings.edit().putBoolean("fullscreen", fullscreen).commit();
	}
	
	public void setId(String server, String id){
		settings.edit().putString(server + "_id", id).commit();
	}
	
	public void setLocalWorkingDirectory(String dir){
		this.localWorkingDirPath = dir;
	}
	
	/**
	 * Stores Base64 text of passwd.getBytes() under server + "_passwd"; getPasswd turns it back
	 * into the original string.
	 */
	public void setPasswd(String server, String passwd){
    	BASE64Encoder encoder = new BASE64Encoder();
    	String cryptText = encoder.encode(passwd.getBytes());
    	
		settings.edit().putString(server + "_passwd", cryptText).commit();
	}
	
	public void setRemember(String server, boolean remember){
		settings.edit().putBoolean(server + "_remember", remember).commit();
	}
	
	public void setSortBy(String server, int value){
		settings.edit().putInt(server + "_sortby", value).commit();
	}
	
	public void setSpecifiedDownloadDir(String dir){
		settings.edit().putString("download_dir", dir).commit();
	}
	public void setTabIndex(int value){
		settings.edit().putInt("tabIndex", value).commit();
	}
	
	public boolean showHiddenFiles(){
		return settings.getBoolean("show_hidden_files", false);
	}
}
