/*
 * Builds Intents for the app's custom actions and for platform actions (camera, image picking,
 * sending mail), and resolves names and content for URIs, with special handling for gmail-ls
 * attachment URIs. parseGmailUri turns a messages/sender/messageId[/attachments/partId/...] path
 * into a map keyed by the Const.EXTRA names. getGmailQuery builds the message query from that map,
 * and getFilePath takes the attachment name from the joinedAttachmentInfos column. getFileName
 * trims that result to its last segment, and createForMailSender uses it with the activity's
 * DocumentSession to copy a gmail attachment into a local temp file before attaching it.
 */
package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tf.thinkdroid.common.app.TFActivity;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class IntentUtils {

    public static Intent createForAboutScreen(String name, String version) {
    	return createForAboutScreen(name, version, null);
    }
    
    public static Intent createForAboutScreen(String product, String version, String copyright) {
        Intent intent = new Intent("com.tf.intent.action.VIEW_ABOUT");
        intent.putExtra("product", product);
        intent.putExtra("version", version);
        intent.putExtra("copyright", copyright);
        return intent;
    }
    
    public static Intent createForActivationScreen() {
        Intent intent = new Intent("com.tf.intent.action.ACTIVATE");
        return intent;
    }

    public static Intent createForCamera(File imageFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        return intent;
    }
    
    public static Intent createForErrorDialog(String title, String message, Throwable e) {
        Intent intent = new Intent("com.tf.intent.action.ERROR");
        intent.putExtra("title", title);
        // When external storage is mounted and nearly full (isStorageFull means 10 or fewer
        // available blocks), only the title and the storageFull flag are sent; the message and
        // stack trace are left out.
        if (FileUtils.isSdPresent() && FileUtils.isStorageFull()) {
            intent.putExtra("storageFull", true);
        } else {
            intent.putExtra("message", message);
            if (e != null) {
                // The throwable's full stack trace is rendered into a string and carried in the
                // errorLog extra.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                intent.putExtra("errorLog", sw.toString());
            }
        }
        return intent;
    }

    public static Intent createForInsertShape() {
        // The zero width and height are still put as extras.
        return createForInsertShape(0, 0);
    }
    
    public static Intent createForInsertShape(int width, int height) {
        Intent intent = new Intent("com.tf.intent.action.INSERT_SHAPE");
        intent.putExtra("canvas.width", width);
        intent.putExtra("canvas.height", height);
        return intent;
    }

    public static Intent createForMailSender(TFActivity tfActivity, String subject) throws Exception {
        final ContentResolver resolver = tfActivity.getContentResolver();
        Intent intent = tfActivity.getIntent();
        Uri uri = intent.getData();

        final String mime;
        if (isGmailUri(uri)) {
            // gmail attachments are copied into a temporary file of the document session first
            final String name = getFileName(resolver, uri);
            String filename;
            String exts;
            // The name is split at its last dot, so "report.v2.docx" gives base "report.v2" and
            // extension "docx". A dotless name, or one whose only dot is at index 0, keeps the
            // whole name with an empty extension.
            int n = name.lastIndexOf('.');
            if (n > 0) {
                filename = name.substring(0, n);
                exts = name.substring(n + 1);
            } else {
                filename = name;
                exts = "";
            }
            final File tempFile = tfActivity.getDocumentSession().createTempFile(filename, exts);
            
            InputStream is = null;
            OutputStream os = null;
            try {
                is = resolver.openInputStream(uri);
                os = new FileOutputStream(tempFile);
                IoUtil.copy(is, os);
                // The stream extra then points at the local temp copy, and the MIME type comes
                // from the extension of the file the session actually created.
                uri = Uri.fromFile(tempFile);
                mime = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(tempFile));
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } else {
            // For any other URI, the MIME type comes from the extension of the URI string's last
            // path segment.
            mime = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(uri));
        }
        
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType(mime);
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        mailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        
        return mailIntent;
    }

    public static Intent createForPickColor(String title, boolean showNone, boolean showTransparency, boolean showAutomatic) {
        Intent intent = new Intent("com.tf.intent.action.PICK_COLOR");
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("none", showNone);
        intent.putExtra("transparency", showTransparency);
        intent.putExtra("automatic", showAutomatic);
        return intent;
    }

    public static Intent createForPickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }
    
    public static Intent createForPropertiesViewer(Uri uri, String filename) {
        Intent intent = new Intent("com.tf.intent.action.VIEW_PROPERTIES");
        intent.putExtra("filename", filename);
        intent.setData(uri);
        return intent;
    }
    
    public static Intent createForSaveAs(final String path, final String extOrNull) {
        final Intent intent = new Intent("com.tf.intent.action.SAVE_AS");
        // The path is split at its last separator: "/sdcard/a.doc" gives init_dir "/sdcard" and
        // init_name "a.doc". When the separator is at index 0 or absent, the whole path goes into
        // init_name and no init_dir is set.
        if (path != null && path.length() > 0) {
            final int n = path.lastIndexOf(File.separatorChar);
            if (n > 0) {
                final String dir = path.substring(0, n);
                intent.putExtra("init_dir", dir);
                intent.putExtra("init_name", path.substring(n + 1));
            } else {
                intent.putExtra("init_name", path);
            }
        }
        // The extension extra is put even when it is null; dir_tag is always "local".
        intent.putExtra("extension", extOrNull);
        intent.putExtra("dir_tag", "local");
        return intent;
    }
    
    /**
     * Constructs an Intent for speech-service request.
     * 
     * @param text
     * @return Intent
     */
    public static Intent createForSpeech(final String text) {
        return createForSpeech(null, text);
    }
    
    /**
     * Constructs an Intent for speech-service request.
     * 
     * @param locale
     * @param text
     * @return Intent
     */
    public static Intent createForSpeech(final Locale locale, final String text) {
        final Intent intent = new Intent("com.tf.intent.action.START_TTS");
        // Country and language extras are added only when a locale is given.
        if (locale != null) {
            intent.putExtra("country", locale.getCountry());
            intent.putExtra("language", locale.getLanguage());
        }
        intent.putExtra("text", text);
        return intent;
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads this app's own package info; any failure is rethrown unchecked.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName; 
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns file-name from the given Uri.
     * @param resolver
     * @param uri
     * @return the file-name.
     */
    public static String getFileName(ContentResolver resolver, Uri uri) {
        final String path = getFilePath(resolver, uri);
        // For "docs/a.pdf" the result is "a.pdf". A path without a separator is returned
        // unchanged, and null passes through.
        if (path != null && path.lastIndexOf(File.separator) >= 0)
            return path.substring(path.lastIndexOf(File.separator) + File.separator.length());
        else
            return path;
    }
    
    /**
     * Returns file-path from the given Uri.
     * @param resolver
     * @param uri
     * @return the file-path.
     */
    public static String getFilePath(ContentResolver resolver, Uri uri) {
        String path = null;
        // For gmail URIs the result is the attachment's name field, not a file-system path. For
        // "file" URIs (matched case-sensitively) it is the URI path, and every other URI gives
        // null.
        if (isGmailUri(uri)) {
            final String query = getGmailQuery(uri);
            if (query != null) {
                final Cursor cursor = resolver.query(Uri.parse(query), GMAIL_QUERY_PROJECTION, null, null, null);
                try {
                if (cursor != null && cursor.moveToNext()) {
                    final String extras = cursor.getString(0);
                    final HashMap<String,String> params = parseGmailUri(uri);
                    // A URI without an attachments/partId segment yields null.
                    if (params.containsKey(Const.EXTRA.GMAIL_PART_ID)) {
                        final String part = params.get(Const.EXTRA.GMAIL_PART_ID);
                        for (StringTokenizer st = new StringTokenizer(extras, "\n"); st.hasMoreTokens(); ) {
                            final String token = st.nextToken();
                            // The trailing pipe keeps part "1" from matching "10|...".
                            // StringTokenizer skips empty fields, so for "1||x" the second token,
                            // and therefore the result, is "x".
                            if (token.startsWith(part + "|")) {
                                final StringTokenizer st1 = new StringTokenizer(token, "|");
                                if (st1.countTokens() >= 2) {
                                    st1.nextToken();
                                    path = st1.nextToken();
                                    break;
                                }
                            }
                        }
                    }
                }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else if (uri != null && uri.getScheme().equals("file")) {
            path = uri.getPath();
        }
        return path;
    }
    
    /**
     * Returns a gmail query for the gmail URI
     * @param uri the gmail uri.
     * @return the query.
     */
    public static String getGmailQuery(Uri uri) {
        final HashMap<String, String> params = parseGmailUri(uri);
        String query = null;
        if (params != null) {
            query = new StringBuffer()
                .append("content://gmail-ls/messages")
                .append("/" + params.get(Const.EXTRA.GMAIL_SENDER))
                .append("/" + params.get(Const.EXTRA.GMAIL_MESSAGE_ID)).toString();
        }
        return query;
    }
    
    /**
     * Returns a {@link RoBinary} for the specified {@link Uri}.
     * 
     * @param resolver The source {@link ContentResolver}.
     * @param uri      The local file or InputStream uri.
     * @param session  The {@link DocumentSession} into which non-file content is copied.
     *                 
     * @return         The {@link RoBinary} for the content.
     */
    public static RoBinary getRoBinary(ContentResolver resolver, Uri uri, DocumentSession session) {
        RoBinary roBinary;
        // Only "file" URIs wrap the file directly; every other scheme is read through the
        // resolver. The stream is closed even if copying fails, and an IOException is rethrown as
        // a RuntimeException.
        if (uri.getScheme().equals("file")) {
            String path = uri.getPath();
            roBinary = RoBinary.createFileRoBinary(new File(path));
        } else {
            try {
                InputStream is = resolver.openInputStream(uri);
                try {
                    roBinary = RoBinary.copyFrom(is, session, null);
                } finally {
                    is.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return roBinary;
    }

    /**
     * returns true if the uri denotes a gmail-attachment
     * @param uri the checked uri
     * @return true if the uri denotes a gmail-attachment; false otherwise
     */
    public static boolean isGmailUri(Uri uri) {
        // Null-safe check that requires the "content" scheme and the gmail-ls host.
        return uri != null && uri.getScheme() != null && uri.getScheme().equals("content") && "gmail-ls".equals(uri.getHost()); 
    }
    
    /**
     * returns true if the uri denotes a local file
     * @param uri checked uri
     * @return true if the uri denotes a local file; false otherwise
     */
    public static boolean isLocalFileUri(Uri uri) {
        // A URI with no scheme at all also counts as a local file.
        return uri != null && (uri.getScheme() == null || uri.getScheme().equals("file")); 
    }
    
    /**
     * Parse a gmail URI into its components as per the information in the uri.
     *
     * @param uri gmail uri.
     * @return a hashmap of the uri's components, or <code>null</code> if the uri
     * is not a gmail uri of the form messages/sender/messageId[/attachments/...].
     */
    public static HashMap<String,String> parseGmailUri(Uri uri) {
        HashMap<String,String> prefs = null;
        if (isGmailUri(uri)) {
            prefs = new HashMap<String,String>();
            final List<String> segments = uri.getPathSegments();
            // Optional entries are added only in order: rendition requires a part id, and saveToSd
            // requires a rendition. For messages/acct/42/attachments/0.1 the map holds sender
            // "acct", message id "42" and part id "0.1".
            if (segments.size() >= 3 && segments.get(0).equals("messages")) {
                prefs.put(Const.EXTRA.GMAIL_SENDER, segments.get(1));
                prefs.put(Const.EXTRA.GMAIL_MESSAGE_ID, segments.get(2));
                if (segments.size() >= 5 && segments.get(3).equals("attachments")) {
                    prefs.put(Const.EXTRA.GMAIL_PART_ID, segments.get(4));
                    if (segments.size() >= 6) {
                        prefs.put(Const.EXTRA.GMAIL_RENDITION, segments.get(5));
                        if (segments.size() >= 7) {
                            prefs.put(Const.EXTRA.GMAIL_SAVE_TO_SD, segments.get(6));
                        }
                    }
                }
            } else {
                prefs = null;
            }
        }
        return prefs;
    }

    /**
     * Constants for Gmail.
     */
    /* package-level */ static interface Const {
        /**
         * These keys are used in the map that parseGmailUri returns and getFilePath reads.
         */
        static interface EXTRA {
            static final String GMAIL_MESSAGE_ID = "gmail.intent.message.id";
            static final String GMAIL_PART_ID = "gmail.intent.part.id";
            static final String GMAIL_RENDITION = "gmail.intent.rendition";
            static final String GMAIL_SAVE_TO_SD = "gmail.intent.saveToSd";
            static final String GMAIL_SENDER = "gmail.intent.sender";
        }
    }

    /**
     * getFilePath reads this single column as newline-separated lines of pipe-separated fields,
     * the first being the part id and the second the name.
     */
    private static final String[] GMAIL_QUERY_PROJECTION = new String[] { "joinedAttachmentInfos" };
}
