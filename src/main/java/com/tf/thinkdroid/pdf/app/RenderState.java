/*
 * Mutable state for one open document, shared by reference between the view, the screen and its
 * dialogs. It holds feature flags, load status flags, position (page, scroll, rotation, offsets),
 * the renderer and rendering context, and the zoom tables. The zoom and reading level tables use
 * percent times 100, so 10000 is 100%.
 */
package com.tf.thinkdroid.pdf.app;

import android.net.Uri;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RgxFontDict;
import com.tf.thinkdroid.pdf.render.XYPoint;

import java.io.File;

public class RenderState
{
   /**
    * Zoom steps in ascending order, starting at 0, from 25% up to 300%.
    */
   public int zoomLevels[];
   /**
    * Zoom steps for reading mode, from 50% to 150%.
    */
   public int readingLevels[];
   public boolean readMode;
   public int readingLevel;
   public PDFHandler ph;
   public int zoomLevel;
   public XYPoint scroll;
   public int rotation;
   public File tempFile;
   public String savedPathName;
   public String docTitle;
   public String password;
   /**
    * Load status flags. RenderScreen checks docLoaded before opening bookmarks, properties or
    * display mode.
    */
   public boolean docLoaded;
   public boolean docCancelled;
   public boolean docError;
   public boolean docPending;
   public int pageNum;
   public boolean horzScroll;
   public boolean vertScroll;
   public Uri uri;
   public String pathName;
   public boolean pageBlocked;
   public boolean pageOptimized;
   public boolean pageLinkified;
   public boolean supportsContinuousMode;
   public boolean supportsIndeterminateProgress;
   public boolean supportsProgressBar;
   public boolean supportsProtectedDocuments;
   public boolean supportsRecentDocuments;
   public boolean supportsLongPressSelections;
   public XYPoint destOffsetPt;
   public XYPoint readingOffsetPt;
   public CpdfRender pdfRender;
   public RenderContext rc;
   public RgxFontDict rgxFontDict;
   
   public RenderState(boolean supportsContinuousMode, boolean supportsIndeterminateProgress, boolean supportsProgressBar, boolean supportsProtectedDocuments, boolean supportsRecentDocuments)
   {
      this.supportsContinuousMode = supportsContinuousMode;
      this.supportsIndeterminateProgress = supportsIndeterminateProgress;
      this.supportsProgressBar = supportsProgressBar;
      this.supportsProtectedDocuments = supportsProtectedDocuments;
      this.supportsRecentDocuments = supportsRecentDocuments;
      this.zoomLevel = 0;
      this.readMode = false;
      this.scroll = new XYPoint();
      this.rotation = 0;
      this.readingLevels = new int[7];
      this.readingLevels[0] = 5000;
      this.readingLevels[1] = 6600;
      this.readingLevels[2] = 7500;
      this.readingLevels[3] = 9000;
      this.readingLevels[4] = 10000;
      this.readingLevels[5] = 12500;
      this.readingLevels[6] = 15000;
      this.zoomLevels = new int[13];
      this.zoomLevels[0] = 0;
      this.zoomLevels[1] = 2500;
      this.zoomLevels[2] = 3300;
      this.zoomLevels[3] = 4000;
      this.zoomLevels[4] = 5000;
      this.zoomLevels[5] = 6600;
      this.zoomLevels[6] = 7500;
      this.zoomLevels[7] = 9000;
      this.zoomLevels[8] = 10000;
      this.zoomLevels[9] = 12500;
      this.zoomLevels[10] = 15000;
      this.zoomLevels[11] = 20000;
      this.zoomLevels[12] = 30000;
      // With 7 entries the index is (7 + 1) / 2 = 4, so the starting reading level is 10000, which
      // is 100%.
      this.readingLevel = this.readingLevels[((this.readingLevels.length + 1) / 2)];
      this.rgxFontDict = new RgxFontDict();
   }
   
   /**
    * Returns 0 while no renderer is attached. Otherwise it returns the renderer's cached count.
    */
   public int getNumPages()
   {
      return (pdfRender != null) ? pdfRender.getCachedNumPages() : 0;
   }
}
