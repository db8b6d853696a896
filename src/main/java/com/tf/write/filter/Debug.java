/*
 * Global debug switches, read once from system properties at class load, plus console helpers for
 * assertions and notices. DEBUG and DUMP need both the base debug mode and their own property,
 * while the other flags stand alone.
 */
package com.tf.write.filter;

public class Debug {
    
    public static final boolean DEBUG = 
        com.tf.base.Debug.isDebug() && Boolean.getBoolean("tfo.writefilter.debug");
    
    /**
     * Unlike the other flags, this one is not final, so code can turn dumping on or off at run
     * time.
     */
    public static boolean DUMP = 
        com.tf.base.Debug.isDebug() && Boolean.getBoolean("tfo.writefilter.dump");

    public static final boolean NOPROGID = Boolean.getBoolean("tfo.writefilter.noprogid");
    
    /**
     * Uses an exact string match, so only lower-case true enables it, whereas Boolean.getBoolean
     * above also accepts TRUE or True.
     */
    public static final boolean MEMORY_DUMP = 
            System.getProperty("tfo.writefilter.memorydump", "false").equals("true");

    /**
     * Returns the condition unchanged so it can sit inside an if; on failure it prints a marker
     * but passes false to ASSERT_HERE, so no stack trace appears.
     */
    public static final boolean ASSERT(boolean _if) {
        if (!_if) {
            System.out.println("myassert");
            ASSERT_HERE(false);
        }
        return _if;
    }

    public static final boolean ASSERT(boolean _if, String message) {
        if (!_if) {
            System.out.println("myassert" + "(" + message + ")");
            ASSERT_HERE(false);
        }
        return _if;
    }

    public static final boolean ASSERT(boolean _if, String message, boolean skip) {
        if (!_if) {
            System.out.println("myassert" + "(" + message + ")");
            ASSERT_HERE(skip);
        }
        return _if;
    }
    
    /**
     * Prints nothing of its own and shows a trace only when skip is true.
     */
    public static final boolean ASSERT(boolean _if, boolean skip) {
        if (!_if) {
            ASSERT_HERE(skip);
        }
        return _if;
    }
    
    // prints the current stack trace only when the flag is set
    public static final void ASSERT_HERE(boolean skip) {
        try {
            // Throwing and catching here only serves to build an exception whose stack trace
            // starts at this call.
            throw new Exception();
        } catch (Exception e) {
            if(skip) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * forNotify 
     */
    public static final void NOTIFY(String message) {
        System.err.println(message);
    }
    
    public static final void NOT_YET(String message) {
        System.out.println(">>Not yet : " + message);
    }
    
    /**
     * Writes to standard error, unlike the one-argument form, and NOT_YET("a", "b") prints >>Not
     * yet : ab).
     */
    public static final void NOT_YET(String message, String string) {
        System.err.println(">>Not yet : " + message + "" + string + ")");
    }

    /**
     * forUndefined
     */    
    public static final void UNDEFINED(String message) {
        System.err.println(">>Undefined : " + message);
    }

    public static final void UNSUPPORED(String message) {
        System.out.println(">>Unsupported : " + message);
    }
}
