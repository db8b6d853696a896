package com.tf.thinkdroid.pdf.app;

import android.content.Context;

public class ServiceRequest extends Thread
{
   private static String SERVICE_END_POINT = "https://www.service.example/service/reader/api/";

   private void showProgress(Context context, int progress)
   {
      throw new InternalError("Badly shrinked");
   }


}
