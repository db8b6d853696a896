package com.tf.common.i18n;

/**
 * This class represents a charset that has been identified by a CharsetDetector as
 * a possible encoding for a set of input data, together with a confidence level
 * for that identification.
 * 
 * Instances of this class are created only by CharsetDetectors.
 * 
 */
public final class CharsetMatch implements Comparable {
    public int fConfidence;       // int value indicating the degree the match.
    public CharsetRecognizer fRecognizer; // The charset recognizer responsible for the match.

    CharsetMatch(CharsetDetector det,
            CharsetRecognizer rec,
            int conf) {
        fRecognizer = rec;
        fConfidence = conf;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public final int compareTo(Object o) {
        // Orders by confidence only, so two matches with equal confidence compare as 0 whatever
        // their charsets; a non-CharsetMatch argument throws ClassCastException.
        CharsetMatch other = (CharsetMatch)o;
        
        int compareResult = 0;
        
        if (this.fConfidence > other.fConfidence) {
            compareResult = 1;
        } else if (this.fConfidence < other.fConfidence) {
            compareResult = -1;
        }
        
        return compareResult;
    }
    
    /**
     * getLanguage() returns null unless a recognizer overrides it, and %s then prints "null".
     */
    public final String toString() {
        return String.format("CharsetMatch name : %s, language : %s, confidence : %d",
                fRecognizer.getName(),
                fRecognizer.getLanguage(),
                Integer.valueOf(fConfidence));
    }

}
