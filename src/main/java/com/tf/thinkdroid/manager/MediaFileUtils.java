/*
 * Keeps the Android media store in step with files on storage. Static helpers classify a file's
 * MIME type, looked up from its extension, as image, audio, video or videocallimages media. They
 * find the file's media-store row by matching the DATA column exactly, and delete that row or
 * point it at a new path after a file is removed or renamed. New files go through a
 * MediaScannerConnection instead: updateNewMediaFile builds an instance holding the target, and
 * once the scanner connects the instance walks that file or directory and requests a scan of each
 * media file.
 */
package com.tf.thinkdroid.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaFileUtils implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * Content URI searched only for MIME types that start with videocallimages/.
     */
    private static final Uri VIDEOCALLIMAGES_EXTERNAL_CONTENT_URI = Uri.parse("content://media/external/videocallimages/media");//ContentURI of the videocallimages

    /**
     * MIME types counted as audio even though they lack the audio/ prefix; isAudioContent compares
     * them ignoring case.
     */
    private static final String[] EXTRA_AUDIO_MIMETYPE = {
            "application/ogg", "application/vnd.ms-wpl"
    };

    private Context context;

    private MediaScannerConnection mediaScannerConnection;
    /**
     * File or directory walked when the scanner connects; updateNewMediaFile sets it right after
     * construction.
     */
    private File file;
    /**
     * Set only after onMediaScannerConnected has issued its scan requests; onScanCompleted
     * disconnects only while it is true.
     */
    private boolean finished;

    /**
     * Binds the scanner connection to the application context and asks it to connect at once;
     * onMediaScannerConnected runs once it is bound.
     */
    private MediaFileUtils(Context context) {
        this.context = context;
        mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
        mediaScannerConnection.connect();
    }

    /**
     * Depth-first, in listFiles order, gathers every non-directory descendant whose extension maps
     * to a media MIME type. A directory whose listFiles returns null contributes nothing.
     */
    private static ArrayList<File> collectMediaFiles(Context context, File file) {
        ArrayList<File> fileList = new ArrayList<File>();
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            File childFile = children[i];
            if (childFile.isDirectory()) {
                fileList.addAll(collectMediaFiles(context, childFile));
            } else if(isMediaContent(getOriginalMimeType(childFile))) {
                fileList.add(childFile);
            }
        }
        return fileList;
    }

    public static void deleteMediaFile(Context context, File file) {
        // A directory yields a null MIME type, which the overload treats as nothing to delete.
        deleteMediaFile(context, file.getPath(), getOriginalMimeType(file));
    }

    public static void deleteMediaFile(Context context, String filePath, String mimeType) {
        if (mimeType == null) {
            return;
        }

        // Null when the type is not media or no row holds this exact path; nothing is deleted
        // then.
        Uri contentUri = getMediaContentUri(context, filePath, mimeType);
        if (contentUri != null) {
            Log.i(context.getPackageName(),"MediaFile delete : " + contentUri);
            // Resolver errors are printed and swallowed, so the method returns normally whether or
            // not the row was removed.
            try {
                context.getContentResolver().delete(contentUri, null, null);
                context.getContentResolver().notifyChange(contentUri, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the given table for a row whose DATA equals filePath and returns the table URI with
     * that row's _ID appended; for example, id 42 in the images table gives .../images/media/42.
     * The Audio column constants serve for every table because _ID and DATA are shared media
     * columns. Returns null on a null cursor, a query exception or no match. With several matches
     * only the first row is used.
     */
    private static Uri getContentUri(Context context, Uri uri, String filePath) {
        Cursor cursor;
        String[] projection = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA };
        String selection = MediaStore.Audio.Media.DATA + "=?";
        String[] selectionArgs = { filePath };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The empty cursor must be closed here because the finally below covers only the read
        // path.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        try {
            cursor.moveToFirst();
            return Uri.withAppendedPath(uri, String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Picks the table to search. The mp4, 3gp and 3gpp extensions can hold either audio or video,
     * so they try the audio table first and fall back to video whatever the MIME type says. Other
     * files are routed by MIME type in the order image, audio (including the extra audio types),
     * video, then videocallimages. Non-media types return null without any query.
     */
    public static Uri getMediaContentUri(Context context, String filePath, String mimeType) {
        if (!isMediaContent(mimeType)) {
            return null;
        }
        // The comparisons below ignore case, so CLIP.MP4 also takes the audio-then-video branch.
        String ext = FileUtils.getExtension(filePath);
        boolean isVideoMimeType = false;
        if (ext.equalsIgnoreCase("mp4")) {
            isVideoMimeType = true;
        } else if (ext.equalsIgnoreCase("3gp")) {
            isVideoMimeType = true;
        } else if (ext.equalsIgnoreCase("3gpp")) {
            isVideoMimeType = true;
        }
        if (isVideoMimeType) {
            Uri contentUri = getContentUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filePath);
            if (contentUri == null) {
                contentUri = getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath);
            }
            Log.i(context.getPackageName(), "MediaFile content uri : " + contentUri);
            return contentUri;
        } else {
            Uri contentUri = null;
            if (isImageContent(mimeType)) {
                contentUri = getContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePath);
            } else if (isAudioContent(mimeType)) {
                contentUri = getContentUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filePath);
            } else if (isVideoContent(mimeType)) {
                contentUri = getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath);
            } else if (isVideoCaptureImageContent(mimeType)) {
                contentUri = getContentUri(context, VIDEOCALLIMAGES_EXTERNAL_CONTENT_URI, filePath);
            }
            Log.i(context.getPackageName(), "MediaFile content uri : " + contentUri);
            return contentUri;
        }
    }

    public static String getOriginalMimeType(File file) {
        if (file.isDirectory()) {
            return null;
        }
        return MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file.getName()).toLowerCase(Locale.US));
    }

    /**
     * True for a case-sensitive audio/ prefix or a case-insensitive match in EXTRA_AUDIO_MIMETYPE;
     * null or empty gives false.
     */
    private static boolean isAudioContent(String mimeType) {
        if(mimeType == null || mimeType.equalsIgnoreCase("")) {
            return false;
        }

        boolean isAudioContent = mimeType.startsWith("audio/");
        if(!isAudioContent){
            for (int i = 0; i < EXTRA_AUDIO_MIMETYPE.length; ++i) {
                if (mimeType.equalsIgnoreCase(EXTRA_AUDIO_MIMETYPE[i])) {
                    isAudioContent = true;
                    break;
                }
            }
        }
        return isAudioContent;
    }

    private static boolean isImageContent(String mimeType) {
        if(mimeType == null || mimeType.equalsIgnoreCase("")) {
            return false;
        }

        return mimeType.startsWith("image/");
    }

    /**
     * Null-safe union of the four media classifications; a file counts as media if any one of them
     * matches.
     */
    private static boolean isMediaContent(String mimeType) {
        if(mimeType == null || mimeType.equalsIgnoreCase("")) {
            return false;
        }
        return isImageContent(mimeType) || isAudioContent(mimeType) || isVideoContent(mimeType) || isVideoCaptureImageContent(mimeType);
    }

    private static boolean isVideoCaptureImageContent(String mimeType) {
        if(mimeType == null || mimeType.equalsIgnoreCase("")) {
            return false;
        }
        return mimeType.startsWith("videocallimages/");
    }

    private static boolean isVideoContent(String mimeType) {
        if(mimeType == null || mimeType.equalsIgnoreCase("")) {
            return false;
        }
        return mimeType.startsWith("video/");
    }

    /**
     * The scanner calls this once it is bound. It issues scan requests for the stored file and
     * only then marks the walk finished.
     */
    @Override
    public final void onMediaScannerConnected() {
        scanFiles(file);
        finished = true;
    }

    /**
     * Completions that arrive while finished is still false leave the connection open; the first
     * one after it is set disconnects.
     */
    @Override
    public final void onScanCompleted(String filePath, Uri uri) {
        if (finished && mediaScannerConnection != null && mediaScannerConnection.isConnected()) {
            mediaScannerConnection.disconnect();
        }
    }

    /**
     * Passes a null MIME type so the scanner decides the type itself. The request is dropped if
     * the connection is not currently connected.
     */
    private void scanFile(File file) {
        Log.i(context.getPackageName(), "MediaFile scanFile : " + file.getPath());
        if (mediaScannerConnection != null && mediaScannerConnection.isConnected()) {
            mediaScannerConnection.scanFile(file.getPath(), null);
        }
    }

    /**
     * A file passed in directly is scanned whatever its type, while files inside a directory are
     * scanned only when they are media. Subdirectories are walked recursively.
     */
    private void scanFiles(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            for (int i = 0; fileList != null && i < fileList.length; ++i) {
                File childFile = fileList[i];
                if (childFile != null) {
                    if (childFile.isDirectory()) {
                        scanFiles(childFile);
                    } else {
                        if(isMediaContent(getOriginalMimeType(childFile))) {
                            scanFile(childFile);
                        }
                    }
                }
            }
        } else {
            scanFile(file);
        }
    }

    /**
     * Points the row at the new path and derives the display name (full file name) and the title
     * (name up to the last dot); for example, /sdcard/a/song.v2.mp3 gives the title song.v2.
     * DATE_ADDED is reset to the current time in seconds. Errors are printed and swallowed, and
     * the update is logged either way.
     */
    private static void updateFilePath(Context context, Uri uri, String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, filePath);
        File file = new File(filePath);
        String displayName = file.getName();
        String title = file.getName();
        if (title.lastIndexOf(".") >= 0) {
            title = title.substring(0, title.lastIndexOf("."));
        }
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            context.getContentResolver().update(uri, values, null, null);
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(context.getPackageName(),"MediaFile update : " + uri);
    }

    /**
     * Repoints media rows after a move from filePath to modifiedFilePath, which must already exist
     * on disk. For a directory, each media file under the new location is mapped back to its old
     * path to find its row, and the row is then updated with the new path. For a single file, the
     * old path and the supplied MIME type locate the row.
     */
    public static void updateMediaFilePath(Context context,String filePath, String modifiedFilePath, String originalMimeType) {
        new ArrayList<File>();
        File srcFile = new File(modifiedFilePath);
        if (srcFile.isDirectory()) {
            for (File childFile : collectMediaFiles(context, srcFile)) {
                String fullPath = childFile.getPath();
                String mimeType = getOriginalMimeType(childFile);
                // map the new path back to the path the media store still holds
                Uri uri = getMediaContentUri(context, fullPath.replaceFirst(Pattern.quote(modifiedFilePath), Matcher.quoteReplacement(filePath)), mimeType);
                if (uri != null) {
                    updateFilePath(context, uri, fullPath);
                }
            }
        } else {
            Uri uri = getMediaContentUri(context, filePath, originalMimeType);
            if (uri != null) {
                updateFilePath(context, uri, modifiedFilePath);
            }
        }
    }

    /**
     * A directory has no MIME type, so passing one starts nothing. For a media file, a scanner
     * instance is created and given the file for onMediaScannerConnected to walk.
     */
    public static void updateNewMediaFile(Context context, File file) {
        if (isMediaContent(getOriginalMimeType(file))) {
            MediaFileUtils mediaFileScanner = new MediaFileUtils(context);
            mediaFileScanner.file = file;
            mediaFileScanner.mediaScannerConnection.connect();
        }
    }
}
