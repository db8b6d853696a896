/*
 * Holds a legacy flag with space and indent ints, starting at false and 0. They are written only
 * through the three setters and read only by equals and toString.
 */
package com.tf.write.model.struct;

public class Legacy {

    private boolean legacy = false;

    private int legacySpace = 0;

    private int legacyIndent = 0;

    /**
     * The class must be exactly Legacy, and all three fields must match.
     */
    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            Legacy that = (Legacy) obj;

            if (legacy != that.legacy) {
                b = false;
            } else if (legacySpace != that.legacySpace) {
                b = false;
            } else {
                b = legacyIndent == that.legacyIndent;
            }
        }

        return b;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public void setLegacyIndent(int legacyIndent) {
        this.legacyIndent = legacyIndent;
    }

    public void setLegacySpace(int legacySpace) {
        this.legacySpace = legacySpace;
    }

    public String toString() {
        return "legacy : " + legacy + " , space : " + legacySpace + " , indent" + legacyIndent;
    }

}
