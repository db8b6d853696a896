package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import java.util.StringTokenizer;

/**
 * This class is for the utility for TF File Manager.
 *
 */
public final class ManagerUtils {

    /**
     * Any one of these characters anywhere makes a name invalid. For example, "a:b" is rejected.
     */
    private static final char[] ILLEGAL_CHARACTERS = { '/', '\\', ':', '*', '?', '"', '<', '>', '|' };

    /** separate line for the hidden_rules.txt. */
    private static final String NEW_LINE = "\n";

    /** Package names whose installation is required for each license; empty means always valid. */
    private static final String CALC_PACKAGE = "";
    private static final String WRITE_PACKAGE = "";
    private static final String SHOW_PACKAGE = "";
    private static final String SUITE_PACKAGE = "";

    private static DateFormat dateFormat = null;
    private static DateFormat timeFormat = null;

    private static ArrayList<String> hiddenRules = null;
    private static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * Check whether the text is a valid file name.
     *
     * @param text
     *            String
     * @return boolean is valid
     */
    public static boolean isValidFileName(String text) {
        boolean isValid = true;

        // Null and empty names are invalid.
        if (text == null || text.equals("")) {
            isValid = false;
        } else {
            for (char ch : ILLEGAL_CHARACTERS) {
                if (text.indexOf(ch) >= 0) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Check calc license.
     *
     * @return boolean is valid
     */
    public static boolean isValidCalcLicense() {
        // An empty package name means no installed package is required. Otherwise the license is
        // valid only if that package's data directory exists.
        if (CALC_PACKAGE.equalsIgnoreCase("")) {
            return true;
        } else {
            return existPackageDirectory(CALC_PACKAGE);
        }
    }

    /**
     * Check write license.
     *
     * @return boolean is valid
     */
    public static boolean isValidWriteLicense() {
        if (WRITE_PACKAGE.equalsIgnoreCase("")) {
            return true;
        } else {
            return existPackageDirectory(WRITE_PACKAGE);
        }
    }

    /**
     * Check show license.
     *
     * @return boolean is valid
     */
    public static boolean isValidShowLicense() {
        if (SHOW_PACKAGE.equalsIgnoreCase("")) {
            return true;
        } else {
            return existPackageDirectory(SHOW_PACKAGE);
        }
    }

    /**
     * Check suite license.
     *
     * @return boolean is valid
     */
    public static boolean isValidSuiteLicense() {
        if (SUITE_PACKAGE.equalsIgnoreCase("")) {
            return true;
        } else {
            return existPackageDirectory(SUITE_PACKAGE);
        }
    }

    /**
     * The child path is resolved under the data directory. For example, a data directory of /data
     * gives /data/data/<packageName>.
     */
    private static boolean existPackageDirectory(String packageName) {
        /* if this package is installed, this directory always exists. */
        File file = new File(Environment.getDataDirectory(), "/data/" + packageName);

        return file.exists();
    }

    /**
     * Check memory card is present.
     *
     * @return boolean is present
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Check memory card is present and is readonly.
     *
     * @return boolean is present readonly
     */
    public static boolean isReadOnlySdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * acquire wakelock.
     *
     * @param wakeLock
     *            PowerManager.WakeLock */
    public static void acquireWakeLock(PowerManager.WakeLock wakeLock) {
        Log.i("com.tf.thinkdroid", "acquire wakelock");
        // Wake locks are reference-counted by default. The isHeld checks keep a second acquire
        // from adding a count and skip release when the lock is not held, since releasing an
        // unheld lock throws.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * release wakelock.
     *
     * @param wakeLock
     *            PowerManager.WakeLock */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        Log.i("com.tf.thinkdroid", "release wakelock");
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * create wakelock.
     *
     * @param context
     *            Context
     * @param wakeLockTag
     *            String
     * @return PowerManager.WakeLock  */
    public static PowerManager.WakeLock createWakeLock(Context context, String wakeLockTag) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock;

        // A partial wake lock keeps the CPU running while the screen may turn off.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

        return wakeLock;
    }

    /**
     * format DateAndTime
     *
     * @param context
     *            Context
     * @param date
     *            Date
     */
    public static String formatDateAndTime(Context context, Date date) {
        // Both formats are cached on first use and are read again only through initDateTimeFormat.
        if (dateFormat == null || timeFormat == null) {
            dateFormat = android.text.format.DateFormat.getDateFormat(context);
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }

        // Date and time are joined by a single space.
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    /**
     * init DateTimeFormat
     *
     * @param context
     *            Context
     */
    public static void initDateTimeFormat(Context context) {
        // Overwrites the cached formats so later calls follow the context's current settings.
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    /**
     * Create Intent
     * @param key
     * @param value
     *
     */
    public static Intent createIntentForDiectoryChooser(String key, String value) {
        Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        intent.putExtra("dir_tag", key);
        intent.putExtra("title", value);

        return intent;
    }

    /**
     * init hiddenRules list. This is loaded from the hidden_rules.txt in asset.
     *
     * @param context
     *            Context
     */
    public static void initHiddenFileRules(Context context) {
        // Rules are gathered in a local list and published only after the whole asset has been
        // read. If an IOException occurs, the previous rules, or none, stay in effect.
        ArrayList<String> hiddenRules = new ArrayList<String>();

        InputStream in = null;
        try {
            AssetManager am = context.getAssets();
            in = am.open("hidden_rules.txt");
            StringBuffer buffer = new StringBuffer();
            int character;
            while ((character = in.read()) != -1) {
                buffer.append((char) character);
            }
            String data = buffer.toString(); // this is total data of hidden_rules.txt
            data = data.replaceAll("@@EXTERNAL_STORAGE@@", EXTERNAL_STORAGE_PATH);
            // StringTokenizer skips empty lines. A carriage return before a newline would stay at
            // the end of that rule.
            StringTokenizer st = new StringTokenizer(data, NEW_LINE);
            while (st.hasMoreTokens()) { // list up the data of hidden_rules.txt
                String s = st.nextToken();
                hiddenRules.add(s);
            }
            ManagerUtils.hiddenRules = hiddenRules;
        } catch (IOException er) {
            // Reading the rules failed.
        } finally {
            IoUtil.close(in);
        }
    }

    /**
     * check has hidden attribute path it.
     *
     * @param path String
     */
    public static boolean isHiddenFile(String path) {
        // No path is hidden until initHiddenFileRules has succeeded once.
        if (ManagerUtils.hiddenRules != null) {
            for (String s : ManagerUtils.hiddenRules) {
                // This is a plain prefix test, so the rule "/sdcard/a" also hides "/sdcard/abc".
                if (path.startsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
