/*
 * Turns DrawingML elements from a SAX parse into properties of one spreadsheet drawing shape. The
 * outer handler's start picks a tag handler for each element and pushes it on workingHandlers. An
 * element with an empty stack gets a handler from a name table, with the nested result handler as
 * its parent. An element nested inside another gets its handler from the enclosing handler. When
 * elements end, the result handler copies what their tag handlers built onto the shape, group
 * coordinate stack and connector rules held by the preceding importer, which both classes reach
 * through the owner reference. setPrecedingImporter must be called before parsing, because start
 * reads that importer for noFill and xfrm, and most element ends read its shape or sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.awt.Insets;
import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.Rule;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeUtil;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDashStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextRun;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTBlipTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTEffectListTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGradientFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGroupTransform2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTLinePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNoFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNonVisualConnectorPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPictureLockingTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPoint2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPositiveSize2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTRelativeRectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTScene3DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTShape3DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTShapePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTSolidColorFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTStretchInfoPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTStyleMatrixReferenceTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextBodyTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextListStyleTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTransform2DTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;
import com.tf.drawing.openxml.vml.im.CSS2UnitValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Calc-specific import handler that keeps the factories, the scheme color getter and the importer
 * that the nested result handler reads back through its owner reference.
 */
public class CalcDrawingMLImportHandler extends DrawingMLImportHandler {
	/**
	 * Builds the model objects for most tag handlers and, in the result handler, the shape
	 * properties that wrap a line element.
	 */
	IDrawingMLImportObjectFactory objectFactory = null;
	/**
	 * Element-holder factory with its own linker, used only for the txBody and cNvCxnSpPr
	 * handlers, whose objects the result handler later unwraps with getImplObject.
	 */
	IDrawingMLImportObjectFactory holderFactory = null;
	/**
	 * Resolves theme and scheme colors for every DrawingMLThemeUtil.convertEGColorChoice call in
	 * the result handler.
	 */
	IDrawingMLSchemeColorGetter schemeColorGetter = null;
	/**
	 * Result handler set as parent of each top-level tag handler; it is built once in the
	 * constructor and shared by all elements of the parse.
	 */
	private DrawingMLTagHandler parentHandler = null;
	/**
	 * Kept only so it can be passed to the graphic handler.
	 */
	private DrawingMLTagHandler anyTagHandler = null;
	/**
	 * Source of the target shape, group shape, sheet, coordinate stacks and id maps; it stays null
	 * until setPrecedingImporter is called.
	 */
	private DrawingMLGeneralDrawingImporter precedingImporter = null;

	/**
	 * Hands the object factory and any-tag handler to the base class and keeps its own references
	 * for use by the result handler. The result handler is created with this instance, so it sees
	 * whatever importer is set later.
	 */
	public CalcDrawingMLImportHandler(IDrawingMLImportObjectFactory objectFactory,
			DrawingMLTagHandler anyTagHandler, IDrawingMLSchemeColorGetter schemeColorGetter) {
		super(objectFactory, anyTagHandler);
		
		this.objectFactory = objectFactory;
		this.anyTagHandler = anyTagHandler;
		

		this.holderFactory = new DrawingMLImportElementHolderObjectFactory(new DrawingMLImportElementHolderObjectLinker());

		this.parentHandler = new CalcDrawingMLResultHandler(this);
		this.schemeColorGetter = schemeColorGetter;
	}

	/**
	 * Must be called before the first start call. start and the result handler dereference this
	 * importer without a null check.
	 */
	public void setPrecedingImporter(DrawingMLGeneralDrawingImporter importer) {
		this.precedingImporter = importer;
	}
	
	/**
	 * Chooses, starts and pushes the handler for an opening element. Names that match no table
	 * entry, and nested elements the enclosing handler does not know, get a general handler, so
	 * every element produces exactly one push.
	 */
	@Override
	public void start(String uri, String localName, Attributes atts) throws SAXException {
		DrawingMLTagHandler handler = null;
		
		// An empty stack means this element is top level. Only these handlers are given the result
		// handler as parent.
		if (workingHandlers.size() == 0) {
			// Splitting on the first character keeps each comparison chain short. Names below 'm'
			// (uppercase letters and 'a' to 'l') use this table; 'm' and above use the other.
			if(localName.charAt(0) < 'm') {
				if(localName.compareTo("blip") == 0) handler = new DrawingMLCTBlipTagHandler(objectFactory);
				else if(localName.compareTo("cNvCxnSpPr") == 0) handler = new DrawingMLCTNonVisualConnectorPropertiesTagHandler(holderFactory);
				else if(localName.compareTo("effectLst") == 0) handler = new DrawingMLCTEffectListTagHandler(objectFactory);
				else if(localName.compareTo("ext") == 0) handler = new DrawingMLCTPositiveSize2DTagHandler(objectFactory);
				else if(localName.compareTo("fontRef") == 0) handler = new DrawingMLCTFontReferenceTagHandler(objectFactory);
				else if(localName.compareTo("gradFill") == 0) handler = new DrawingMLCTGradientFillPropertiesTagHandler(objectFactory);
				else if(localName.compareTo("graphic") == 0) handler = new DrawingMLCTGraphicalObjectTagHandler(objectFactory, anyTagHandler);
				else if(localName.compareTo("lstStyle") == 0) handler = new DrawingMLCTTextListStyleTagHandler(objectFactory);
				else if(localName.compareTo("ln") == 0) handler = new DrawingMLCTLinePropertiesTagHandler(objectFactory);
				else if(localName.compareTo("lnRef") == 0 ||
						localName.compareTo("fillRef") == 0 ||
						localName.compareTo("effectRef") == 0) handler = new DrawingMLCTStyleMatrixReferenceTagHandler(objectFactory);
			} else {
				// noFill acts as soon as it opens: the shape gets a fresh unfilled FillFormat,
				// replacing any fill it had before. The tag handler is still created so the
				// element is pushed.
				if(localName.compareTo("noFill") == 0){
					handler = new DrawingMLCTNoFillPropertiesTagHandler(objectFactory);
					FillFormat fillFormat = new FillFormat();
					fillFormat.setFilled(false);
					this.precedingImporter.getShape().setFillFormat(fillFormat);
				}
				else if(localName.compareTo("off") == 0) handler = new DrawingMLCTPoint2DTagHandler(objectFactory);
				else if(localName.compareTo("picLocks") == 0) handler = new DrawingMLCTPictureLockingTagHandler(objectFactory);
				else if(localName.compareTo("scene3d") == 0) handler = new DrawingMLCTScene3DTagHandler(objectFactory);
				else if(localName.compareTo("solidFill") == 0) handler = new DrawingMLCTSolidColorFillPropertiesTagHandler(objectFactory);
				else if(localName.compareTo("sp3d") == 0) handler = new DrawingMLCTShape3DTagHandler(objectFactory);
				else if(localName.compareTo("spPr") == 0) handler = new DrawingMLCTShapePropertiesTagHandler(objectFactory);
				else if(localName.compareTo("srcRect") == 0) handler = new DrawingMLCTRelativeRectTagHandler(objectFactory);
				else if(localName.compareTo("stretch") == 0) handler = new DrawingMLCTStretchInfoPropertiesTagHandler(objectFactory);
				else if(localName.compareTo("txBody") == 0) handler = new DrawingMLCTTextBodyTagHandler(holderFactory);
				else if(localName.compareTo("xfrm") == 0) {
					// The importer's recorded parent name decides the transform kind. Under
					// grpSpPr, the group variant also carries child offset and extent, which
					// processXfrm reads.
					if (this.precedingImporter.getParent().equals("grpSpPr")) {
						handler = new DrawingMLCTGroupTransform2DTagHandler(objectFactory);
					} else {
						handler = new DrawingMLCTTransform2DTagHandler(objectFactory);	
					}
				}
			}
			
			// An unknown top-level name still needs a handler that can be started, given a parent
			// and pushed.
			if(handler == null) {
				handler = new DrawingMLCTTagGeneralHandler(objectFactory);
			}
		
			// Ties this top-level handler to the shared result handler.
			handler.setParent(parentHandler);
		} else {
			// A nested element is resolved by the handler currently on top of the stack, which
			// knows its own allowed children.
			handler = workingHandlers.lastElement().getHandler(localName);
			
			if(handler == null) {
				handler = new DrawingMLCTTagGeneralHandler(objectFactory);
			}
		}
		
		// The handler is started before it is pushed, so during its own start the top of the stack
		// is still the enclosing handler.
		handler.start(localName, atts);
		
		workingHandlers.push(handler);
	}
	
	/**
	 * Receives element-end notifications and writes their results onto the importer's current
	 * shape. It reads the importer, object factory and scheme color getter only through the owner,
	 * so it stays in step with later setPrecedingImporter calls.
	 */
	public static class CalcDrawingMLResultHandler extends DrawingMLResultHandler {

		/**
		 * Outer handler whose importer, factories and color getter this result handler uses.
		 */
		private CalcDrawingMLImportHandler owner = null;
		
		/**
		 * Passes the owner to the base result handler as well as keeping it for the Calc-specific
		 * reads below.
		 */
		public CalcDrawingMLResultHandler(CalcDrawingMLImportHandler owner) {
			super(owner);
			this.owner = owner;
		}
		
		// wordart
		private DrawingMLCTRegularTextRun findWordArtTextRun(DrawingMLCTTextBody txBody) {
			// Scans paragraphs in order and runs within each paragraph in order, and returns the
			// first regular run that has text and run properties with effect properties. Fields
			// and line breaks are skipped. With no such run, null is returned, and processTxBody
			// then treats the body as a plain text box.
			Iterator<DrawingMLCTTextParagraph> txParas = txBody.getPs();
			
			DrawingMLCTTextParagraph txPara;
			Iterator<DrawingMLEGTextRun> egTxRuns;
			DrawingMLEGTextRun egTxRun;
			while(txParas.hasNext()) {
				txPara = txParas.next();
				egTxRuns = txPara.getEGTextRuns();
				while(egTxRuns.hasNext()) {
					egTxRun = egTxRuns.next();
					if(egTxRun.getObject() instanceof DrawingMLCTRegularTextRun) {
						DrawingMLCTRegularTextRun regTextRun = (DrawingMLCTRegularTextRun)egTxRun.getObject();
						if(regTextRun.getT() != null) {
							if(regTextRun.getRPr() != null && regTextRun.getRPr().getEGEffectProperties() != null) {
								return regTextRun;
							}
						}
					}
				}
			}
			
			return null;
		}

		/**
		 * Builds a shadow from an outer shadow effect. Each optional attribute is copied only when
		 * present; an absent one keeps the ShadowFormatContext default.
		 */
		private ShadowFormat getShadowFormat(DrawingMLCTOuterShadowEffect outerShdw) {
			ShadowFormatContext context = new ShadowFormatContext();

			MSOColorContext drawingMlColorContext = DrawingMLThemeUtil.convertEGColorChoice(
					outerShdw.getEGColorChoice(), owner.schemeColorGetter);
			// The color carries its alpha merged in. The alpha is also set separately as a
			// fraction: a result alpha of 255 gives 1.0, 128 gives about 0.502.
			context.setDrawingMLMSOColor(drawingMlColorContext.getAlphaMergedMSOColor());
			context.setAlpha(drawingMlColorContext.getResultAlpha() / 255.0);

			// The alignment enum is passed by its string form.
			if (outerShdw.getAlgn() != null)
				context.setAlign(outerShdw.getAlgn().toString());
			if (outerShdw.getDir() != null)
				context.setDirection(outerShdw.getDir().getValueInDegree());
			if (outerShdw.getDist() != null)
				context.setDistance(outerShdw.getDist().getValue());
			if (outerShdw.getKx() != null)
				context.setHorizonalSkew(outerShdw.getKx().getValueInDegree());
			if (outerShdw.getKy() != null)
				context.setVerticalSkew(outerShdw.getKy().getValueInDegree());
			if (outerShdw.getSx() != null)
				context.setScaleX(outerShdw.getSx().getFloatValue());
			if (outerShdw.getSy() != null)
				context.setScaleY(outerShdw.getSy().getFloatValue());

			return context.getResultShadowFormat();
		}

		/**
		 * Same steps as the outer shadow version, but a preset shadow supplies only direction,
		 * distance and the preset itself, so skew, scale and alignment stay at context defaults.
		 */
		private ShadowFormat getShadowFormat(DrawingMLCTPresetShadowEffect prstShdw) {
			ShadowFormatContext context = new ShadowFormatContext();

			MSOColorContext drawingMlColorContext = DrawingMLThemeUtil.convertEGColorChoice(
					prstShdw.getEGColorChoice(), owner.schemeColorGetter);
			context.setDrawingMLMSOColor(drawingMlColorContext.getAlphaMergedMSOColor());
			context.setAlpha(drawingMlColorContext.getResultAlpha() / 255.0);

			if (prstShdw.getDir() != null)
				context.setDirection(prstShdw.getDir().getValueInDegree());
			if (prstShdw.getDist() != null)
				context.setDistance(prstShdw.getDist().getValue());
			if (prstShdw.getPrst() != null)
				context.setPresetShadow(prstShdw.getPrst());

			return context.getResultShadowFormat();
		}


		/**
		 * Writes a non-WordArt text body into the shape's client text box. The body properties
		 * update the shape's TextFormat. Paragraph text is appended to any existing text, with one
		 * Strun per regular run pointing at a font index. The last paragraph that names an
		 * alignment sets the horizontal alignment for the whole box.
		 */
		private void processTextBox(DrawingMLCTTextBody body, CellFont fontConstant){
			Iterator<DrawingMLCTTextParagraph> txParagraphs = body.getPs();
			DrawingMLCTTextParagraph txParagraph;
			
			// The shape is not null-checked; the importer must already hold the shape for this
			// body.
			IShape shape = owner.precedingImporter.getShape();
			
			StringBuilder txt = new StringBuilder();
			
			// Collects the runs found in this body. They are appended after any struns the text
			// object already has.
			List<Strun> struns = new ArrayList<Strun>(4);
			
			//Paragraph property
			int horiAlign = 8388608;
			// Defaults when nothing is set: the horizontal value matches the one chosen for left
			// alignment ('l'), and the vertical value 0 matches the one chosen for anchor 't'.
			int vertAlign = 0;
			
			// The font manager belongs to the sheet's book, so Strun font indexes are book-wide.
			CVSheet sheet = owner.precedingImporter.getSheet();
			CellFontMgr fontManager = sheet.getBook().getCellFontMgr();
		
			// Without bodyPr, the shape's TextFormat is left untouched and only text and alignment
			// are written.
			if (body.getBodyPr() != null) {
				if (body.getBodyPr().getAnchor() != null) {
					// Anchor names not in this chain keep vertical alignment 0.
					if (body.getBodyPr().getAnchor().name().equals("b")) vertAlign = 1048576;
					else if (body.getBodyPr().getAnchor().name().equals("ctr")) vertAlign = 524288;
					else if (body.getBodyPr().getAnchor().name().equals("dist")) vertAlign = 4194304;
					else if (body.getBodyPr().getAnchor().name().equals("just")) vertAlign = 2097152;
					else if (body.getBodyPr().getAnchor().name().equals("t")) vertAlign = 0;
				}
				
				TextFormat fmt = null;
				// A non-constant TextFormat already on the shape is edited in place. A missing or
				// constant one is replaced by a new TextFormat(false), which is stored back on the
				// shape below.
				if (shape.getTextFormat() != null && !shape.getTextFormat().isConstant()) {
					fmt = shape.getTextFormat();
				} else {
					fmt = new TextFormat(false);
				}
				
				// Both shape and normal autofit turn fitting on, and noAutofit turns it off.
				// Without an autofit element, the format keeps its current fit setting.
				if (body.getBodyPr().getEGTextAutofit() != null ) {
					if (body.getBodyPr().getEGTextAutofit().getObject() instanceof DrawingMLCTTextShapeAutofit) {
						fmt.setFitTextToShape(true);
					} else if(body.getBodyPr().getEGTextAutofit().getObject() instanceof DrawingMLCTTextNormalAutofit) {
						fmt.setFitTextToShape(true);
					} else if(body.getBodyPr().getEGTextAutofit().getObject() instanceof DrawingMLCTTextNoAutofit) {
						fmt.setFitTextToShape(false);
					}
					 
				}				
				
				// Only when all four insets are absent is the margin left automatic. If any one is
				// given, all four are set, and the missing sides take fixed defaults.
				if (body.getBodyPr().getBIns() == null && body.getBodyPr().getTIns() == null && body.getBodyPr().getLIns() == null && body.getBodyPr().getRIns() == null) {
					fmt.setAutoTextMargin(true);
				} else {
					fmt.setAutoTextMargin(false);
					// Each given inset is divided by 639 with integer division. For example, a
					// tIns of 63900 gives 100 and a value of 638 gives 0.
					int _bIns, _tIns, _rIns, _lIns;
					//bIns
					_bIns = (body.getBodyPr().getBIns() != null)? (body.getBodyPr().getBIns().getValue().intValue()/639) : 72;
					//tIns
					_tIns = (body.getBodyPr().getTIns() != null)? (body.getBodyPr().getTIns().getValue().intValue()/639) : 72;
					//rIns
					_rIns = (body.getBodyPr().getRIns() != null)? (body.getBodyPr().getRIns().getValue().intValue()/639) : 143;
					//lIns
					_lIns = (body.getBodyPr().getLIns() != null)? (body.getBodyPr().getLIns().getValue().intValue()/639) : 143;
					// Insets takes top, left, bottom, right in that order, which differs from the
					// order the values are computed in.
					fmt.setMargin(new Insets(_tIns, _lIns, _bIns, _rIns));
				}
				// Stores the format even when it was edited in place, so a new TextFormat(false)
				// reaches the shape.
				shape.setTextFormat(fmt);
			}
			
			// Text already on the shape is kept at the front, followed by a newline. Because txt
			// is then non-empty, the loop adds another newline before the first paragraph.
			// Existing text "A" with paragraphs "B" and "C" gives "A\n\nB\nC".
			CVTextObject clientText = (CVTextObject) owner.precedingImporter.getShape().getClientTextbox();
			// Null or empty existing text is not copied, so a fresh box starts without a leading
			// newline.
			if (clientText != null && clientText.getText() != null && clientText.getText().length()> 0)  {
				txt.append(clientText.getText() + "\n"); 
			}
			
			while (txParagraphs.hasNext()) {
				txParagraph = txParagraphs.next();
				// Paragraphs are separated by a newline only after something has been written. An
				// empty first paragraph leaves nothing, so the second paragraph adds no newline
				// before it.
				if(txt.length() > 0)
					txt.append('\n');
				
				// Alignment is tracked per paragraph but kept in a single variable, so a later
				// paragraph with algn overrides an earlier one. Paragraphs without algn keep the
				// previous value. just and justLow share a value, as do dist and thaiDist.
				if (txParagraph.getPPr() != null && txParagraph.getPPr().getAlgn() != null) {
					if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.ctr) ==0)
						horiAlign = 16777216;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.dist) ==0)
						horiAlign = 536870912;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.just) ==0)
						horiAlign = 134217728;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.justLow) ==0)
						horiAlign = 134217728;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.l) ==0)
						horiAlign = 8388608;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.r) ==0)
						horiAlign = 33554432;
					else if (txParagraph.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.thaiDist) ==0)
						horiAlign = 536870912;
				}
				
				
				Iterator<DrawingMLEGTextRun> textRuns = txParagraph.getEGTextRuns();
				
				DrawingMLEGTextRun txRun;
				
				while (textRuns.hasNext()) {
					txRun = textRuns.next();
					
					// Field and line-break runs add text but no Strun of their own.
					if(txRun.getObject() instanceof DrawingMLCTTextField) {
						txt.append(((DrawingMLCTTextField)txRun.getObject()).getT());
					} else if (txRun.getObject() instanceof DrawingMLCTTextLineBreak) {
						txt.append("\n");
					} else if (txRun.getObject() instanceof DrawingMLCTRegularTextRun) {
						DrawingMLCTRegularTextRun run = (DrawingMLCTRegularTextRun) txRun.getObject();
						
						CellFont font = null;
						// With run properties, the font is derived from them, using the anchor
						// cell's font as the base. Without them, a plain font is built from the
						// cell font's name, size and family, with the other attributes zero or
						// false.
						if (run.getRPr() != null) {
							font = XlsxReadUtil.getFontFromTextProperties(
									sheet, run.getRPr(), owner.schemeColorGetter, fontConstant, false, false);
						} else {
							font =new CellFont(fontConstant.getName(),fontConstant.getSize(), (byte)0,false,false,(byte)0,false,(byte) 0,fontConstant.getFamily());
						}
						// The index comes from the book's font manager, so equal fonts share an
						// index.
						int idx = fontManager.getIndexOf(font);
						// The Strun starts at the current text length, cast to short, before the
						// run's text is appended. With text "Hi" already written and a new
						// paragraph, the next run starts at 3, after "Hi" and its newline.
						struns.add(new Strun((short)txt.length(), (short) idx));
						
						txt.append(((DrawingMLCTRegularTextRun)txRun.getObject()).getT());
					}
					
				}
			}
			
			// When there is no text at all, the text object is neither created nor changed, and
			// only the TextFormat update above takes effect.
			if(txt.length() != 0) {
				
				// A text object is created and attached only when the shape has none yet.
				if (clientText == null ) {
					 clientText = new CVTextObject();
					 owner.precedingImporter.getShape().setClientTextbox(clientText);
				}
				clientText.setText(txt.toString());
				clientText.setAlcH(horiAlign);
				clientText.setAlcV(vertAlign);
				// Existing struns keep their positions at the front. The new ones follow, with
				// offsets already counted from the start of the combined text.
				if (struns.size() > 0) {
					Strun[] _currentStruns;
					if (clientText.getStruns() != null && clientText.getStruns().length != 0) {
						_currentStruns = new Strun[struns.size() + clientText.getStruns().length];
						int idx;
						for (idx = 0 ; idx < clientText.getStruns().length; idx++) {
							_currentStruns[idx] = clientText.getStruns()[idx];
						}
						for (int i = 0; i < struns.size(); i++, idx++) {
							_currentStruns[idx] = struns.get(i);
						}
						
					} else {
						// No earlier struns, so the array holds only this body's runs, in document
						// order.
						_currentStruns = new Strun[struns.size()];
						for (int i  = 0 ; i < struns.size(); i++)
							_currentStruns[i] = struns.get(i);
					}
					clientText.setStruns(_currentStruns);
				}

			}
		}
		
		/**
		 * process text body.
		 * DrawingML의 TextBody를 처리한다.
		 */
		private void processTxBody(DrawingMLTagHandler handler) {
			// Unwraps the text body built through the holder factory and routes it to WordArt or
			// to plain text handling.
			DrawingMLCTTextBody txBody = ((DrawingMLImportCTTextBody)handler.getObject()).getImplObject();
			DrawingMLCTRegularTextRun dmlWordArt = findWordArtTextRun(txBody);
			
			CVSheet sheet = owner.precedingImporter.getSheet();
			// The base font is the font of the cell format at the drawing's anchor cell (from row,
			// from column). Both paths fall back to it for size and typeface.
			CellFont fontConstant = sheet.getCellFont(
					sheet.getCellFormat(
							owner.precedingImporter.property.fromRow,
							owner.precedingImporter.property.fromCol));
			
			// A single run with effect properties turns the whole body into WordArt. That first
			// such run drives the font and styling.
			if(dmlWordArt != null) {
				processWordArt(txBody, dmlWordArt, fontConstant);
			} else {
				//일반적인 text 처리.
				processTextBox(txBody, fontConstant);
			}
		}
		
		/**
		 * Converts the body into a WordArt shape. The text of all runs goes into a GeoTextFormat;
		 * the chosen run's properties set font, size, bold, italic, line, fill and shadow; the
		 * body's warp preset sets the shape type; and the plain client text box is removed.
		 */
		private void processWordArt(DrawingMLCTTextBody txBody, DrawingMLCTRegularTextRun dmlWordArt, CellFont fontConstant) {
			DrawingMLCTTextCharacterProperties rpr_wordArt = dmlWordArt.getRPr();
			// findWordArtTextRun returns only runs whose properties have effect properties, so
			// this check holds for any run it supplies.
			if(rpr_wordArt.getEGEffectProperties() != null) {
				
				
				DrawingMLCTTextCharacterProperties rPr = dmlWordArt.getRPr();
				// The shape is cast to DefaultShape to turn off arrows; a shape of another class
				// would fail this cast.
				IShape shape = owner.precedingImporter.getShape();
				((DefaultShape)shape).setArrowOK(false);
				
				GeoTextFormat gtFmt = new GeoTextFormat(false);
				Iterator<DrawingMLCTTextParagraph> txParagraphs = txBody.getPs();
				DrawingMLCTTextParagraph txPa;
				DrawingMLEGTextRun txRun;
				
				StringBuilder txt = new StringBuilder();
				
				// Paragraph text is joined with no separator. Only line-break runs add "\n", so
				// paragraphs "AB" and "CD" give "ABCD".
				while (txParagraphs.hasNext()) {
					Iterator<DrawingMLEGTextRun> textRuns;
					txPa = txParagraphs.next();
					textRuns = txPa.getEGTextRuns();
					
					while (textRuns.hasNext()) {
						txRun = textRuns.next();
						if(txRun.getObject() instanceof DrawingMLCTTextField) {
							txt.append(((DrawingMLCTTextField)txRun.getObject()).getT());
						} else if (txRun.getObject() instanceof DrawingMLCTTextLineBreak) {
							txt.append("\n");
						} else if (txRun.getObject() instanceof DrawingMLCTRegularTextRun) {
							txt.append(((DrawingMLCTRegularTextRun)txRun.getObject()).getT());
						}
						
					}
				}
				gtFmt.setString(txt.toString());
				// The size attribute is divided by 100 with integer division: 3600 gives 36 and
				// 1050 gives 10. Without it, the anchor cell's font size is used.
				if (dmlWordArt.getRPr().getSz() != null) {
					gtFmt.setSize((dmlWordArt.getRPr().getSz().getValue().intValue()/100));
				} else {
					gtFmt.setSize( fontConstant.getSize());
				}
				// For any language other than en-US, the typeface is taken from cs, then ea, then
				// latin, then the cell font. en-US reads only latin, then the cell font.
				if(!"en-US".equals(rPr.getLang())) {
					if(rPr.getCs() != null){
						gtFmt.setFont(rPr.getCs().getTypeface().getValue());
					}else if(rPr.getEa() != null){
						gtFmt.setFont(rPr.getEa().getTypeface().getValue());
					}else if(rPr.getLatin() != null) {
						gtFmt.setFont(rPr.getLatin().getTypeface().getValue());
					}else{
						gtFmt.setFont(fontConstant.getName());
					}
				} else if(rPr.getLatin() != null) {
					gtFmt.setFont(rPr.getLatin().getTypeface().getValue());
				} else {
					gtFmt.setFont(fontConstant.getName());
				}
				
				// Bold and italic are copied only when given, leaving the GeoTextFormat defaults
				// otherwise.
				if (rPr.getB() != null) { gtFmt.setBold(rPr.getB()); }
				if (rPr.getI() != null) { gtFmt.setItalic(rPr.getI()); }
			
				// Kerning and the vertical flag are set for every WordArt import regardless of the
				// run properties.
				gtFmt.setKern(true);
				gtFmt.setVertical(true);

				// Line and fill properties
				if (rPr.getLn() != null) {					
					// A line width of exactly 0 turns off stroking on the shape's current line
					// format, which must exist. Any other width, or no width, builds a new line
					// format.
					if(rPr.getLn().getW() != null && rPr.getLn().getW().getValue().getValue().doubleValue() == 0) {
						shape.getLineFormat().setStroked(false);
					} else {
						// The new line format takes color and dash only from properties that are
						// present. A width, when given, is divided by 12700, so 25400 gives 2.0
						// and 12700 gives 1.0. It is then marked stroked and replaces the shape's
						// line format.
						LineFormat lineFormat = new LineFormat(false);
						lineFormat.setDefaultValuePreserved(true);
						if(rPr.getLn().getEGLineFillProperties() !=null) setLineColor(lineFormat, rPr.getLn().getEGLineFillProperties());
						if(rPr.getLn().getEGLineDashProperties() !=null) setLineDash(lineFormat, rPr.getLn().getEGLineDashProperties());
						//TODO Set Line Cap and Line Join
						if(rPr.getLn().getW() != null) lineFormat.setWidth( rPr.getLn().getW().getValue().getValue().doubleValue() / 12700d);
						
						lineFormat.setStroked(true);
						shape.setLineFormat(lineFormat);
					}
				}
				// Fill kinds that setFillColor does not handle still replace the shape's fill,
				// with a new default FillFormat.
				if (rPr.getEGFillProperties() != null) {
					FillFormat fillFormat = new FillFormat(false);
					fillFormat.setDefaultValuePreserved(true);
					setFillColor(fillFormat, rPr.getEGFillProperties());
					shape.setFillFormat(fillFormat);
				}

				// The warp preset sets the shape type before the geo text is attached.
				setPresetTextWarp(txBody, shape);
				// The client text box is cleared so the text lives only in the GeoTextFormat.
				shape.setClientTextbox(null);
				shape.setGeoTextFormat(gtFmt);

				// In an effect list, an outer shadow wins over a preset shadow, and other effects
				// are ignored.
				if(rPr.getEGEffectProperties().getObject() instanceof DrawingMLCTEffectList) {
					DrawingMLCTEffectList efList = (DrawingMLCTEffectList)rPr.getEGEffectProperties().getObject(); 
					if(efList.getOuterShdw() != null) {
						DrawingMLCTOuterShadowEffect outShdwEff = efList.getOuterShdw();
						shape.setShadowFormat(getShadowFormat(outShdwEff));
					} else if (efList.getPrstShdw() != null) {
						DrawingMLCTPresetShadowEffect preShdwEff = efList.getPrstShdw();
						shape.setShadowFormat(getShadowFormat(preShdwEff));
					}
				} else if (rPr.getEGEffectProperties().getObject() instanceof DrawingMLCTEffectContainer){
					// In an effect container, effects are visited in order, and each shadow
					// overwrites the previous one, so the last outer or preset shadow is kept.
					Iterator<DrawingMLEGEffect> effs = ((DrawingMLCTEffectContainer)rPr.getEGEffectProperties().getObject()).getEGEffects();
					while(effs.hasNext()) {
						DrawingMLEGEffect eff = effs.next();
						if (eff.getObject() instanceof DrawingMLCTOuterShadowEffect) {
							shape.setShadowFormat(getShadowFormat((DrawingMLCTOuterShadowEffect)eff.getObject()));
						} else if (eff.getObject() instanceof DrawingMLCTPresetShadowEffect) {
							shape.setShadowFormat(getShadowFormat((DrawingMLCTPresetShadowEffect)eff.getObject()));
						}
					}
				}
			}
		}
		

		//	Drawing Shape 관련 process들
		/**
		 * process xfrm tag.
		 */
		private void processXfrm(DrawingMLTagHandler handler) {
			// The target falls back to the group shape when no single shape is current, so a
			// group's own xfrm sets the group's flips, rotation and bounds.
			IShape shape = owner.precedingImporter.getShape();
			if (shape == null) {
				shape = owner.precedingImporter.getGroupShape();
			}
			
			// A group transform also writes its child offset and extent into the top entry of
			// shapeCoordinate. That entry is the frame that later child xfrm and spPr ends divide
			// by, so it must be written before the group's children are processed.
			if(handler instanceof DrawingMLCTGroupTransform2DTagHandler) {
				DrawingMLCTGroupTransform2D txfrm = ((DrawingMLImportCTGroupTransform2D)handler.getObject()).getImplObject();
				owner.precedingImporter.shapeCoordinate.peek().x = txfrm.getChOff().getX().getValue();
				owner.precedingImporter.shapeCoordinate.peek().y = txfrm.getChOff().getY().getValue();
				owner.precedingImporter.shapeCoordinate.peek().cx = txfrm.getChExt().getCx().getValue();
				owner.precedingImporter.shapeCoordinate.peek().cy = txfrm.getChExt().getCy().getValue();				
				if (txfrm.getFlipH() != null) {
					shape.setFlipH(txfrm.getFlipH());
				} 
				if (txfrm.getFlipV() != null) {
					shape.setFlipV(txfrm.getFlipV());
				}
				if (txfrm.getRot() != null) {
					shape.setRotation(txfrm.getRot().getFloatValue());
				}
				// With more than one group on the stack, the group is nested, and its bounds are
				// stored as ratios of its parent group's child frame.
				if (owner.precedingImporter.groupShape.size() > 1) {
					RatioBounds rBound = new RatioBounds();
					double _parentGrpSpPrX = owner.precedingImporter.getParentCoordinate().x;
					double _parentGrpSpPrY = owner.precedingImporter.getParentCoordinate().y;
					double _parentGrpSpPrWidth = owner.precedingImporter.getParentCoordinate().cx;
					double _parentGrpSpPrHeight = owner.precedingImporter.getParentCoordinate().cy;
					// Each edge is the offset from the parent frame's origin divided by the
					// frame's extent. For parent x 0 and width 1000, with off.x 250 and ext.cx
					// 500, left is 0.25 and right is 0.75. A zero extent gives an infinite or NaN
					// ratio under double division.
					double top = (((double)txfrm.getOff().getY().getValue().longValue())-_parentGrpSpPrY)/ _parentGrpSpPrHeight;
					double bottom = (((double)txfrm.getOff().getY().getValue() + txfrm.getExt().getCy().getValue())-_parentGrpSpPrY)/_parentGrpSpPrHeight;
					double left = (((double)txfrm.getOff().getX().getValue().longValue())-_parentGrpSpPrX)/_parentGrpSpPrWidth;
					double right = (((double)txfrm.getOff().getX().getValue() + txfrm.getExt().getCx().getValue())-_parentGrpSpPrX)/_parentGrpSpPrWidth;

					rBound.setTop(top);
					rBound.setBottom(bottom);
					rBound.setLeft(left);
					rBound.setRight(right);
					shape.setBounds(new ChildBounds(rBound));
				} else {
					// A top-level group gets absolute bounds only if the shape has none yet and
					// both offset and extent exist.
					if (shape.getBounds() == null && txfrm.getExt() != null && txfrm.getOff() != null) {
						// Scale the pixel values by the sheet zoom ratio.
						float zoomRatio =  owner.precedingImporter.getSheet().getZoomRatio();
						
						// Each EMU value is turned into a string, converted to pixels, scaled, and
						// truncated to int before the sheet turns the rectangle into client
						// bounds.
						int x = (int)(CSS2UnitValue.pixel(Integer.toString(txfrm.getOff().getX().getValue().intValue()), CSS2UnitValue.Unit.emu) * zoomRatio);
						int y = (int)(CSS2UnitValue.pixel(Integer.toString(txfrm.getOff().getY().getValue().intValue()), CSS2UnitValue.Unit.emu) * zoomRatio);
						int cx = (int)(CSS2UnitValue.pixel(Integer.toString(txfrm.getExt().getCx().getValue().intValue()), CSS2UnitValue.Unit.emu) * zoomRatio);
						int cy = (int)(CSS2UnitValue.pixel(Integer.toString(txfrm.getExt().getCy().getValue().intValue()), CSS2UnitValue.Unit.emu) * zoomRatio);
						
						Rectangle rect = new Rectangle(x, y, cx, cy);
						shape.setBounds(owner.precedingImporter.getSheet().createClientBounds(rect));
					}
				}

				
			} else {
				// The non-group transform sets flips and rotation the same way, and its bounds
				// depend on whether any group encloses the shape.
				DrawingMLCTTransform2D txfrm = ((DrawingMLImportCTTransform2D)handler.getObject()).getImplObject();
				if (txfrm.getFlipH() != null) {
					shape.setFlipH(txfrm.getFlipH());
				} 
				if (txfrm.getFlipV() != null) {
					shape.setFlipV(txfrm.getFlipV());
				}
				if (txfrm.getRot() != null) {
					shape.setRotation(txfrm.getRot().getFloatValue());
				}
				// Inside any group, even a single one, the shape's bounds are ratios of the
				// innermost group's child frame, taken from the top of shapeCoordinate.
				if (owner.precedingImporter.groupShape.size() > 0) {					
					RatioBounds rBound = new RatioBounds();
					// This reads the frame written by the enclosing group's xfrm. The arithmetic
					// matches the nested-group case above.
					double _parentGrpSpPrX = owner.precedingImporter.shapeCoordinate.peek().x;
					double _parentGrpSpPrY = owner.precedingImporter.shapeCoordinate.peek().y;
					double _parentGrpSpPrWidth = owner.precedingImporter.shapeCoordinate.peek().cx;
					double _parentGrpSpPrHeight = owner.precedingImporter.shapeCoordinate.peek().cy;
					double top = (((double)txfrm.getOff().getY().getValue().longValue())-_parentGrpSpPrY)/ _parentGrpSpPrHeight;
					double bottom = (((double)txfrm.getOff().getY().getValue() + txfrm.getExt().getCy().getValue())-_parentGrpSpPrY)/_parentGrpSpPrHeight;
					double left = (((double)txfrm.getOff().getX().getValue().longValue())-_parentGrpSpPrX)/_parentGrpSpPrWidth;
					double right = (((double)txfrm.getOff().getX().getValue() + txfrm.getExt().getCx().getValue())-_parentGrpSpPrX)/_parentGrpSpPrWidth;
					
					rBound.setTop(top);
					rBound.setBottom(bottom);
					rBound.setLeft(left);
					rBound.setRight(right);
					shape.setBounds(new ChildBounds(rBound));
				} else {
					// A shape outside any group gets absolute bounds only when none are set yet.
					// Unlike the top-level group case, the pixel values here are not multiplied by
					// the zoom ratio.
					if (shape.getBounds() == null && txfrm.getExt() != null && txfrm.getOff() != null) {
						int x = (int)CSS2UnitValue.pixel(Integer.toString(txfrm.getOff().getX().getValue().intValue()), CSS2UnitValue.Unit.emu);
						int y = (int)CSS2UnitValue.pixel(Integer.toString(txfrm.getOff().getY().getValue().intValue()), CSS2UnitValue.Unit.emu);
						int cx = (int)CSS2UnitValue.pixel(Integer.toString(txfrm.getExt().getCx().getValue().intValue()), CSS2UnitValue.Unit.emu);
						int cy = (int)CSS2UnitValue.pixel(Integer.toString(txfrm.getExt().getCy().getValue().intValue()), CSS2UnitValue.Unit.emu);
						
						Rectangle rect = new Rectangle(x, y, cx, cy);
						shape.setBounds(owner.precedingImporter.getSheet().createClientBounds(rect));
					}
				}
			}
		}

		//////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////// WordArt 관련
		private void setFillColor(FillFormat fillFormat, DrawingMLEGFillProperties fill){
			// Copies one DrawingML fill choice onto the given format. Blip, pattern and group
			// fills leave it as it was.
			Object fillObj = fill.getObject();
			// noFill only clears the filled flag and sets no type or color.
			if(fillObj instanceof DrawingMLCTNoFillProperties){
				fillFormat.setFilled(false);
			} else if (fillObj instanceof DrawingMLCTSolidColorFillProperties) {
				fillFormat.setColor(DrawingMLThemeUtil.convertEGColorChoice(
						((DrawingMLCTSolidColorFillProperties)fillObj).getEGColorChoice(), owner.schemeColorGetter).getAlphaMergedMSOColor());
				fillFormat.setType(0);
				fillFormat.setFilled(true);
			} else if (fillObj instanceof DrawingMLCTGradientFillProperties) {
				DrawingMLCTGradientFillProperties grdFillProp = (DrawingMLCTGradientFillProperties)fillObj;
				// Only a linear shade sets anything, and then only when it has an angle.
				if(grdFillProp.getEGShadeProperties() != null) {
					if(grdFillProp.getEGShadeProperties().getObject() instanceof DrawingMLCTLinearShadeProperties) {
						DrawingMLCTLinearShadeProperties linShadeProp = (DrawingMLCTLinearShadeProperties)grdFillProp.getEGShadeProperties().getObject();
						if (linShadeProp.getAng() != null ) {
							fillFormat.setGradientAngle(linShadeProp.getAng().getValue().getFloatValue());
						}
					} else if (grdFillProp.getEGShadeProperties().getObject() instanceof DrawingMLCTPathShadeProperties) {
						DrawingMLCTPathShadeProperties pthShadeProp = (DrawingMLCTPathShadeProperties)grdFillProp.getEGShadeProperties().getObject();
					}
				}
				
				// Gradient stops are read in document order, each with its alpha-merged color and
				// position. The stop list must exist, since getGsLst is not null-checked.
				Iterator<DrawingMLCTGradientStop> gss = grdFillProp.getGsLst().getGss();
				DrawingMLCTGradientStop dgs;
				GradientColorElement gradientColors[] = null;
				List<GradientColorElement> lst = new ArrayList<GradientColorElement>();
				while(gss.hasNext()) {
					dgs = gss.next();
					MSOColorContext colorContext = DrawingMLThemeUtil.convertEGColorChoice(dgs.getEGColorChoice(), owner.schemeColorGetter);
					lst.add(new GradientColorElement(colorContext.getAlphaMergedMSOColor(), dgs.getPos().getValue().getFloatValue()));
				}
				// The gradient colors and color type are set only when there is at least one stop.
				if(lst.size()>0) {
					gradientColors = new  GradientColorElement[lst.size()];
					for(int idx = 0; idx < gradientColors.length; idx++)
						gradientColors[idx] = lst.get(idx);
					fillFormat.setGradientColors(gradientColors);
					fillFormat.setGradientColorType(1073741827);
				}
				// A gradient fill gets type 7 and is marked filled even when it has no stops.
				fillFormat.setType(7);
				fillFormat.setFilled(true);
			} else if (fillObj instanceof DrawingMLCTBlipFillProperties) {
			} else if (fillObj instanceof DrawingMLCTPatternFillProperties) {
			} else if (fillObj instanceof DrawingMLCTGroupFillProperties) {
			}
		}
		/**
		 * Copies a line color from solid or gradient fill properties. Other fill kinds leave the
		 * line format unchanged.
		 */
		private void setLineColor(LineFormat lineFormat, DrawingMLEGLineFillProperties prop) {
			Object obj = prop.getObject();
			// Unlike setFillColor, the line takes the result color without alpha merged, and the
			// alpha goes to opacity as a fraction: 255 gives 1.0.
			if(obj instanceof DrawingMLCTSolidColorFillProperties) {
				MSOColorContext colorContext = DrawingMLThemeUtil.convertEGColorChoice(
						((DrawingMLCTSolidColorFillProperties)obj).getEGColorChoice(), owner.schemeColorGetter);
				
				lineFormat.setColor(colorContext.getResultMSOColor());
				lineFormat.setOpacity(colorContext.getResultAlpha()/255d);
			} else if (obj instanceof DrawingMLCTGradientFillProperties){
				// Only the first gradient stop colors the line; an empty stop list leaves the
				// color unchanged.
				Iterator<DrawingMLCTGradientStop> gss = ((DrawingMLCTGradientFillProperties)obj).getGsLst().getGss();
				if(gss.hasNext()) {
					MSOColorContext colorContext = DrawingMLThemeUtil.convertEGColorChoice(
							gss.next().getEGColorChoice(), owner.schemeColorGetter);
					lineFormat.setColor(colorContext.getResultMSOColor());
					lineFormat.setOpacity(colorContext.getResultAlpha()/255d);
				}
			}
			
		}
		
		/**
		 * Maps DrawingML dash presets to numeric dash styles. Presets that are not listed, such as
		 * solid, leave the dash style as it was.
		 */
		private void setLineDash(LineFormat lineFormat, DrawingMLEGLineDashProperties lineDashProperties) {
			if(lineDashProperties.getObject() instanceof DrawingMLCTPresetLineDashProperties ) {
				// val is compared without a null check, so a preset element must carry a value.
				DrawingMLSTPresetLineDashVal val = ((DrawingMLCTPresetLineDashProperties)lineDashProperties.getObject()).getVal();
				if (val.compareTo(DrawingMLSTPresetLineDashVal.dash)==0) {
					lineFormat.setDashStyle(6);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.dashDot)==0) {
					lineFormat.setDashStyle(8);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.dot)==0) {
					lineFormat.setDashStyle(5);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.sysDash)==0) {
					lineFormat.setDashStyle(1);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.sysDot)==0) {
					lineFormat.setDashStyle(2);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.sysDashDot)==0) {
					lineFormat.setDashStyle(3);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.sysDashDotDot)==0) {
					lineFormat.setDashStyle(4);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.lgDash)==0) {
					lineFormat.setDashStyle(7);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.lgDashDot)==0) {
					lineFormat.setDashStyle(9);
				} else if (val.compareTo(DrawingMLSTPresetLineDashVal.lgDashDotDot)==0) {
					lineFormat.setDashStyle(10);
				} 
			} else if(lineDashProperties.getObject() instanceof DrawingMLCTDashStopList) {
				// custom dash stops fall back to a plain dash
				lineFormat.setDashStyle(6); 
			}
		}
		
		/**
		 * Sets the shape type from the body's preset text warp. A missing bodyPr, a missing warp,
		 * a missing preset or an unlisted preset all give 136, the same value used for textPlain.
		 */
		private void setPresetTextWarp(DrawingMLCTTextBody body, IShape shape) {
			if(body.getBodyPr() != null) {
				if(body.getBodyPr().getPrstTxWarp() != null) {
					if (body.getBodyPr().getPrstTxWarp().getPrst() != null) {
						DrawingMLSTTextShapeType txShapeType = body.getBodyPr().getPrstTxWarp().getPrst();
						// One preset per branch, each mapped to its own type number. textNoShape
						// is the only preset mapped below 136.
						if (txShapeType.compareTo(DrawingMLSTTextShapeType.textArchDown)==0)  
							shape.setShapeType(145);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textArchDownPour)==0)
							shape.setShapeType(149);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textArchUp)==0)
							shape.setShapeType(144);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textArchUpPour)==0)
							shape.setShapeType(148);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textButton)==0)
							shape.setShapeType(147);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textButtonPour)==0)
							shape.setShapeType(151);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCanDown)==0)
							shape.setShapeType(175);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCanUp)==0)
							shape.setShapeType(174);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCascadeDown)==0)
							shape.setShapeType(155);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCascadeUp)==0)
							shape.setShapeType(154);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textChevron)==0)
							shape.setShapeType(140);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textChevronInverted)==0)
							shape.setShapeType(141);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCircle)==0)
							shape.setShapeType(146);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCirclePour)==0)
							shape.setShapeType(150);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCurveDown)==0)
							shape.setShapeType(153);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textCurveUp)==0)
							shape.setShapeType(152);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDeflate)==0)
							shape.setShapeType(161);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDeflateBottom)==0)
							shape.setShapeType(163);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDeflateInflate)==0)
							shape.setShapeType(166);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDeflateInflateDeflate)==0)
							shape.setShapeType(167);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDeflateTop)==0)
							shape.setShapeType(165);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textFadeDown)==0)
							shape.setShapeType(171);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textFadeLeft)==0)
							shape.setShapeType(169);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textFadeRight)==0)
							shape.setShapeType(168);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textFadeUp)==0)
							shape.setShapeType(170);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textInflate)==0)
							shape.setShapeType(160);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textInflateBottom)==0)
							shape.setShapeType(162);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textInflateTop)==0)
							shape.setShapeType(164);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textNoShape)==0)
							shape.setShapeType(24);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textPlain)==0)
							shape.setShapeType(136);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textRingInside)==0)
							shape.setShapeType(142);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textRingOutside)==0)
							shape.setShapeType(143);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textSlantDown)==0)
							shape.setShapeType(173);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textStop)==0)
							shape.setShapeType(137);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textTriangle)==0)
							shape.setShapeType(138);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textTriangleInverted)==0)
							shape.setShapeType(139);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textWave1)==0)
							shape.setShapeType(156);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textWave2)==0)
							shape.setShapeType(157);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textDoubleWave1)==0)
							shape.setShapeType(158);
						else if (txShapeType.compareTo(DrawingMLSTTextShapeType.textWave4)==0)
							shape.setShapeType(159);
						else 
							shape.setShapeType(136);
					} else { // no shape type, just plain.
						// A warp element without a preset name is treated like textPlain.
						shape.setShapeType(136);
					}
				} else {
					shape.setShapeType(136);
				}
			} else {
				shape.setShapeType(136);
			}
		}
		///////////////////////////////////////////
		

		@Override
		public void notifyElementEnd(String localName, DrawingMLTagHandler handler) {
			// Mirrors the first-character split in start. Only the element names tested here
			// change the shape; any other ending element is ignored.
			if(localName.charAt(0) < 'm') {
				// The blip result is set on the shape, replacing any blip format it had before.
				if(localName.equals("blip")) {
					BlipFormat blipFormat = ((DrawingMLImportCTBlip)handler.getObject()).getBlipFormatContext().getResultBlipFormat();
					// An absent blip result is replaced with an empty BlipFormat, so the shape
					// always receives one. Its image index is the book's image of the blip.
					if(blipFormat == null) {
						blipFormat = new BlipFormat();
					}
					owner.precedingImporter.getShape().setBlipFormat(blipFormat);
				}else if(localName.equals("cNvCxnSpPr")) {
					// Builds a connector rule for the current shape from its start and end
					// connections. An end that is absent keeps the rule's defaults for that side.
					DrawingMLCTNonVisualConnectorProperties dCNS = ((DrawingMLImportCTNonVisualConnectorProperties)handler.getObject()).getImplObject();
					IShape shape = owner.precedingImporter.getShape();
					int a = 0, b = 0;

					// The rule belongs to the connector shape, identified by its shape ID cast to
					// int.
					Rule.ConnectorRule rule = new Rule.ConnectorRule((int) shape.getShapeID());
					DrawingMLCTConnection stCxn = dCNS.getStCxn();
					if (stCxn != null) {
						// A connection id already present in idMap is replaced by the mapped shape
						// ID.
						if (owner.precedingImporter.idMap.containsKey(stCxn.getId().getValue().intValue())) {
							a = owner.precedingImporter.idMap.get(stCxn.getId().getValue().intValue()).intValue();
						} else {
							// An id not yet in idMap is kept as the raw XML id, and the rule is
							// recorded under that id in ruleXmlIdMap. The same rule object can be
							// recorded under both the start id and the end id.
							a = stCxn.getId().getValue();
							owner.precedingImporter.ruleXmlIdMap.put(a, rule);
						}
						(rule).setShapeIDA(a);
						(rule).setConnectionSiteIDA(stCxn.getIdx());
					}
					// The end connection is resolved the same way as the start, into side B.
					DrawingMLCTConnection endCxn = dCNS.getEndCxn();
					if (endCxn != null) {
						if (owner.precedingImporter.idMap.containsKey(endCxn.getId().getValue().intValue())) {
							b = owner.precedingImporter.idMap.get(endCxn.getId().getValue().intValue()).intValue();
						} else {
							b = endCxn.getId().getValue();
							owner.precedingImporter.ruleXmlIdMap.put(b, rule);
						}
						(rule).setShapeIDB(b);
						(rule).setConnectionSiteIDB(endCxn.getIdx());
					}
					// Stores the rule on the importer's drawing property, replacing any earlier
					// rule there.
					owner.precedingImporter.getDrawingProperty().rule = rule;
				}
				else if(localName.equals("effectLst")) {
					((DrawingMLImportCTEffectList)handler.getObject()).getShapeContext()
							.applyProperties((AutoShape)owner.precedingImporter.getShape());
				}
				else if(localName.equals("fontRef")) {
					DrawingMLCTStyleMatrixReference dCTFR = ((DrawingMLImportCTStyleMatrixReference)handler.getObject()).getImplObject();
					if(dCTFR != null && dCTFR.getEGColorChoice() != null) {
						if(dCTFR.getObject() != null) {
							if(dCTFR.getObject() instanceof DrawingMLCTSolidColorFillProperties) {

							}
						}
					}
				}
				else if(localName.equals("gradFill")) {
					// The gradient result replaces the shape's whole fill format.
					owner.precedingImporter.getShape().setFillFormat(
							((DrawingMLImportCTGradientFillProperties)handler.getObject()).getFillFormatContext().getResultFillFormat());
				}
				else if(localName.equals("ln")) {
					// A line element is wrapped in fresh shape properties holding only this line,
					// so applying that context changes only the line settings of the shape.
					DrawingMLImportCTLineProperties dCTLP = ((DrawingMLImportCTLineProperties)handler.getObject());
					// The new shape properties come from the object factory, so they get a
					// ShapeContext that applyProperties can use; the shape must be an AutoShape.
					DrawingMLImportCTShapeProperties shapeProperties = (DrawingMLImportCTShapeProperties)owner.objectFactory.createCTShapeProperties();
					shapeProperties.setLn(dCTLP);
					AutoShape shape = (AutoShape)owner.precedingImporter.getShape();
					shapeProperties.getShapeContext().applyProperties(shape);
				}
			} else {
				if(localName.equals("spPr")) {
					// Applies shape properties to the current shape. Inside a group the bounds
					// become ratios of the group frame. White fills are remapped, and shapes that
					// are or become images get type 75.
					IShape shape = owner.precedingImporter.getShape();
					// The type is remembered before applyProperties, which may change it. It is
					// restored to 75 at the end.
					boolean need2setDefaultImage = false;
					if(shape.getShapeType() == 75) {
						need2setDefaultImage = true;
					}
					// The context must be read before its bounds are cleared below.
					ShapeContext shapeContext = ((DrawingMLImportCTShapeProperties)handler.getObject()).getShapeContext();
					
					// Inside a group, the context's bounds must be float bounds. The group frame
					// on shapeCoordinate is converted from EMU to twips before the ratios are
					// taken.
					if(owner.precedingImporter.getGroupShape() != null) {
						com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTTransform2D.FloatRectangularBounds floatBound =
								(com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTTransform2D.FloatRectangularBounds)shapeContext.getBounds();
						RatioBounds rBound = new RatioBounds();
						double _parentGrpSpPrX = CSS2UnitValue.twip(Long.toString(owner.precedingImporter.shapeCoordinate.peek().x), CSS2UnitValue.Unit.emu);
						double _parentGrpSpPrY = CSS2UnitValue.twip(Long.toString(owner.precedingImporter.shapeCoordinate.peek().y), CSS2UnitValue.Unit.emu);
						double _parentGrpSpPrWidth = CSS2UnitValue.twip(Long.toString(owner.precedingImporter.shapeCoordinate.peek().cx), CSS2UnitValue.Unit.emu);
						double _parentGrpSpPrHeight = CSS2UnitValue.twip(Long.toString(owner.precedingImporter.shapeCoordinate.peek().cy), CSS2UnitValue.Unit.emu);
						
						// Example: a frame x of 0 and width of 1000 twips, with a float x of 100
						// and a width of 300, gives left 0.1 and right 0.4.
						double top = (floatBound.getFloatY()-_parentGrpSpPrY)/ _parentGrpSpPrHeight ;
						double bottom = (floatBound.getFloatY()+ floatBound.getFloatHeight() -_parentGrpSpPrY)/_parentGrpSpPrHeight;
						double left = (floatBound.getFloatX()-_parentGrpSpPrX)/_parentGrpSpPrWidth ;
						double right = (floatBound.getFloatX()+ floatBound.getFloatWidth() -_parentGrpSpPrX)/_parentGrpSpPrWidth;
						
						rBound.setTop(top);
						rBound.setBottom(bottom);
						rBound.setLeft(left);
						rBound.setRight(right);
						
						shape.setBounds(new ChildBounds(rBound));
					}

					
					// The context's bounds are cleared before applying, so the shape's bounds come
					// from the group ratio above or from the xfrm handling.
					shapeContext.setBounds(null);
					shapeContext.applyProperties((AutoShape)shape);
					

					// Map a plain white fill to color index 9.
					if(shape.getFillFormat() != null && shape.getFillFormat().getColor() != null &&
							shape.getFillFormat().getColor().getType() == 0 && shape.getFillFormat().getColor().getValue() == 0x00ffffff) {
						MSOColor bgcolor = new MSOColor(Color.white);
						bgcolor.setType(8);
						bgcolor.setValue(9);
						shape.getFillFormat().setColor(bgcolor);
					}

					// Any blip in spPr gives the shape its image (the book's image of the blip) and sets type 75.
					if(shapeContext.getBlipFormatContext() != null) {
						owner.precedingImporter.getShape().getBlipFormat().setImageIndex(shapeContext.getBlipFormatContext().getImageIndex());
						shape.setShapeType(75);
					}
					// Restores type 75 for a shape that had it before applyProperties, whether or
					// not spPr carried a blip.
					if (need2setDefaultImage == true) {
						shape.setShapeType(75);	
					}
				}
				else if(localName.equals("srcRect")) {
					// The relative rectangle is stored as crop bounds on the shape's current blip
					// format, which must already exist.
					DrawingMLImportCTRelativeRect srcRect = (DrawingMLImportCTRelativeRect)handler.getObject();
					RatioBounds bound = srcRect.getBound();
					
					owner.precedingImporter.getShape().getBlipFormat().setCropBounds(bound);
				}
				else if(localName.equals("txBody")) {
					// The text body is processed only when it ends, after all its paragraphs and
					// runs have been read.
					processTxBody(handler);
				}
				else if(localName.equals("xfrm")) {
					// The transform is handled when it ends, once offset and extent have been
					// read.
					processXfrm(handler);
				}
			}
		}
		
	}
}
