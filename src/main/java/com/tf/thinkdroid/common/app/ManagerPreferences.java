/*
 * Keeps one lazily created wrapper around the private SharedPreferences file "TFManagerPrefs".
 * Getters read with fixed defaults, and setters write through an editor committed synchronously.
 * Account-specific values use keys built as tag plus a suffix, so one file holds settings for
 * several tags. The password is stored as Base64 text, and the local working directory is kept
 * only in memory. The back-key default is filled in by the constructor, so getBackKeyOption
 * depends on getInstance having created the instance.
 */
package com.tf.thinkdroid.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.tf.common.util.algo.BASE64Decoder;
import com.tf.common.util.algo.BASE64Encoder;

import java.io.IOException;

/**
 *
 * {@link SharedPreferences}를 관리하는 singleton 클래스 입니다.
 */
public final class ManagerPreferences {

	/**
	 * Created on the first getInstance call; the Context passed on later calls is ignored.
	 */
	private static ManagerPreferences instance;
	
	private SharedPreferences settings;
	
	private ManagerPreferences(Context context) {
			// Mode 0 is Context.MODE_PRIVATE.
			settings = context.getSharedPreferences("TFManagerPrefs", 0);
			// Assigning the static default here puts it in place before any instance method can
			// read it.
			DEFAULT_VALUE_BACKKEY = VALUE_BACKKEY_TOPARENT;
	}

	public static ManagerPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new ManagerPreferences(context);
		}
		return instance;
	}

	public final boolean confirmDeletion() {
		return settings.getBoolean("confirm_deletion", true);
	}

	public final boolean isEULAAccepted() {
		return settings.getBoolean("accepted_eula", false);
	}

	public final boolean isWarn3G() {
		return settings.getBoolean("warn_3g_connect", true);
	}

	public final void setEULAAccepted(boolean accept) {
		settings.edit().putBoolean("accepted_eula", true).commit();
	}

	public final void setWarn3G(boolean warn3G) {
		settings.edit().putBoolean("warn_3g_connect", warn3G).commit();
	}

	/**
	 * Per-tag keys concatenate tag and suffix: tag "ftp" gives "ftp_remember", "ftp_id",
	 * "ftp_passwd" and so on.
	 */
	public final boolean isRemember(String tag) {
		return settings.getBoolean(tag + "_remember", false);
	}

	public final void setRemember(String tag, boolean remember) {
		settings.edit().putBoolean(tag + "_remember", remember).commit();
	}

	public final String getTFServerAddress(String tag) {
		return settings.getString(tag + "_tfs_address", "");
	}

	public final void setTFServerAddress(String tag, String address) {
		settings.edit().putString(tag + "_tfs_address", address).commit();
	}

	public final String getTFServerAdapter(String tag) {
		return settings.getString(tag + "_tfs_adapter", "");
	}

	public final void setTFServerAdapter(String tag, String adpter) {
		settings.edit().putString(tag + "_tfs_adapter", adpter).commit();
	}

	public final String getId(String tag) {
		return settings.getString(tag + "_id", "");
	}

	public final void setId(String tag, String id) {
		settings.edit().putString(tag + "_id", id).commit();
	}

	/**
	 * Reverses setPasswd by Base64-decoding the stored text and building a String from the bytes
	 * with the platform default charset.
	 */
	public final String getPasswd(String tag) {
	     String sPasswd = settings.getString(tag + "_passwd", "");
	     byte[] passwd = null;
	     BASE64Decoder b64Decoder = new BASE64Decoder();
	            try {
	        	        passwd = b64Decoder.decodeBuffer(sPasswd);
	            } catch (IOException e) {
			    e.printStackTrace();
		}
		return new String(passwd);
	}

	public final void setPasswd(String tag, String passwd) {
		BASE64Encoder b64Encoder = new BASE64Encoder();
		// Stores the Base64 form of the password's platform-default bytes rather than the raw
		// string, and getPasswd relies on that format.
		passwd = b64Encoder.encode(passwd.getBytes());
		settings.edit().putString(tag + "_passwd", passwd).commit();
	}

	public final int getSortBy(String tag) {
		return settings.getInt(tag + "_sortby", 0);
	}

	public final void setSortBy(String tag, int sortBy) {
		settings.edit().putInt(tag + "_sortby", sortBy).commit();
	}

	public final boolean showHiddenFiles() {
		return settings.getBoolean("show_hidden_files", false);
	}
	
	public final int getTabIndex() {
		return settings.getInt("tabIndex", 0);
	}

	public final void setTabIndex(int index) {
		settings.edit().putInt("tabIndex", index).commit();
	}
	
	public final boolean isFullScreenMode() {
		return settings.getBoolean("fullscreen", false);
	}
	
	public final void setFullScreenMode(boolean fullscreen) {
		settings.edit().putBoolean("fullscreen", fullscreen).commit();
	}

	/**
	 * 파일 다운로드 위치 지정 옵션
	 */
	public static String VALUE_WORKING_DIR = "working";
	public static String VALUE_SPECIFIED_DIR = "specified";
	public static String VALUE_ALWAYS_ASK = "ask";
	/**
	 * Lists the valid values of the "download_dir_option" key; getDownloadDirOption falls back to
	 * VALUE_WORKING_DIR.
	 */
	public static String[] DOWNLOAD_DIR_VALUES = {VALUE_WORKING_DIR, VALUE_SPECIFIED_DIR, VALUE_ALWAYS_ASK};

	public final String getDownloadDirOption() {
		return settings.getString("download_dir_option", VALUE_WORKING_DIR);
	}

	public final String getSpecifiedDownloadDir() {
		// With no saved directory, the external storage root path is returned.
		return settings.getString("download_dir", Environment.getExternalStorageDirectory().getPath());
	}

	public final void setSpecifiedDownloadDir(String specifiedDir) {
		settings.edit().putString("download_dir", specifiedDir).commit();
	}
	
	public final String getLocalWorkingDirectory() {
		return localWorkingDirPath;
	}
	/**
	 * Not persisted: the path is null until setLocalWorkingDirectory is called and is lost with
	 * the instance.
	 */
	private String localWorkingDirPath;
	public final void setLocalWorkingDirectory(String localWorkingDirPath) {
		this.localWorkingDirPath = localWorkingDirPath;
	}
	
	/**
	 * 뒤로가기 키 옵션
	 */
	public static String VALUE_BACKKEY_TOPARENT = "toparent";
	private static String VALUE_BACKKEY_QUIT = "quit";
	/**
	 * Includes the private quit value, so callers can offer both options without accessing that
	 * constant directly.
	 */
	public static String[] BACKKEY_VALUES = {VALUE_BACKKEY_TOPARENT, VALUE_BACKKEY_QUIT};
	
	private static String DEFAULT_VALUE_BACKKEY;
	
	public final String getBackKeyOption() {
			// Falls back to "toparent", the value the constructor copied into
			// DEFAULT_VALUE_BACKKEY.
			return settings.getString("back_key", DEFAULT_VALUE_BACKKEY);
	}
}
