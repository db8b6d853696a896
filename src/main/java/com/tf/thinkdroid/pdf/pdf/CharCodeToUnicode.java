package com.tf.thinkdroid.pdf.pdf;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;

/**
 * Maps between a font's character codes and Unicode, through the font's encoding.
 */
public final class CharCodeToUnicode
{
	private final PDFont font;

	public CharCodeToUnicode(PDFont font)
	{
		this.font = font;
	}

	/**
	 * The code of the character in the font, or the character itself when the font does not encode
	 * it.
	 */
	public int mapFromUnicode(char c)
	{
		try
		{
			byte[] bytes = font.encode(String.valueOf(c));
			int code = 0;
			for (int i = 0; i < bytes.length; i++)
			{
				code = (code << 8) | (bytes[i] & 0xFF);
			}
			return bytes.length > 0 ? code : c;
		}
		catch (Exception ex)
		{
			return c;
		}
	}
}
