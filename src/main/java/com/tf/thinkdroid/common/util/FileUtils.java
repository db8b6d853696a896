package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.tf.thinkdroid.common.app.TFActivity;
import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

/**
 * Static helpers for files and paths. The external-storage directory is looked up once and cached
 * with a trailing '/'.
 */
public class FileUtils {
	/**
	 * Filled by getExtDir on first use and always ends with '/' after that.
	 */
	private static String extStorageDir = null;

    @Deprecated
	public static void setOpenUri4Cache(ContentResolver resolver, Uri srcUri) {
	}

    /** copy src->dest. If src is a directory, each of its entries is copied as a file into dest. */
    public static void copy(final File src, final File dest) throws IOException {
        // Only the direct entries of src are copied, each through copyFile; nested directories are
        // not recursed into.
        if (src.isDirectory()) {
            if (!dest.exists()) {
                dest.mkdir();
            }
            final String[] list = src.list();
            for (int i = 0; i < list.length; ++i) {
                copyFile(new File(src, list[i]), new File(dest, list[i]));
            }
        } else {
            copyFile(src, dest);
        }
    }

    public static void copyFile(final File src, final File dest) throws IOException {
        final InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            IoUtil.copy(in, out);
            out.close();
        } finally {
            IoUtil.close(out);
            IoUtil.close(in);
        }
    }

    /**
     * Copies the activity's current document, read from its intent data through the document
     * session, to a backup path derived from dstPath.
     */
    public static void createBackup(TFActivity tfActivity, String dstPath) throws Exception {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = IntentUtils.getRoBinary(tfActivity.getContentResolver(), tfActivity.getIntent().getData(),
                    tfActivity.getDocumentSession()).createInputStream();

            // Inserts ".bak" before the last dot: "/sdcard/a.doc" becomes "/sdcard/a.bak.doc";
            // with no dot, "/sdcard/a" becomes "/sdcard/a.bak".
            int dotIndex = dstPath.lastIndexOf(".");
            String outPath;
            if (dotIndex >= 0)
                outPath = dstPath.substring(0, dotIndex) + ".bak" + dstPath.substring(dotIndex);
            else
                outPath = dstPath + ".bak";

            out = new FileOutputStream(outPath);
            IoUtil.copy(in, out);
        } finally {
            // Both streams go through close here even when opening or copying throws, so either
            // one may still be null.
            IoUtil.close(in);
            IoUtil.close(out);
        }
    }

	/**
	 * Ensures that the directory exists, creating missing parent directories.
	 * 
	 * @param path
	 * @return false if a directory could not be created
	 */
	public static boolean ensureDirectory(String path) {
		
		File file = new File(path);
		if (file.exists() == false) {
			// Rebuilds the path from the root one component at a time and creates each missing
			// level. Because a leading '/' is prepended, "a/b" is handled as "/a" and then "/a/b".
			// Empty components from "//" are skipped.
			StringTokenizer tokens = new StringTokenizer(path, "/");
			String dirPath = ""; 
			while (tokens.hasMoreTokens()) {
				dirPath += "/" + tokens.nextToken();
				file = new File(dirPath);
				if (file.exists() == false) {
					if (file.mkdir() == false) {
						return false;
					}						
				}
			}
		}

		// Also true when the path already exists, even as a regular file.
		return true;
	}
	
	/**
	 * Find and return a File instance for the "first available" file defined by
	 * the "fileName" argument.  Appends "-1", "-2", etc. on the portion of the
	 * name before its first dot.
	 * <p>
	 * For example, if these files already exist:
	 * <dl><dt><samp>report.pdf</samp></dt>
	 *     <dt><samp>report-1.pdf</samp></dt>
	 *     <dt><samp>report-2.pdf</samp></dt></dl>
	 * The code...
	 * <blockquote><code>
	 *     File avail = FileUtils.getAlternativeFile(dir, "report.pdf");
	 *     System.out.println(avail.getName());
	 * </code></blockquote>
	 * produces...
	 * <blockquote><samp>report-3.pdf</samp></blockquote>
	 * <p>
	 * @param dir
	 * @param fileName the possibly unavailable filename that will be
	 * used as the basis for the alternative name.
	 * @return a {@link File} instance for the alternative name that
	 * was available, or <code>null</code> if <code>dir</code> could not be created.
	 * @throws NullPointerException if <code>dir</code> is <code>null</code>.
	 * @throws IllegalArgumentException if <code>dir</code> is not a directory.
	 */
	public static File getAlternativeFile(File dir, String fileName) {
		if (dir == null)
			throw new NullPointerException();
		// A missing dir is created together with its parents; if that fails, null is returned
		// before the directory check.
		if (dir.exists() == false && dir.mkdirs() == false)
			return null;
		if (dir.isDirectory() == false)
			throw new IllegalArgumentException("invalid directory: " + dir);
		File rval = new File(dir, fileName);
		if (rval.exists() == false)
			return rval;
		// We need to try for a different filename.
		String preDot;
		String extension;
		// Splits at the first dot, not the last: "a.tar.gz" gives "a-1.tar.gz". With no dot, or a
		// dot only at index 0, the counter goes at the end: ".profile" gives ".profile-1".
		int dotIndex = fileName.indexOf('.');
		if (dotIndex > 0) {
			preDot = fileName.substring(0, dotIndex);
			extension = fileName.substring(dotIndex);
		}
		else {
			preDot = fileName;
			extension = "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(preDot).append('-');
		// Length of "name-". Each attempt truncates back to it and appends only the new counter
		// and extension.
		int baseLength = sb.length();
		int i = 1;
		// Keeps counting until a free name is found; there is no upper bound.
		do {
			sb.setLength(baseLength);
			sb.append(i++).append(extension);
			rval = new File(dir, sb.toString());
			if (rval.exists() == false)
				return rval;
		} while (true);
	}

    /**
     * Result is "<cache root>/<scheme>/..." and always ends with '/'. Gmail attachments add
     * host/messages/account/messageId/partId; other URIs append their scheme-specific part
     * unchanged.
     */
    public static String getCacheBaseDirFor(ContentResolver resolver, Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCacheRootDir()).append('/');
        sb.append(uri.getScheme()).append('/');
        if (GmailAttachment.isGmailUri(uri)) {
            // getMessageId runs the attachment's lazy provider query and yields -1 when that query
            // found nothing.
            GmailAttachment attachment = GmailAttachment.create(resolver, uri);
            sb.append(uri.getHost()).append('/');

            sb.append("messages").append('/');
            sb.append(attachment.getAccount()).append('/');
            sb.append(attachment.getMessageId()).append('/');
            sb.append(attachment.getPartId()).append('/');
        }
        else {
            sb.append(uri.getSchemeSpecificPart()).append('/');
        }
        final String dir = sb.toString();
        // Throws IllegalArgumentException when the canonical form, after resolving ".." and links,
        // lies outside the cache root.
        checkInsideCacheRoot(dir);
        return dir;
    }

    private static void checkInsideCacheRoot(String dir) {
        try {
            final String root = new File(getCacheRootDir()).getCanonicalPath();
            final String path = new File(dir).getCanonicalPath();
            // Appending the separator makes a sibling such as ".seltatec2" fail the prefix test,
            // and it also rejects the root itself.
            if (!path.startsWith(root + File.separator)) {
                throw new IllegalArgumentException("invalid cache directory: " + dir);
            }
        } catch (IOException e) {
            // A canonicalization failure is reported as the same exception type, so callers handle
            // only one kind of exception.
            throw new IllegalArgumentException("invalid cache directory: " + dir, e);
        }
    }

    public static String getCacheRootDir() {
		// No separator is added because getExtDir already ends with '/'.
		return getExtDir() + ".seltatec";
	}

    public static String getExtDir() {
        // Computed only once, so a later change in the storage location is not seen.
        if (extStorageDir == null) {
            extStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            extStorageDir = extStorageDir.endsWith("/") ? extStorageDir : extStorageDir + "/";
        }
        return extStorageDir;
    }

    public static String getExtension(Uri uri) {
        return uri == null ? null : getExtension(uri.toString());
    }

	public static String getExtension(File srcFile) {
		return srcFile == null ? null : getExtension(srcFile.getName());
	}

	/**
	 * Returns the text after the last '.' in the last '/' component, or "" when the dot is missing
	 * or at index 0. For example, "x/a.b.doc" gives "doc", ".profile" gives "", and "dir.x/readme"
	 * gives "".
	 */
	public static String getExtension(String path) {
        String filename = getFileNameFromPath(path);
		if (filename == null) {
            return null;
        }
        int idx = filename.lastIndexOf('.');
		return (idx > 0) ? filename.substring(idx + 1) : "";
	}

    /*
     * get file name for complete path
     */
    public static String getFileNameFromPath(String path) {

        if (path == null) {
            return null;
        }

        // Without a '/', the index is -1 and the whole string is returned; a trailing '/' gives
        // "".
        int idx = path.lastIndexOf('/');
        return path.substring(idx + 1);
    }

    /**
     * Size in bytes: the file length for file: URIs, or for content: URIs the number of bytes read
     * to end of stream. The result is 0 for a missing file, any other scheme, or a read failure.
     */
    public static long getSize(ContentResolver resolver, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();

            final File file = new File(path);
            if (file.exists()) {
                return file.length();
            }
        } else if (scheme.equalsIgnoreCase("content")) {
            InputStream in = null;
            try {
                in = resolver.openInputStream(uri);
                long size = 0;
                byte[] buf = new byte[4096];
                int len = 0;
                // Reads the whole stream just to count it, so the cost grows with the content
                // size.
                while ((len = in.read(buf)) >= 0) {
                    size += len;
                }
                return size;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtil.close(in);
            }
        }

        return 0;
    }

    /**
     * True only when the first byte of this node is the character '1'. Any I/O error, including a
     * missing node, gives false.
     */
    public static boolean isDsPowerSave() {

        FileInputStream fis = null;
        try {
            final File enableFile = new File("/sys/class/aclset/switch_aclset/aclset_file_cmd");

            fis = new FileInputStream(enableFile);
            if (fis.read() == '1') {
                return true;
            } else {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(fis);
        }

        return false;
    }

    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isStorageFull() {
        // Full means 10 or fewer available blocks, whatever the block size is.
        return new StatFs(getExtDir()).getAvailableBlocks() <= 10;
    }

    public static void move(File src, File dest) throws IOException {
        // Tries a rename first. If that fails, for example across file systems, it copies and then
        // removes src through IoUtil.rmdirs.
        if (src.renameTo(dest) == false) {
            copy(src, dest);
            IoUtil.rmdirs(src);
        }
    }

    /**
     * Keeps the parent directory and replaces only the extension of the name; a null file is
     * returned as is.
     */
    public static File replaceExtension(final File filepath, final String extOrNull) {
        if (filepath == null)
            return filepath;
        final File dir = filepath.getParentFile();
        final String filename = replaceExtensionOnFilename(filepath.getName(), extOrNull);
        if (filename == null)
            return null;
        else
            return new File(dir, filename);
    }

    public static String replaceExtension(final String path, final String extOrNull) {
        if (path == null)
            return null;
        // With no '/', n is -1, so the whole string is the filename and the prefix is "".
        final int n = path.lastIndexOf('/');
        final String filename = replaceExtensionOnFilename(path.substring(n + 1), extOrNull);
        return path.substring(0, n + 1) + filename;
    }

	/**
	 * Return a new String to which the extension denoted by the given
	 * <code>extOrNull</code> parameter is concatenated to the base name of
	 * the given <code>filename</code> parameter.  The given
	 * <code>filename</code> is a plain filename--it is not necessarily
	 * associated with any path.
	 * <p>
	 * The last occurrence of a dot (.) from the rightmost end of the given
	 * <code>filename</code> is found and the preceding part is treated as
	 * the base name of the given <code>filename</code>.  The base name of
	 * <code>filename</code> with the extension specified in the
	 * <code>extOrNull</code> parameter concatenated to it is returned
	 * in the returned <code>String</code>.
	 *
	 * @param filename the name of the file whose extension must be replaced.
	 * @param extOrNull the new extension to give the given file or
	 * <code>null</code> if the extension must be removed.
	 * @return a new filename with the different extension.
	 */
	private static String replaceExtensionOnFilename(final String filename, final String extOrNull) {
		// A dot at index 0 does not start an extension: (".profile", "txt") gives ".profile.txt",
		// and ("a.tar.gz", null) gives "a.tar".
		final int i = filename.lastIndexOf('.');
		final String midfix = i > 0 ? filename.substring(0, i) : filename;
		final StringBuilder filenameBuilder = new StringBuilder(midfix);
		if (extOrNull != null)
			filenameBuilder.append('.').append(extOrNull);
		return filenameBuilder.toString();
    }

    public static void setDsPowerSave(boolean enable) {

        FileOutputStream fos = null;
        try {
            final File enableFile = new File("/sys/class/aclset/switch_aclset/aclset_file_cmd");

            // Writes all 100 bytes: the first is '1' or '0' and the rest are zero. I/O errors are
            // printed and otherwise ignored.
            final byte[] data = new byte[100];
            fos = new FileOutputStream(enableFile);
            data[0] = (byte) (enable ? '1' : '0');
            fos.write(data);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(fos);
        }
    }
}
