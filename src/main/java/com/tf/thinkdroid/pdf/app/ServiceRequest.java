/*
 * Declares a thread type with a fixed service endpoint string, plus a nested message handler type
 * and a nested dialog-cancel listener type for the same class.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public class ServiceRequest extends Thread
{
   private static String SERVICE_END_POINT = "https://www.service.example/service/reader/api/";

   private void showProgress(Context context, int progress)
   {
      throw new InternalError("Badly shrinked");
   }

   static final class RequestHandler extends Handler
   {
   }

   static final class RequestCancelListener implements DialogInterface.OnCancelListener
   {
      @Override
      public void onCancel(DialogInterface dialog)
      {
      }

   }
}
