/*
 * Holds per-device hardware properties, loaded once during class initialization from a classpath
 * resource named after Build.DEVICE. If that resource is missing or fails to parse, the "default"
 * resource is tried, and if that fails too, built-in values are filled in; in both cases the
 * profile is marked fallback. The getters parse the stored strings on each call and fall back to
 * the given default for absent or malformed entries.
 */
package com.tf.thinkdroid.common.system;

import android.os.Build;
import android.util.Log;

import com.seltatec.io.IoUtil;

import java.io.InputStream;
import java.util.Properties;

public final class HardwareProfile {

    /**
     * The first access to this class runs load(), including the resource lookups and the log line.
     */
    private static final Properties PROFILE = load();

    private static void fillDefaultValues(Properties aPROFILE) {
        aPROFILE.put("model.name", "UNKNOWN");
        aPROFILE.put("display.width", "2556");
        aPROFILE.put("display.height", "3830");
        aPROFILE.put("trackball.exists", "true");
        aPROFILE.put("keyboard.exists", "true");
    }

    /**
     * Boolean.parseBoolean turns any string other than a case-insensitive "true" into false, so
     * only a missing or non-string value yields aDefault.
     */
    private static Boolean getBooleanValue(String aKey, Boolean aDefault) {
        Object aValue = PROFILE.get(aKey);
        Boolean aBoolVal = aDefault;

        if (aValue instanceof String) {
            aBoolVal = Boolean.parseBoolean((String) aValue);
        }

        return aBoolVal;
    }

    public static int getDisplayHeight() {
        return getIntValue("display.height", 0).intValue();
    }

    public static int getDisplayWidth() {
        return getIntValue("display.width", 0).intValue();
    }

    private static String getHardwareId() {
        return Build.DEVICE;
    }

    /**
     * returns the asset path of hardware profile.
     */
    private static String getHardwareProfileName(String aHardwareId) {
        StringBuilder aPath = new StringBuilder();
        // Device id "x" gives /res/properties/profile_x.properties; the leading slash makes
        // getResourceAsStream resolve from the classpath root, not from this class's package.
        aPath.append("/res/properties/profile_").append(aHardwareId).append(".properties");
        aPath.trimToSize();

        return aPath.toString();
    }

    /**
     * Text such as "12px" keeps the default, so getDisplayWidth returns 0 for a missing or
     * malformed entry.
     */
    private static Integer getIntValue(String aKey, Integer aDefault) {
        Object aValue = PROFILE.get(aKey);
        Integer anIntVal = aDefault;

        if (aValue instanceof String) {
            try {
                anIntVal = Integer.parseInt((String) aValue);
            } catch (NumberFormatException e) {
                // keeps the default value
            }
        }

        return anIntVal;
    }

    public static boolean isFallback() {
        return getBooleanValue("fallback", false).booleanValue();
    }

    private static Properties load() {
        Properties aNewPROFILE = new Properties();

        String aHardwareId = getHardwareId();
        boolean isFallback = false;
        // Fallback is set whenever the device resource fails, even if the "default" resource then
        // loads.
        if (!load(aNewPROFILE, aHardwareId)) {
            isFallback = true;
        }

        if (isFallback) {
            aHardwareId = "default";
            if (!load(aNewPROFILE, aHardwareId)) {
                // The null id only shows up in the log line, which then reads "null (FALLBACK)".
                aHardwareId = null;
                fillDefaultValues(aNewPROFILE);
            }
        }

        // Stored as a string so getBooleanValue's instanceof String check accepts it; this
        // overrides any "fallback" key read from a resource.
        aNewPROFILE.put("fallback", Boolean.toString(isFallback));

        StringBuilder aBuffer = new StringBuilder(64);
        aBuffer.append("HARDWARE_PROFILE_ID: ").append(aHardwareId);
        if (isFallback) {
            aBuffer.append(" (FALLBACK)");
        }

        Log.i(HardwareProfile.class.getSimpleName(), aBuffer.toString());

        return aNewPROFILE;
    }

    private static boolean load(Properties aProfile, String aId) {
        boolean isLoaded = false;
        InputStream aInputStream = null;
        String aPathName = getHardwareProfileName(aId);
        aInputStream = HardwareProfile.class.getResourceAsStream(aPathName);

        if (aInputStream != null) {
            try {
                // On a parse exception the resource counts as not loaded, but entries read before
                // the failure may stay in aProfile.
                aProfile.load(aInputStream);
                isLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtil.close(aInputStream);
            }
        }

        return isLoaded;
    }
}
