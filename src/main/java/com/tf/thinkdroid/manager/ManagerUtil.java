/*
 * Static environment checks: whether external storage is mounted, and four license checks. Each
 * license check returns true when its guard condition holds, and otherwise reports whether a
 * directory named after a package exists under the system data directory.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ManagerUtil {
	
	/**
	 * The File constructor joins the data directory with "/data/" plus the package name, so the
	 * probe is for that package's private data folder.
	 */
	private static boolean existPackageDirectory(String packageName) {
		File rootFile = Environment.getDataDirectory();
		File file = new File(rootFile, "/data/" + packageName);
		return file.exists();
	}
	
	public static boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static boolean isValidCalcLicense(Context context)
	{
		
		if ("" == null || "".equalsIgnoreCase(""))
		{
			return true;
		}
		
		return existPackageDirectory("");
	}

	public static boolean isValidShowLicense(Context context)
	{
		
		if ("" == null || "".equalsIgnoreCase(""))
		{
			return true;
		}
		
		return existPackageDirectory("");
	}

	public static boolean isValidSuiteLicense(Context context)
	{
		
		if ("" == null || "".equalsIgnoreCase("")) 
		{
			return true;
		}
		
		return existPackageDirectory("");
	}

	public static boolean isValidWriteLicense(Context context)
	{
		
		if ("" == null || "".equalsIgnoreCase("")) 
		{
			return true;
		}
		
		return existPackageDirectory("");
	}
}
