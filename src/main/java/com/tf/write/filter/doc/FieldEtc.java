/*
 * Holds the state of one open field on the FieldInfo stack: the FLD that opened it, a W_fldChar
 * created for it, whether its separator has been passed, and an optional object ID.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.xmlmodel.w.W_fldChar;

public class FieldEtc {

    private W_fldChar _fldChar = null;
    private FLD _pFLD = null;
    private boolean _fPassedSeparate = false;

    private String _objectID = null;

    /**
     * Every instance starts with its own new W_fldChar and with the separator flag false.
     */
    public FieldEtc(FLD fld) {
        setFLD(fld);
        setW_fldChar(new W_fldChar());
    }

    public FLD getFLD() {
        return _pFLD;
    }

    public String getObjectID() {
        return _objectID;
    }

    public W_fldChar getW_fldChar() {
        return _fldChar;
    }

    public boolean is_fPassedSeparate() {
        return _fPassedSeparate;
    }

    public void setFLD(FLD fld) {
        this._pFLD = fld;
    }

    public void setObjectID(String objectID) {
        this._objectID = objectID;
    }

    public void setW_fldChar(W_fldChar _fldChar) {
        this._fldChar = _fldChar;
    }

    public void set_fPassedSeparate(boolean passedSeparate) {
        _fPassedSeparate = passedSeparate;
    }

}
