/*
 * Overlay bar holding zoom controls that fades in and out. It starts hidden. show(true) fades it
 * in over 500 ms and then schedules a hide message 3 seconds later. Showing it again while visible
 * cancels the pending hide and restarts the 3-second timer. The handler's message 1 calls
 * show(false), which fades it out and sets it to GONE at the end.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

public class Toolbar extends RelativeLayout
{
   private ToolbarHandler toolbarHandler;
   public ZoomControls zoomControls;

   public Toolbar(Context context, AttributeSet attributeSet)
   {
      super(context, attributeSet);
      toolbarHandler = new ToolbarHandler();
      LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
      layoutInflater.inflate(ResourceHelper.getLayoutId("tfp_toolbar"), this, true);
      zoomControls = (ZoomControls)findViewById(ResourceHelper.getViewId("tfp_zoom_controls"));
      setVisibility(View.GONE);
   }

   public void show(final boolean show)
   {
      if (show)
      {
         // A pending hide is dropped so that a repeated show extends the visible time.
         toolbarHandler.removeMessages(1);
         if (isShown())
         {
            clearAnimation();
            toolbarHandler.sendEmptyMessageDelayed(1, 3000L);
            return;
         }
      }
      else
      {
         // Hiding an already hidden bar does nothing. isShown also counts as hidden a bar whose
         // ancestors are invisible.
         if (!isShown())
         {
            return;
         }
      }
      final AlphaAnimation animation = new AlphaAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
      animation.setAnimationListener(new Animation.AnimationListener()
      {

         @Override
         public void onAnimationEnd(Animation anim)
         {
            if (show)
            {
               toolbarHandler.sendEmptyMessageDelayed(1, 3000L);
               return;
            }
            else
            {
               setVisibility(View.GONE);
            }
         }

         @Override
         public void onAnimationRepeat(Animation anim)
         {
         }

         @Override
         public void onAnimationStart(Animation anim)
         {
         }
      });
      // The view must be visible before the fade starts, including for a fade-out, and it is set
      // to GONE only when the animation ends.
      setVisibility(View.VISIBLE);
      animation.setDuration(500L);
      animation.startNow();
      startAnimation(animation);
   }

   private class ToolbarHandler extends Handler
   {
      @Override
      public void handleMessage(Message msg)
      {
         if (msg.what == 1)
         {
            show(false);
         }
      }
   }

}
