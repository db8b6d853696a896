package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

final class ServiceRequest$2 implements DialogInterface.OnCancelListener
{
   @Override
   public void onCancel(DialogInterface dialog)
   {
   }

}
