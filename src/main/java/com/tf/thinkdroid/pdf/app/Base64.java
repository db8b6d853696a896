package com.tf.thinkdroid.pdf.app;

import java.io.IOException;

/**
 * Base64 of the recent-find list kept in the preferences.
 */
public final class Base64
{
	/** the URL- and file-safe alphabet ('-' and '_' for '+' and '/') */
	public static final int URL_SAFE = 16;

	private Base64()
	{
	}

	public static String encodeBytes(byte[] source, int options) throws IOException
	{
		java.util.Base64.Encoder encoder = (options & URL_SAFE) != 0 ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
		return encoder.encodeToString(source);
	}

	public static byte[] decode(String s, int options) throws IOException
	{
		java.util.Base64.Decoder decoder = (options & URL_SAFE) != 0 ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder();
		try
		{
			return decoder.decode(s);
		}
		catch (IllegalArgumentException ex)
		{
			throw new IOException(ex.getMessage());
		}
	}
}
