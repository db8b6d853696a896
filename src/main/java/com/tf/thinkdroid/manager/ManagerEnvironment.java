/*
 * Holds process-wide static state for the manager: a copy of the system configuration taken by
 * init, plus the local root file. init must run before getConfifuration, which otherwise returns
 * null.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;

import java.util.StringTokenizer;

public class ManagerEnvironment
{

	private static IFile LOCAL_ROOT;

	private static Configuration config;

	public static Configuration getConfifuration()
	{
		return config;
	}


	/**
	 * Only the multi-token branch caches its result in LOCAL_ROOT; the external-storage branches
	 * return a new LocalFile on each call. The string is split on colons into one LocalFile per
	 * token, and several roots are wrapped in a LocalVirtualRoot.
	 */
	public static IFile getLocalRootFile()
	{
		if (LOCAL_ROOT == null)
		{
			if ("" == null || "".equalsIgnoreCase(""))
			{
				return new LocalFile(Constants.EXTERNAL_STORAGE_DIR_PATH);
			}
			else 
			{
				StringTokenizer st = new StringTokenizer("", ":");
				int n = st.countTokens();
				if (n == 1)
				{
					return new LocalFile(Constants.EXTERNAL_STORAGE_DIR_PATH);
				}
				else
				{
					LocalFile[] local_roots = new LocalFile[n];
					String token = null;
					int i = 0;
					while (st.hasMoreTokens())
					{
						token = st.nextToken();
						local_roots[i] = new LocalFile(token);
						i++;
					}
					LOCAL_ROOT = new LocalVirtualRoot(local_roots);
				}
			}
		}
		return LOCAL_ROOT;
	}

	public static void init(Context context)
	{
		FileUtil.initDateTimeFormat(context);

		Configuration configFromSystem = Resources.getSystem().getConfiguration();
		config = new Configuration(configFromSystem);
	}

}
