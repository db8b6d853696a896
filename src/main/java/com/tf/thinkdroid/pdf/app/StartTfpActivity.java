/*
 * Launcher screen that gates the viewer on a license file. At class load it sets the zoom and
 * display-mode system properties. If the license file is missing, it starts an activation
 * activity. Otherwise, or after a successful activation result, it forwards its own intent to
 * PdfRenderScreen and finishes.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartTfpActivity extends Activity
{
   static
   {
      String s = "";
      // The policy is fixed at 2, so the zoom policy property is always "pinch".
      int policy = 2;
      switch (policy)
      {
      case 1:
         s = "traditional";
         break;
      case 2:
         s = "pinch";
         break;
      default:
         break;
      }
      System.setProperty("com.seltatec.zoompolicy", s);
      // RenderScreen reads this property to decide whether to show the display-mode menu item.
      System.setProperty("com.seltatec.displaymodepolicy", "enabled");
   }
   
   public static boolean isLicenseFileExist(Context context)
   {
      // Checks for a file named "license" in the app's private files directory.
      return context.getFileStreamPath("license").exists();
   }

   private boolean requireCheckingActivation()
   {
      if (isLicenseFileExist(this))
      {
         return false;
      }
      return true;
   }

   private void startActivationActivity()
   {
      startActivityForResult(new Intent("com.tf.intent.action.ACTIVATE"), 1);
   }

   private void startPdf()
   {
      Intent startIntent = getIntent();
      // The launch intent is copied so that its data and action reach the viewer, with only the
      // target class changed.
      Intent pdfIntent = new Intent(startIntent);
      pdfIntent.setClass(this, PdfRenderScreen.class);
      startActivity(pdfIntent);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK)
      {
         switch (requestCode)
         {
            case 1:
               startPdf();
               break;
         }
      }
      // The screen closes after any result, so a failed or cancelled activation leaves the viewer
      // unopened.
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      if (requireCheckingActivation())
      {
         startActivationActivity();
      }
      else
      {
         startPdf();
         finish();
      }
   }
}
