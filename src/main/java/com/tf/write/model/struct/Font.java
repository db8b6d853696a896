/*
 * Describes a font by its name, alternate name, charset, family name, pitch, a true-type flag, and
 * Panose1 and Sig data. The no-argument constructor passes nulls, charset -1 and pitch 2 to the
 * full constructor, which are the same values the field initializers give. equals compares the
 * names, charset, pitch and notTrueType, but not panose or sig. toString lists only the fields
 * that differ from their unset markers.
 */
package com.tf.write.model.struct;

public class Font {

    private Panose1 panose = null;

    /**
     * Starts at 2. toString treats -1, not 2, as unset, so a default pitch is still printed.
     */
    private int pitch = 2;

    private String name = null;

    /** 대체 폰트 이름 */
    private String altName = null;

    /** 폰트가 지원하는 문자 집합 */
    private int charset = -1;

    /** 패밀리 이름 */
    private String familyName = null;

    /** true truetype형 글꼴을 사용하지 않는다. */
    private Boolean notTrueType = null;

    private Sig sig = null;

    public Font() {
        this(null, null, -1, null, null, 2, null);
    }

    /**
     * notTrueType is not a parameter here, so it stays null.
     */
    public Font(String name, String altName, int charset, String familyName, Panose1 panose, int pitch, Sig sig) {
        this.name = name;
        this.altName = altName;
        this.charset = charset;
        this.familyName = familyName;
        this.panose = panose;
        this.pitch = pitch;
        this.sig = sig;
    }

    public boolean equals(Object obj) {
        boolean b = false;

        if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            Font that = (Font) obj;

            if (!equalsOrBothNull(getName(), that.getName())) {
                b = false;
            } else if (!equalsOrBothNull(getAltName(), that.getAltName())) {
                b = false;
            } else if (getCharset() != that.getCharset()) {
                b = false;
            } else if (!equalsOrBothNull(getFamilyName(), that.getFamilyName())) {
                b = false;
            } else if (getPitch() != that.getPitch()) {
                b = false;
            } else {
                // This is a reference comparison on Boolean. Values from setNotTrueType are the
                // shared Boolean constants, so equal flags match, and null matches only null.
                b = getNotTrueType() == that.getNotTrueType();
            }
        }
        return b;
    }

    /**
     * Null-aware string match: two nulls are equal, but a null and a non-null are not.
     */
    private static boolean equalsOrBothNull(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getAltName() {
        return altName;
    }

    public int getCharset() {
        return charset;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getName() {
        return name;
    }

    public Boolean getNotTrueType() {
        return notTrueType;
    }

    public int getPitch() {
        return pitch;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setCharset(int charset) {
        this.charset = charset;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotTrueType(boolean notTrueType) {
        this.notTrueType = Boolean.valueOf(notTrueType);
    }

    public void setPanose(Panose1 panose) {
        this.panose = panose;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setSig(Sig sig) {
        this.sig = sig;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (name != null) {
            sb.append(" name : " + name + "|");
        }
        if (altName != null) {
            sb.append(" altName : " + altName + "|");
        }
        if (charset != -1) {
            sb.append(" charset :" + charset + "|");
        }
        if (familyName != null) {
            sb.append(" familyName : " + familyName + "|");
        }
        if (panose != null) {
            sb.append(" panose : " + panose.toString() + "|");
        }
        if (pitch != -1) {
            sb.append(" pitch : " + pitch + "|");
        }
        if (notTrueType != null) {
            sb.append(" notTrueType : " + notTrueType + "|");
        }
        if (sig != null) {
            sb.append(" " + sig.toString());
        }

        return sb.toString();
    }
}
