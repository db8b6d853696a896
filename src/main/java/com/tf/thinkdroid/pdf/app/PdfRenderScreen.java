package com.tf.thinkdroid.pdf.app;

/**
 * The PDF viewer screen that StartTfpActivity forwards the intent to; it is the RenderScreen.
 */
public class PdfRenderScreen extends RenderScreen
{
}
