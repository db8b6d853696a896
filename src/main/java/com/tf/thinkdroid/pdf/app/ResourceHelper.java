/*
 * Looks up resource ids by name through reflection on the generated R classes, instead of compiled
 * constants. The package defaults to a fixed name and is replaced by the running app's package
 * when initPackageName is called. Every lookup returns -1 and logs an error when the class or
 * field is missing.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.util.Log;

public class ResourceHelper
{
   private static String packageName;
   private static final Object unusedObject = new Object();
   
   static
   {
      packageName = "com.tf.thinkdroid.pdf.app";
   }

   public static final int getDrawableId(String name)
   {
      return getId("drawable", name);
   }

   /**
    * Builds a nested class name such as "<package>.R$layout" and reads the named static int field.
    * The object passed to getInt is ignored for static fields. Any failure gives -1.
    */
   private static final int getId(String kind, String name)
   {
      Class theClass = null;
      try
      {
         theClass = Class.forName(packageName + ".R" + "$" + kind);
      }
      catch (ClassNotFoundException ex)
      {
      }
      int id = -1;
      if (theClass != null)
      {
         try
         {
            id = theClass.getDeclaredField(name).getInt(unusedObject);
         }
         catch (NoSuchFieldException ex)
         {
            id = -1;
         }
         catch (Exception ex)
         {
            id = -1;
         }
         
      }
      if (id == -1)
      {
         Log.e("ResourceHelper", "Resource not found: type=" + kind + ", name=" + name);
      }
      return id;
   }
   
   public static final int getLayoutId(String name)
   {
      return getId("layout", name);
   }
   
   public static final int getStringId(String name)
   {
      return getId("string", name);
   }
   
   public static final int getViewId(String name)
   {
      return getId("id", name);
   }

   /**
    * Must be called before lookups when the app's package differs from the default, as
    * RenderScreen.onCreate does first.
    */
   public static final void initPackageName(Context context)
   {
      packageName = context.getPackageName();
   }
}
