/*
 * Static helpers for the file manager: MIME-type tests, MediaStore lookups that turn a file path
 * into a content URI, and file-name validation. They also cover DRM detection in a directory,
 * date-time formatting, path building for online files, unique directory creation, and hidden-file
 * rules read from an asset. Date formats and hidden rules are static state shared by all callers.
 * formatDateAndTime fills the formats on first use, while isHiddenFile matches nothing until
 * initHiddenFileRules has loaded the rules.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.seltatec.io.IoUtil;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.file.IFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

public class FileUtil {

  private static ArrayList<String> hiddenRules = null;
  private static String EXTERNAL_STORAGE_PATH;
  private static DateFormat dateFormat;
  private static DateFormat timeFormat;

  static {
    // Resolved once at class load; initHiddenFileRules puts it in place of the placeholder in the
    // rules asset.
    EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
  }

  /**
   * Characters that make isValidFileName reject a name.
   */
  private static final char[] ILLEGAL_CHARACTERS = { '/', '\\', ':', '*', '?', '"', '<',
    '>', '|' };

  /**
   * MIME types counted as audio in addition to those that start with audio/.
   */
  private static final String[] EXTRA_AUDIO_MIMETYPE = {
    "application/ogg", "application/vnd.ms-wpl"
  };

  /**
   * Returns a value indicating whether given directory contains DRM files.
   * 
   * @param dir
   *          the dir
   * @return a value indicating whether given directory contains DRM files.
   */
  public static boolean containsDrmFile(File dir) {

    // listFiles returns null when dir cannot be listed, which counts as no DRM files. Only the
    // extensions of direct children are checked.
    File files[] = dir.listFiles();
    if (files == null) {
      return false;
    }

    for (int i = 0; i < files.length; i++) {
      String ext = FileUtils.getExtension(files[i].getName());
      if (ProductUtils.isDrmExtension(ext)) {
        return true;
      }
    }

    return false;
  }
  
  /**
   * The formats come from the first context passed and are then reused, so a later locale or
   * 12/24-hour change needs another initDateTimeFormat call.
   */
  public static String formatDateAndTime(Context context, Date date) {
    if(dateFormat==null||timeFormat==null) {
      initDateTimeFormat(context);
    }
    return dateFormat.format(date) + " " + timeFormat.format(date);
    
  }

  /**
   * Queries the given MediaStore table for a row whose data column equals path, then appends that
   * row's id to contentUri. It returns null if the query throws, yields no cursor or finds no row.
   * After a successful query the cursor is closed on every path.
   */
  private static Uri getContentUri(Context context, Uri contentUri, String path) {
    String[] proj = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
    };

    Cursor cursor;

    try {
      cursor = context.getContentResolver().query(contentUri, proj,
          MediaStore.Images.Media.DATA + "=?", new String[] { path }, null);
      if (cursor == null) {
        return null;
      }
    } catch (SQLException e) {
      e.printStackTrace();
      return null;
    }

    try {
      cursor.moveToFirst();

      int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

      // The count check runs before getLong, so an empty cursor never has a column read.
      return (cursor.getCount() == 0) ? null : Uri.withAppendedPath(contentUri, String
          .valueOf(cursor.getLong(idx)));
    } finally {
      cursor.close();
    }
  }
  
  /**
   * works on only Online
   * 
   * @param file
   * @return path for directory
   */
  public static String getDirectoryPathOnOnline(IFile file) {
    String dirPath = null;
    // A file without a parent returns its own name, unchanged and without a leading slash.
    if (file.getParentIFile() == null) {
      return file.getName();
    }
    // Collects names child first up to the topmost parent, then joins every name but the topmost
    // one. For example, c under b under top a gives [c, b, a]; the loop builds "c/" then "b/c/",
    // and the result is "/b/c".
    ArrayList<String> temp = new ArrayList<String>();
    String dirName = null;
    IFile directory = file;
    while (true) {
      if (directory == null) {
        break;
      }
      dirName = directory.getName();
      temp.add(dirName);
      directory = directory.getParentIFile();
    }
    dirPath = "";
    for (int i = 0; i < temp.size() - 1; i++) {
      dirName = temp.get(i);
      dirPath = dirName + "/" + dirPath;
    }
    dirPath = "/" + dirPath;
    if (dirPath.endsWith("/")) {
      dirPath = dirPath.substring(0, dirPath.length() - 1);
    }
    return dirPath;
  }

  public static Uri getMediaContentUri(Context context, String path) {
    String mimeType = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(path));
    return getMediaContentUri(context, path, mimeType);
  }

  /**
   * 
   * @param context
   * @param path
   * @return content URI for stock application(gallery). if the path is not an
   *         audio, image, or video, return null
   */
  public static Uri getMediaContentUri(Context context, String path, String mimeType) {
    Uri uri = null;
    // Non-media types, including null, give null. Images use the images table; everything else is
    // looked up as audio first and, if no row is found, as video.
    if (isMediaContent(mimeType)) {
      if (isImageContent(mimeType)) {
        uri = getContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      } else {
        uri = getContentUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
        if (uri == null) {
          uri = getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
        }
      }
    }
    return uri;
  }

  public static void initDateTimeFormat(Context context) {
    dateFormat = android.text.format.DateFormat.getDateFormat(context);
    timeFormat = android.text.format.DateFormat.getTimeFormat(context);
  }
  
  // loads the path prefixes of hidden files from the assets
  public static void initHiddenFileRules(Context context) {
    String buff;
    StringBuffer result = new StringBuffer("");
    InputStream in = null;
    ArrayList<String> hiddenRules = new ArrayList<String>();

    // Reads the asset byte by byte and appends each byte as one char.
    try {
      in = context.getAssets().open("hidden_rules.txt");
      while (true) {
        int readed = in.read();
        if (readed == -1) {
          break;
        }
        result.append((char) readed);
      }
    } catch (IOException e) {
      // A missing or unreadable asset leaves the previously loaded rules, or none, in place.
      return;
    } finally {
      IoUtil.close(in);
    }

    // A rule line may contain this placeholder, which becomes the external storage path.
    buff = result.toString().replaceAll("@@EXTERNAL_STORAGE@@", EXTERNAL_STORAGE_PATH);

    // Splits on newlines; StringTokenizer returns no empty tokens, so blank lines add no rule.
    StringTokenizer st = new StringTokenizer(buff, "\n");
    while (st.hasMoreTokens()) {
      hiddenRules.add(st.nextToken());
    }

    // The shared list is replaced only after it is fully built, so isHiddenFile never sees a
    // partial list.
    FileUtil.hiddenRules = hiddenRules;
  }

  public static boolean isAudioContent(String mimeType) {

    boolean ret = false;
    if (mimeType == null || mimeType.equalsIgnoreCase("")) {
      return ret;
    }

    // The audio/ prefix test is case-sensitive, while the extra types match ignoring case.
    if (mimeType.startsWith("audio/")) {
      ret = true;
    } else {
      for (int i = 0; i < EXTRA_AUDIO_MIMETYPE.length; i++) {
        if (mimeType.equalsIgnoreCase(EXTRA_AUDIO_MIMETYPE[i])) {
          return true;
        }
      }
    }
    return ret;
  }

  /**
   * determine a param is whether hidden file in android file system
   * 
   * @param path
   *          it is real android local file system path
   */
  public static boolean isHiddenFile(String path) {

    if (hiddenRules != null) {

      for (String rule : hiddenRules) {
        // Plain string prefix match, so rule /a/b hides /a/b/c and also /a/bc.
        if (path.startsWith(rule)) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean isImageContent(String mimeType) {

    // return true if mime type is image
    if (mimeType == null || mimeType.equalsIgnoreCase(""))
      return false;
    return mimeType.startsWith("image/");
  }

  public static boolean isMediaContent(String mimeType) {

    // return true if mime type is image, audio, video
    if (mimeType == null || mimeType.equalsIgnoreCase(""))
      return false;
    return isImageContent(mimeType) || isAudioContent(mimeType)
        || isVideoContent(mimeType);
  }

  /**
   * For example, "a:b" fails because of the colon, while "a b" passes.
   */
  public static boolean isValidFileName(String name) {

    // file name should be not empty
    if (name == null || name.equals("")) {
      return false;
    }

    // file name should not have following characters
    // / \ : * ? " < > |
    for (char c : ILLEGAL_CHARACTERS) {
      if (name.indexOf(c) > -1) {
        return false;
      }
    }
    return true;
  }

  public static boolean isVideoContent(String mimeType) {

    // return true if mime type is video
    if (mimeType == null || mimeType.equalsIgnoreCase(""))
      return false;
    return mimeType.startsWith("video/");
  }

  public static File makeDestDir(String destDirPath) {
    File dir = new File(destDirPath);
    int num = 1;
    // Appends -1, -2 and so on to the original path until a free name is found; if x and x-1
    // exist, x-2 is created. Each suffix is added to the base path rather than to the previous
    // attempt.
    while (dir.exists()) {
      String modifiedPath = destDirPath + "-" + num++;
      dir = new File(modifiedPath);
    }
    dir.mkdir();
    return dir;
  }

}
