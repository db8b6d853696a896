/*
 * Collects the text body properties read during DrawingML import into a
 * DrawingMLCTTextBodyProperties model created in the constructor. Setters for attributes with
 * simple-type or Boolean values pass the argument through getImplObject() to that model unchanged,
 * with no checks. Setters for nested elements (3D text, autofit, extension list, preset warp and
 * scene) store nothing on the model. Each of them instead hands the child import holder to the
 * object linker, with this holder as the target and a null name, and the linker decides how the
 * child's content is joined.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextColumnCount;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextHorzOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVertOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVerticalType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;

public class DrawingMLImportCTTextBodyProperties extends DrawingMLImportThemeObject<DrawingMLCTTextBodyProperties> implements IDrawingMLImportCTTextBodyProperties {

    /**
     * Each holder creates its own model instance after the superclass constructor returns, and
     * every attribute setter below writes to that same instance.
     */
    public DrawingMLImportCTTextBodyProperties(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextBodyProperties();
    }


	@Override
	public void setAnchor(DrawingMLSTTextAnchoringType anchor) {
		getImplObject().setAnchor(anchor);
	}

	@Override
	public void setAnchorCtr(Boolean anchorCtr) {
		getImplObject().setAnchorCtr(anchorCtr);
	}

	/**
	 * The four inset setters for bottom, left, right and top are independent: each stores its own
	 * value and none derives one from another.
	 */
	@Override
	public void setBIns(DrawingMLSTCoordinate32 bIns) {
		getImplObject().setBIns(bIns);
	}

	@Override
	public void setCompatLnSpc(Boolean compatLnSpc) {
		getImplObject().setCompatLnSpc(compatLnSpc);
	}

	/**
	 * Unlike the attribute setters, nothing reaches the model here; the merge call is the only
	 * effect in this class, so a repeated call with another holder behaves however the linker
	 * treats repeated merges.
	 */
	@Override
	public void setEGText3D(IDrawingMLImportEGText3D eGText3D) {
		getObjectLinker().mergeProperties(this, eGText3D, null);
	}

	@Override
	public void setEGTextAutofit(IDrawingMLImportEGTextAutofit eGTextAutofit) {
		getObjectLinker().mergeProperties(this, eGTextAutofit, null);
	}

	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
		getObjectLinker().mergeProperties(this, extLst, null);
	}

	@Override
	public void setForceAA(Boolean forceAA) {
		getImplObject().setForceAA(forceAA);
	}

	@Override
	public void setFromWordArt(Boolean fromWordArt) {
		getImplObject().setFromWordArt(fromWordArt);
	}

	@Override
	public void setHorzOverflow(DrawingMLSTTextHorzOverflowType horzOverflow) {
		getImplObject().setHorzOverflow(horzOverflow);
	}

	@Override
	public void setLIns(DrawingMLSTCoordinate32 lIns) {
		getImplObject().setLIns(lIns);
	}

	@Override
	public void setNumCol(DrawingMLSTTextColumnCount numCol) {
		getImplObject().setNumCol(numCol);
	}

	/**
	 * The preset warp arrives as a child holder, not an attribute value, so it goes through the
	 * linker like the other nested elements rather than onto the model directly.
	 */
	@Override
	public void setPrstTxWarp(IDrawingMLImportCTPresetTextShape prstTxWarp) {
		getObjectLinker().mergeProperties(this, prstTxWarp, null);
	}

	@Override
	public void setRIns(DrawingMLSTCoordinate32 rIns) {
		getImplObject().setRIns(rIns);
	}

	/**
	 * The angle is stored as the simple-type object given; this class does no conversion to
	 * degrees or other units.
	 */
	@Override
	public void setRot(DrawingMLSTAngle rot) {
		getImplObject().setRot(rot);
	}

	@Override
	public void setRtlCol(Boolean rtlCol) {
		getImplObject().setRtlCol(rtlCol);
	}

	@Override
	public void setScene3d(IDrawingMLImportCTScene3D scene3d) {
		getObjectLinker().mergeProperties(this, scene3d, null);
	}

	@Override
	public void setSpcCol(DrawingMLSTPositiveCoordinate32 spcCol) {
		getImplObject().setSpcCol(spcCol);
	}

	@Override
	public void setSpcFirstLastPara(Boolean spcFirstLastPara) {
		getImplObject().setSpcFirstLastPara(spcFirstLastPara);
	}

	@Override
	public void setTIns(DrawingMLSTCoordinate32 tIns) {
		getImplObject().setTIns(tIns);
	}

	@Override
	public void setUpright(Boolean upright) {
		getImplObject().setUpright(upright);
	}

	@Override
	public void setVert(DrawingMLSTTextVerticalType vert) {
		getImplObject().setVert(vert);
	}

	@Override
	public void setVertOverflow(DrawingMLSTTextVertOverflowType vertOverflow) {
		getImplObject().setVertOverflow(vertOverflow);
	}

	@Override
	public void setWrap(DrawingMLSTTextWrappingType wrap) {
		getImplObject().setWrap(wrap);
	}

}
