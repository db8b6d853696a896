package com.tf.thinkdroid.pdf.render;

import com.tf.thinkdroid.pdf.pdf.CharCodeToUnicode;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;

/**
 * A font at a size. The glyph metrics come from the PDF library's font.
 */
public final class FontObj
{
	public final GfxFont gfxFont;
	public int fontSize;

	public FontObj(PDFont font, int fontSize)
	{
		this.gfxFont = new GfxFont(font);
		this.fontSize = fontSize;
	}

	public static final class GfxFont
	{
		private final PDFont font;
		private CharCodeToUnicode toUnicode;

		GfxFont(PDFont font)
		{
			this.font = font;
		}

		public CharCodeToUnicode getToUnicode()
		{
			if (toUnicode == null)
			{
				toUnicode = new CharCodeToUnicode(font);
			}
			return toUnicode;
		}

		/** the advance widths of the codes at the font size */
		public void getGlyphWidths(char[] codes, int start, int count, int fontSize, float[] widths)
		{
			for (int i = 0; i < count; i++)
			{
				float w = 0;
				try
				{
					w = font.getWidth(codes[start + i]);
				}
				catch (Exception ex)
				{
				}
				widths[i] = w * fontSize / 1000f;
			}
		}

		/** left, bottom, right and top of the font box, in glyph space units */
		public float[] getFontBBox()
		{
			try
			{
				PDRectangle box = font.getBoundingBox() != null ? new PDRectangle(font.getBoundingBox()) : null;
				if (box != null && box.getHeight() > 0)
				{
					return new float[] { box.getLowerLeftX(), box.getLowerLeftY(), box.getUpperRightX(), box.getUpperRightY() };
				}
			}
			catch (Exception ex)
			{
			}
			return new float[] { 0, -200, 1000, 800 };
		}

		public float getMissingWidth()
		{
			PDFontDescriptor descriptor = font.getFontDescriptor();
			return descriptor != null ? descriptor.getMissingWidth() : 0;
		}
	}
}
