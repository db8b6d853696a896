package com.tf.thinkdroid.pdf.app;

import android.os.Handler;

final class ServiceRequest$1 extends Handler
{
}
