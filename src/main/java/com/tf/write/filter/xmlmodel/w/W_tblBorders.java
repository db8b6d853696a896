package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;

import java.io.IOException;

/**
 * The W_tblBorders class is the holder class, which contains table outer borders and inner borders.
 */
public class W_tblBorders extends Borders {

    /**
     * Shared instance with all six sides created by the static block below. Every caller sees the
     * same object.
     */
    public static W_tblBorders DefaultTblBorders = new W_tblBorders();

    static {
        DefaultTblBorders.makeAllBorders();
    }

    /**
     * A null side means no border of that kind. The delete methods only clear these fields.
     */
    protected BorderSide __insideH_bdr = null;

    protected BorderSide __insideV_bdr = null;

    public W_tblBorders() {
        super();
    }

    /**
     * Deletes the inside horizontal border, which was created and set previously.
     */
    public void deleteInsideHBorder() {
        __insideH_bdr = null;
    }

    /**
     * Deletes the inside vertical border, which was created and set previously.
     */
    public void deleteInsideVBorder() {
        __insideV_bdr = null;
    }

    /**
     * Expects null or a W_tblBorders; any other type fails the cast. Inside borders are compared
     * here, the remaining sides by super.equals.
     */
    public boolean equals(Object obj) {
        boolean ret;
        if (obj == null) {
            ret = false;
        } else {
            W_tblBorders borders = (W_tblBorders) obj;
            boolean insideHEq = (__insideH_bdr == null) ? borders.__insideH_bdr == null : __insideH_bdr.equals(borders.__insideH_bdr);
            boolean insideVEq = (__insideV_bdr == null) ? borders.__insideV_bdr == null : __insideV_bdr.equals(borders.__insideV_bdr);
            ret = super.equals(obj) && insideHEq && insideVEq;
        }
        return ret;
    }

    /**
     * Writes this table border information to a file with the XML format.
     * 
     * @param out the output stream that writes this table border
     * @exception IOException if any io related problems occurs
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws IOException {
        // Child order is whatever super writes first, then insideH, then insideV. Absent inside
        // borders are omitted.
        out.writeStartElement("w:tblBorders");
        super.exportXML(doc, out);
        if (getInsideHBorder() != null) {
            getInsideHBorder().exportXML(doc, out);
        }
        if (getInsideVBorder() != null) {
            getInsideVBorder().exportXML(doc, out);
        }
        out.writeEndElement();
    }

    /**
     * Gets the inside horizontal border.
     * 
     * @return the inside horizontal border or null if the border isn't exist
     */
    public BorderSide getInsideHBorder() {
        return __insideH_bdr;
    }

    /**
     * Gets the inside vertical border.
     * 
     * @return the inside vertical border or null if the border isn't exist
     */
    public BorderSide getInsideVBorder() {
        return __insideV_bdr;
    }

    /**
     * Indicates whether this set of borders has no border or not.
     * 
     * @return true if the set of borders has no border. Otherwise false.
     */
    public boolean isEmpty() {
        // Reads the fields directly, so a border deleted after being made counts as absent even
        // though its flag bit stays set.
        return __top_bdr == null && __left_bdr == null && __bottom_bdr == null && __right_bdr == null && __insideH_bdr == null && __insideV_bdr == null;
    }

    /**
     * Creates all possible border types of this set of borders.
     */
    public void makeAllBorders() {
        makeTopBorder();
        makeBottomBorder();
        makeLeftBorder();
        makeRightBorder();
        makeInsideHBorder();
        makeInsideVBorder();
    }

    /**
     * Creates the inside horizontal border. If this border was created before, this method does nothing but return this border.
     * 
     * @return the inside horizontal border
     */
    public BorderSide makeInsideHBorder() {
        // Bit 0x10 marks that insideH was made once. Deleting clears the field but not the bit, so
        // the field is checked too and a new border is made after deleteInsideHBorder.
        if ((__flag & 0x10) == 0 || __insideH_bdr == null) {
            __flag |= 0x10;
            __insideH_bdr = new BorderSide("insideH");
        }
        return __insideH_bdr;
    }

    /**
     * Creates the inside vertical border. If this border was created before, this method does nothing but return this border.
     * 
     * @return the inside vertical border
     */
    public BorderSide makeInsideVBorder() {
        // Bit 0x20 plays the same role for insideV, and a new border is likewise made after
        // deleteInsideVBorder.
        if ((__flag & 0x20) == 0 || __insideV_bdr == null) {
            __flag |= 0x20;
            __insideV_bdr = new BorderSide("insideV");
        }
        return __insideV_bdr;
    }

    /**
     * Deletes every border of this set that equals the corresponding border of the given set.
     * 
     * @param ai_defaultTblBorders the set of borders to compare with
     */
    public void modifyTblPrBordersEx(W_tblBorders ai_defaultTblBorders) {

        if (__top_bdr != null && ai_defaultTblBorders.__top_bdr != null) {
            if (__top_bdr.equals(ai_defaultTblBorders.__top_bdr)) {
                deleteTopBorder();
            }
        }
        if (__left_bdr != null && ai_defaultTblBorders.__left_bdr != null) {
            if (__left_bdr.equals(ai_defaultTblBorders.__left_bdr)) {
                deleteLeftBorder();
            }
        }
        if (__bottom_bdr != null && ai_defaultTblBorders.__bottom_bdr != null) {
            if (__bottom_bdr.equals(ai_defaultTblBorders.__bottom_bdr)) {
                deleteBottomBorder();
            }
        }
        if (__right_bdr != null && ai_defaultTblBorders.__right_bdr != null) {
            if (__right_bdr.equals(ai_defaultTblBorders.__right_bdr)) {
                deleteRightBorder();
            }
        }
        if (__insideH_bdr != null && ai_defaultTblBorders.__insideH_bdr != null) {
            if (__insideH_bdr.equals(ai_defaultTblBorders.__insideH_bdr)) {
                deleteInsideHBorder();
            }
        }
        if (__insideV_bdr != null && ai_defaultTblBorders.__insideV_bdr != null) {
            if (__insideV_bdr.equals(ai_defaultTblBorders.__insideV_bdr)) {
                deleteInsideVBorder();
            }
        }
    }
}
