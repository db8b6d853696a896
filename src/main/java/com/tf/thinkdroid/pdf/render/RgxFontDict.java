package com.tf.thinkdroid.pdf.render;

/**
 * The font dictionary of a render state. Glyphs are drawn by the PDF library (pdfbox-android), which
 * keeps its own font cache, so this dictionary holds nothing of its own.
 */
public final class RgxFontDict
{
}
