/*
 * Debug logging entry points that all end in the four-argument overload, whose body is empty, so
 * every call discards its message.
 */
package com.tf.thinkdroid.common.imageutil.mf;

public class DEBUG {
    public static void DEBUG(int level, final String module, final String fmt, final Object ... params) {
        // debug output is disabled
    }

    public static void DEBUG(final String module, final String fmt) {
        DEBUG(module, fmt + "%c", '\n'); //$NON-NLS-1$
    }

    public static void DEBUG(final String module, final String fmt, final Object ... params) {
        DEBUG(3, module, fmt, params);
    }
}
