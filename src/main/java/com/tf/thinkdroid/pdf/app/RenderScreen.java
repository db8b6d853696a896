/*
 * Hosts the document viewer screen. Each incoming intent, the launch intent included, is turned
 * into a display name, a path and sometimes a temporary copy, then passed to the RenderView, which
 * holds the document and its RenderState. The options menu is rebuilt from the view's state every
 * time it opens. Chosen item ids go through handleMenu, which either calls the view or opens
 * dialogs and the bookmarks screen. Picks from the bookmarks screen come back through
 * onActivityResult and become navigation calls on the view.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RenderScreen extends Activity
{
   private RenderView renderView;
   /**
    * Opaque value returned by the bookmarks screen and sent back to it on the next launch.
    * onNewIntent clears it because it belongs to the previous document.
    */
   private String bookmarkCookie;
   private boolean supportsIndeterminateProgress = true;

   /**
    * Returns the text after the last slash, so "docs/a.pdf" gives "a.pdf". With no slash,
    * lastIndexOf gives -1, the substring starts at 0, and the whole name is returned.
    */
   private static String lastNameSegment(String name)
   {
      if (name == null)
      {
         return null;
      }
      return name.substring(name.lastIndexOf('/') + 1);
   }

   /**
    * Maps menu item ids to actions. The ids match those added in onPrepareOptionsMenu, and
    * showBookmarks also calls in directly with id 9.
    */
   private void handleMenu(int menuId)
   {
      RenderState renderState = renderView.getRenderState();
      switch(menuId)
      {
      case 3:
         {
            // When a content URI was copied to a temporary file, the copy is sent. Otherwise the
            // intent's original URI is sent.
            Uri uri = renderState.tempFile != null ? Uri.fromFile(renderState.tempFile) : getIntent().getData();
            FileOperation.send(this, renderState.docTitle, uri);
            break;
         }
      case 2:
         renderView.doSave();
         break;
      case 10:
         renderView.getFindbar().show(true);
         break;
      case 8:
         new GoToPageDialog(this, renderView).show();
         break;
      case 7:
      case 27:
         renderView.performZoom(1);
         break;
      case 6:
         renderView.performZoom(0);
         break;
      // Fixed zoom items pass the percentage times 100. For example, the "25%" item, id 28, passes
      // 2500.
      case 28:
         renderView.performZoom(2500);
         break;
      case 29:
         renderView.performZoom(5000);
         break;
      case 30:
         renderView.performZoom(7500);
         break;
      case 31:
         renderView.performZoom(10000);
         break;
      case 32:
         renderView.performZoom(15000);
         break;
      case 33:
         renderView.performZoom(20000);
         break;
      case 34:
         if (renderState == null || !renderState.docLoaded)
         {
            Utils.showWaitPageLoad(this);
            break;
         }
         Utils.showColorModeDlg(this, renderView);
         break;
      case 4:
         renderView.setReadMode(true);
         break;
      case 5:
         renderView.setReadMode(false);
         break;
      case 11:
         // Text selection starts only when pageBlocked is set and the renderer allows text
         // extraction. A refused extraction shows a copy-security alert. Otherwise the user is
         // told to wait for the page.
         if (renderState.pageBlocked)
         {
            if (renderState.pdfRender.okToExtractText())
            {
               renderView.startSelectText();
               break;
            }
            Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_security_copy"), false);
            break;
         }
         Utils.showWaitPageLoad(this);
         break;
      case 13:
         renderView.rotate(-90);
         break;
      case 14:
         renderView.rotate(90);
         break;
      case 15:
         renderView.rotate(180);
         break;
      case 9:
         if (renderState == null || !renderState.docLoaded)
         {
            Utils.showWaitPageLoad(this);
            break;
         }
         
         // The renderer is handed over through a static field before the screen starts, so
         // BookmarksScreen reads the same open document.
         BookmarksScreen.pdfRender = renderState.pdfRender; // share pdf render
         Intent intent = new Intent(this, BookmarksScreen.class);
         intent.setAction(Intent.ACTION_PICK);
         if (bookmarkCookie != null)
         {
            intent.putExtra("cookie", bookmarkCookie);
         }
         // The request code 10001 is matched in onActivityResult to read the chosen bookmark.
         startActivityForResult(intent, 10001);
         break;
      case 16:
         if (renderState == null || !renderState.docLoaded)
         {
            Utils.showWaitPageLoad(this);
            break;
         }
         Utils.showPropertiesDlg(this, renderState, renderState.tempFile != null ? Uri.fromFile(renderState.tempFile) : getIntent().getData());
         break;
      case 18:
         Utils.showUpdatesDlg(this);
         break;
      case 19:
         Utils.showAboutDlg(this);
         break;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      if (resultCode == RESULT_OK)
      {
         // A successful 10000 result carries a document URI. It is reopened as a VIEW intent
         // through onNewIntent, which closes the current document first.
         if (requestCode == 10000)
         {
            onNewIntent(new Intent(Intent.ACTION_VIEW, data.getData(), this, RenderScreen.class));
         }
         else
         if (requestCode == 10001)
         {
            bookmarkCookie = data.getStringExtra("cookie");
            String key = data.getStringExtra("uri");
            // A "uri" extra takes priority as a named destination. Without it, only a page_num
            // above 0 navigates, so a missing or zero page number does nothing.
            if (key != null)
            {
               renderView.gotoDestination(key);
            }
            else
            {
               int pageNum = data.getIntExtra("page_num", 0);
               if (pageNum > 0)
               {
                  int horzOffset = data.getIntExtra("x_scroll", 0);
                  int vertOffset = data.getIntExtra("y_scroll", 0);
                  renderView.gotoDestination(pageNum, horzOffset, vertOffset);
               }
            }
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // This must run before any ResourceHelper lookup so that the R classes are resolved under
      // this app's package.
      ResourceHelper.initPackageName(this);
      // Window features must be requested before setContentView, or the platform rejects the
      // request.
      requestWindowFeature(Window.FEATURE_PROGRESS);
      if (supportsIndeterminateProgress)
      {
         requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
      }
      setContentView(ResourceHelper.getLayoutId("tfp_render"));
      renderView = findViewById(ResourceHelper.getViewId("tfp_render_view"));
      renderView.setFindbar(findViewById(ResourceHelper.getViewId("tfp_findbar")));
      renderView.setToolbar(findViewById(ResourceHelper.getViewId("tfp_toolbar")));
      // The launch intent goes through the same open path as later intents.
      onNewIntent(getIntent());
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event)
   {
      return super.onKeyUp(keyCode, event);
   }

   @Override
   protected void onNewIntent(Intent intent)
   {
      // The previous document is closed before the new one is resolved.
      renderView.closeDoc(false);
      bookmarkCookie = null;
      // Determine the file name and path name
      Uri uri = null;
      String fileName = null;
      String pathName = null;
      String scheme = intent.getScheme();
      uri = intent.getData();
      fileName = uri.getLastPathSegment();
      File tempFile = null;
      if (scheme.equalsIgnoreCase("content"))
      {
         if (fileName != null && fileName.toLowerCase().startsWith("file://"))
         {
            pathName = fileName.substring(7);
            fileName = pathName.substring(pathName.lastIndexOf('/') + 1);
         }
         else
         {
            // Any other content URI is copied into a temporary file in 16 KB chunks, and the
            // copy's path is used. On IOException the path becomes null, but tempFile stays set if
            // creating the file had already succeeded. Try-with-resources closes both streams
            // either way.
            fileName = NameHelper.getName(this, uri);
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(tempFile = FileOperation.createTempFile(this, lastNameSegment(fileName))))
            {
               byte[] buffer = new byte[16384];
               for (;;)
               {
                  int count = inputStream.read(buffer);
                  if (count == -1)
                  {
                     break;
                  }
                  outputStream.write(buffer, 0, count);
               }
               pathName = tempFile.getAbsolutePath();
            }
            catch (IOException ex)
            {
               pathName = null;
            }
         }
      }
      else
      if (scheme.equalsIgnoreCase("file"))
      {
         pathName = uri.getPath();
      }
      else
      {
         // With an unknown scheme there is no name and no path, so the title falls back to the app
         // name.
         fileName = null;
      }
      // Preprocess
      String docTitle = getResources().getString(ResourceHelper.getStringId("tfp_app_name"));
      if (fileName != null)
      {
         docTitle = fileName;
      }
      setTitle("  " + docTitle);
      renderView.initView(uri, fileName, pathName, tempFile, true, supportsIndeterminateProgress, true, true, true);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // Every selection is reported as consumed, including ids that handleMenu has no case for.
      handleMenu(item.getItemId());
      return true;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu)
   {
      // Opening the menu always ends any text selection in progress.
      renderView.cancelSelectText(true);
      
      // The menu is cleared and rebuilt on each preparation. The single order counter runs across
      // the submenus and top-level items, so items keep the order in which they are added.
      menu.clear();
      int order = 1;
      SubMenu subMenu = menu.addSubMenu(0, 20, order++, ResourceHelper.getStringId("tfp_menu_file"));
      subMenu.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_file"));
      if (renderView.canSave())
      {
         subMenu.add(0, 2, order++, ResourceHelper.getStringId("tfp_menu_save"));
      }
      subMenu.add(0, 3, order++, ResourceHelper.getStringId("tfp_menu_send"));
      subMenu.add(0, 16, order++, ResourceHelper.getStringId("tfp_menu_properties"));
      MenuItem item;
      if (renderView.getFindbar() != null)
      {
         item = menu.add(0, 10, order++, ResourceHelper.getStringId("tfp_menu_find"));
         item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_find"));
      }
      SubMenu zoomSubMenu;
      zoomSubMenu = menu.addSubMenu(0, 25, order++, ResourceHelper.getStringId("tfp_menu_zoom"));
      zoomSubMenu.setIcon(android.R.drawable.ic_menu_zoom);
      zoomSubMenu.add(0, 27, order++, ResourceHelper.getStringId("tfp_menu_zoom_fit"));
      zoomSubMenu.add(0, 28, order++, "25%");
      zoomSubMenu.add(0, 29, order++, "50%");
      zoomSubMenu.add(0, 30, order++, "75%");
      zoomSubMenu.add(0, 31, order++, "100%");
      // The display-mode item appears only when this system property is "enabled".
      // StartTfpActivity sets it so, and the default here is "disabled".
      String s = System.getProperty("com.seltatec.displaymodepolicy", "disabled");
      if (s.equalsIgnoreCase("enabled"))
      {
         item = menu.add(0, 34, order++, ResourceHelper.getStringId("tfp_menu_display_mode"));
         item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_display_mode"));
      }
      // Only the item that switches to the other view is offered. Reading view offers page view,
      // and page view offers reading view.
      if (renderView.isReadingView())
      {
         item = menu.add(0, 5, order++, ResourceHelper.getStringId("tfp_menu_page_view"));
         item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_page_view"));
      }
      else
      {
         item = menu.add(0, 4, order++, ResourceHelper.getStringId("tfp_menu_reading_view"));
         item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_reading_view"));
      }
      // Go-to-page is offered only for documents with more than one page.
      if (renderView.getNumPages() > 1)
      {
         item = menu.add(0, 8, order++, ResourceHelper.getStringId("tfp_menu_go_to_page"));
         item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_go_to_page"));
      }
      item = menu.add(0, 9, order++, ResourceHelper.getStringId("tfp_menu_bookmarks"));
      item.setIcon(ResourceHelper.getDrawableId("tfp_ic_menu_bookmarks"));
      item = menu.add(0, 19, order++, ResourceHelper.getStringId("tfp_menu_about"));
      item.setIcon(android.R.drawable.ic_menu_info_details);
      
      return true;
   }

   @Override
   protected void onStop()
   {
      super.onStop();
   }
   
   /**
    * Opens bookmarks by the same path as the menu item, including the document-loaded check.
    */
   public void showBookmarks()
   {
      handleMenu(9);
   }
}
