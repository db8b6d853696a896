package org.apache.harmony.misc;

/**
 * This class is used in hashCode generation algorithms. 
 */
public final class HashCode {

    /**
     * Current hash code state. 
     */
    private int hashCode;

    /**
     * Constructs the HashCode instance with a hash code state of one.
     */
    public HashCode() {
        // Starting at one means leading zeros still count: appending 0 gives 31, not 0.
        hashCode = 1;
    }
    
    /**
     * Adds the <code>floatValue</code> to the current hash code state. 
     */
    public final HashCode append(float floatValue) {
        this.hashCode = combine(hashCode, floatValue);
        // Returns this so appends can be chained.
        return this;
    }

    /**
     * Adds <code>intValue</code> to the current hash code state. 
     */
    public final HashCode append(int intValue) {
        this.hashCode = combine(hashCode, intValue);
        return this;
    }

    /**
     * Returns resulted hash code.  
     */
    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    /**
     * Computes new hash code by add <code>intValue</code> to the current hash code 
     * <code>hashCode</code>. 
     * Returns resulted hash code. 
     */
    public static int combine(int hashCode, int intValue) {
        // Overflow wraps silently, which hashing tolerates; e.g. combine(1, 5) = 36.
        return 31*hashCode + intValue;
    }
    /**
     * Computes new hash code by add <code>floatValue</code> to the current hash code 
     * <code>hashCode</code>. 
     * Returns resulted hash code. 
     */
    public static  int combine(int hashCode, float floatValue) {
        // floatToIntBits maps every NaN to one pattern but keeps 0.0f and -0.0f distinct.
        return combine(hashCode, Float.floatToIntBits(floatValue));
    }
}
