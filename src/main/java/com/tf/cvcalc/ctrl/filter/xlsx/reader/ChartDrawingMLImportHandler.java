/*
 * Imports the DrawingML elements nested in a chart part and writes what they describe onto the
 * shape held by a DrawingMLChartImporter. start picks a tag handler for each element. A top-level
 * element (one that arrives while no handler is on workingHandlers) gets a handler chosen by its
 * local name, with ChartDrawingMLResultHandler as its parent. A nested element gets whatever the
 * innermost working handler returns from getHandler, with a general handler as fallback. The
 * result handler's notifyElementEnd then copies fill, line, shadow, picture and text results to
 * the shape, and passes flags, colour and fill context to the importer. setPrecedingImporter must
 * be called before parsing, since start and notifyElementEnd dereference the importer without a
 * null check.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextRun;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTBlipFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTEffectContainerTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTEffectListTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGradientFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGroupFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTLinePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNoFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPatternFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPositiveSize2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTScene3DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTShape3DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTSolidColorFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextBodyPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextListStyleTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextParagraphTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* DrawingML Import Handler Widget for Chart Importer.
*/
public class ChartDrawingMLImportHandler extends DrawingMLImportHandler
{
	/**
	* Chart Drawing ML Result handler class.
	*/
	public static class ChartDrawingMLResultHandler extends DrawingMLResultHandler
	{
		/** Owner */
		private ChartDrawingMLImportHandler owner = null;

		/** Constructor */
		public ChartDrawingMLResultHandler(ChartDrawingMLImportHandler owner)
		{
			// The owner is kept as well as passed to super, because every branch below reaches the
			// chart importer, the factories and the scheme colour getter through it.
			super(owner);
            this.owner = owner;
		}

		/**
		 * Dispatches on the local name of an ended top-level element. Nothing is applied while
		 * isPivot() is true, and names not listed, such as effectDag or scene3d, fall through
		 * without effect.
		 */
		@Override
		public void notifyElementEnd(String ln_, DrawingMLTagHandler handler)
		{
			if( !owner.precedingImporter.isPivot() )
			{
				// Names whose first letter sorts before 'l' are compared in this group and the
				// rest below, which cuts the number of string comparisons; an empty name would
				// throw StringIndexOutOfBoundsException here.
				if( ln_.charAt( 0 ) < 'l' )
				{
					if( ln_.equals( "blipFill" ) )
					{
                        DrawingMLImportCTBlipFillProperties workObject = (DrawingMLImportCTBlipFillProperties)handler.getObject();
                        
                     // BlipFormatContext 를 이용해 BlipFormat 정보를 업데이트한다.
                        BlipFormat bf = workObject.getBlipFormatContext().getResultBlipFormat();
                        // A blipFill without a resolved format still gives the shape an empty
                        // BlipFormat, so the shape always has one once blipFill ends.
                        if(bf == null)
                            bf = new BlipFormat();

                        owner.precedingImporter.getShape().setBlipFormat( bf );

                        owner.precedingImporter.setHasBlipFormatInformation(true);
					}
					else if( ln_.equals( "bodyPr" ) )
					{
						DrawingMLImportCTTextBodyProperties textBodyProperties = (DrawingMLImportCTTextBodyProperties)handler.getObject();
						DrawingMLCTTextBodyProperties properties = textBodyProperties.getImplObject();
						
	                    // Without an implementation object, the text body leaves the shape
	                    // untouched.
	                    if (properties != null)
	                    {
	                        // bodyPr and the p branch share one CVTextObject per shape: whichever
	                        // of them runs first creates it, and the other reuses it.
	                        CVTextObject clientTextbox = (CVTextObject)owner.precedingImporter.getShape().getClientTextbox();
	                        if (clientTextbox == null)
	                        {
	                            clientTextbox = new CVTextObject();
	                            owner.precedingImporter.getShape().setClientTextbox(clientTextbox);
	                        }

	                        // The anchor enum name is mapped to a vertical alignment code: b gives
	                        // 1048576, ctr 524288, dist 4194304, just 2097152 and t 0. Any other
	                        // name leaves the current value.
	                        if (properties.getAnchor() != null)
	                        {
	                            // vertical alignment from the anchor type
	                            if (properties.getAnchor().name().equals("b"))
	                            {
	                                clientTextbox.setAlcV(1048576);
	                            }
	                            else if (properties.getAnchor().name().equals("ctr"))
	                            {
	                                clientTextbox.setAlcV(524288);
	                            }
	                            else if (properties.getAnchor().name().equals("dist"))
	                            {
	                                clientTextbox.setAlcV(4194304);
	                            }
	                            else if (properties.getAnchor().name().equals("just"))
	                            {
	                                clientTextbox.setAlcV(2097152);
	                            }
	                            else if (properties.getAnchor().name().equals("t"))
	                            {
	                                clientTextbox.setAlcV(0);
	                            }
	                        }
	                    }
					}
					else if( ln_.equals( "effectLst" ) )
					{
						DrawingMLImportCTEffectList property = (DrawingMLImportCTEffectList)handler.getObject();
						ShapeContext effectListContext = property.getShapeContext();
						
						// ShadowFormat 정보가 있으면 해당 정보로 shape 의 속성을 업데이트한다.
						if (effectListContext.getShadowFormatContext() != null)
						{
							// Nothing is applied unless the effect list produced a shadow context,
							// and the shape must be an AutoShape for the cast.
							effectListContext.applyProperties((AutoShape)owner.precedingImporter.getShape());
	                        owner.precedingImporter.setHasShadowFormatInformation(true);
						}
					}
					else if( ln_.equals( "extLst" ) )
					{
					}
					else if( ln_.equals( "gradFill" ) )
					{
						// The gradient's fill context is only handed to the importer here;
						// pattFill below uses the same setter.
						DrawingMLImportCTGradientFillProperties workObject = (DrawingMLImportCTGradientFillProperties)handler.getObject();
						
						// 이 Tag 는 GradFillFormat 정보를 생성하므로 precedingImporter 를 통해 정보를 넘겨준다.
						owner.precedingImporter.setGradPatternFillFormatContext( workObject.getFillFormatContext() );
					}
					else if( ln_.equals( "groupFill" ) )
					{
					}
				}
				else if( ln_.equals( "ln" ) )
				{
					DrawingMLImportCTLineProperties workObject = (DrawingMLImportCTLineProperties)handler.getObject();

					// An ln element is applied only if its line context carries at least one of
					// colour, second colour, dash style, pattern index or no-stroke. An empty ln
					// leaves the shape's line and the line flag unchanged.
					if(workObject.getLineFormatContext() != null &&
							(workObject.getLineFormatContext().getDrawingMLMSOColor() != null ||
							 workObject.getLineFormatContext().getSecondColor() != null ||
							 workObject.getLineFormatContext().getDashStyle() != null ||
							 workObject.getLineFormatContext().getPatternIndex() != null ||
							 workObject.getLineFormatContext().getNoStroke() != null ) )
					{
						// chart 의 a:ln은 shape 의 graphic 속성이므로 shape pr에 넣어 shape 에 적용한다.
						DrawingMLImportCTShapeProperties shapeProperties = (DrawingMLImportCTShapeProperties) owner.objectFactory.createCTShapeProperties();
						// Wrapping the line properties in a fresh shape-properties object lets its
						// shape context apply them to the AutoShape in one call.
						shapeProperties.setLn( workObject );

		                AutoShape rectAutoShape = (AutoShape)owner.precedingImporter.getShape();
		                shapeProperties.getShapeContext().applyProperties( rectAutoShape );
		                owner.precedingImporter.setHasLineFormatInformation(true);
					}
				}
				else if( ln_.equals( "noFill" ) )
				{
					// NoFill is already handled in start()
				}
				else if( ln_.equals( "p" ) )
				{
					// A:P tag
					processParagraph(handler);
				}
				else if( ln_.equals( "pattFill" ) )
				{
					// Pattern Fill
					DrawingMLImportCTPatternFillProperties workObject = (DrawingMLImportCTPatternFillProperties)handler.getObject();

					// 이 Tag 도 GradFillFormat 정보를 생성하므로 precedingImporter 를 통해 정보를 넘겨준다.
					owner.precedingImporter.setGradPatternFillFormatContext( workObject.getFillFormatContext() );
				}
				else if( ln_.equals( "solidFill" ) )
				{
					// Solid Fill 
					DrawingMLImportCTSolidColorFillProperties workObject = (DrawingMLImportCTSolidColorFillProperties)handler.getObject();
					// The colour context is handed to the importer rather than applied to the
					// shape here.
					MSOColorContext mcc = workObject.getMSOColorContext();
					// mcc을 precedingImporter로 전달한다.
					owner.precedingImporter.setColorContext( mcc );
				}
			}
		}

        /**
         * Appends one a:p paragraph to the shape's client textbox. Its text is joined to any
         * earlier text with a newline, and new Strun font runs are appended after the existing
         * ones, with offsets counted from the start of the whole text. Fields and line breaks add
         * text only, while each regular run adds a Strun at its first character.
         */
        private void processParagraph(DrawingMLTagHandler handler)
        {
        	// A paragraph that ends while the importer has no shape is dropped.
        	if (owner.precedingImporter.getShape() != null)
        	{
	            DrawingMLImportCTTextParagraph textParagraph = (DrawingMLImportCTTextParagraph)handler.getObject();
	            DrawingMLCTTextParagraph p = textParagraph.getImplObject();

	            CVTextObject textObject = (CVTextObject)owner.precedingImporter.getShape().getClientTextbox();
                if (textObject == null)
                {
                    // A textbox created here starts with empty text and a single Strun at offset 0
                    // with font index 0.
                    textObject = new CVTextObject("", new Strun[] {new Strun((short)0, (short)0)});
                    owner.precedingImporter.getShape().setClientTextbox(textObject);
                }
                
                if (p.getPPr() != null)
                {
                	// Horizontal alignment codes: ctr gives 16777216, dist and thaiDist 536870912,
                	// just and justLow 134217728, l 8388608, and r 33554432. A missing or other
                	// alignment keeps the current value.
                	if(p.getPPr().getAlgn() != null) {
                		if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.ctr) == 0) {
                			textObject.setAlcH(16777216);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.dist) == 0) {
                			textObject.setAlcH(536870912);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.just) == 0) {
                			textObject.setAlcH(134217728);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.justLow) == 0) {
                			textObject.setAlcH(134217728);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.l) == 0) {
                			textObject.setAlcH(8388608);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.r) == 0) {
                			textObject.setAlcH(33554432);
                		} else if(p.getPPr().getAlgn().compareTo(DrawingMLSTTextAlignType.thaiDist) == 0) {
                			textObject.setAlcH(536870912);
                		}
                	}
                }
                
                CVSheet sheet = owner.precedingImporter.getSheet();
                CellFontMgr cfm = sheet.getBook().getCellFontMgr();
                
                // The importer's trace stack of element names is read at the fourth and fifth
                // entries from the top. If the trace ends chart, title, tx, rich, p, then
                // grandparentTag is title and ancestorTag is chart, so the paragraph counts as the
                // chart title.
                String grandparentTag;
                String ancestorTag;
                // With fewer than five entries, neither a chart title nor an axis title can be
                // recognised.
                if(owner.precedingImporter.trace.size() < 5) {
                	grandparentTag = null;
                	ancestorTag = null;
                } else {
                	grandparentTag = owner.precedingImporter.trace.elementAt(owner.precedingImporter.trace.size() - 4);
                    ancestorTag = owner.precedingImporter.trace.elementAt(owner.precedingImporter.trace.size() - 5);
                }  
                
                boolean isTitle = false;
                boolean isAxis = false;
                
                if(grandparentTag != null && grandparentTag.equals("title") && ancestorTag != null && ancestorTag.equals("chart")) {
                	isTitle = true;
                } else if(grandparentTag != null && grandparentTag.equals("title") && ancestorTag != null &&
                	ancestorTag.length() > 4 && ancestorTag.substring(ancestorTag.length() - 2).equals("Ax")) {
                	// An axis title needs an ancestor name longer than four characters that ends
                	// in Ax, so valAx or catAx qualify but a bare Ax does not.
                	isAxis = true;
                }
                
                StringBuffer tmp = new StringBuffer();
                List<Strun> struns = new ArrayList<Strun>(4);

                CellFontMgr cellFontMgr = sheet.getBook().getCellFontMgr();
                // Fonts are resolved against the chart document's default font, which is looked up
                // by index in the book's font manager.
                CellFont defaultFont = (CellFont)cellFontMgr.get(owner.precedingImporter.chartDoc.getDefaultFontIndex());
                
                // A paragraph-level default run font becomes a Strun at the start of this paragraph.
                if (p.getPPr() != null && p.getPPr().getDefRPr() != null) {
                	// A paragraph-level defRPr gives a Strun at the paragraph's start, placed
                	// before the Struns of any runs.
                	CellFont defaultParaFont = XlsxReadUtil.getFontFromTextProperties(sheet, p.getPPr().getDefRPr(), owner.schemeColorGetter, defaultFont, isTitle, isAxis);
                    int defaultParaFontIdx = cellFontMgr.getIndexOf(defaultParaFont);
                    // paraStart skips the newline that will join this paragraph to earlier text.
                    // With existing text Sales (5 characters), the paragraph begins at 6, after
                    // Sales and the newline; with no text it begins at 0.
                    int paraStart = (textObject.getText() != null && textObject.getText().length() > 0) ? textObject.getText().length() + 1 : 0;
                    struns.add(new Strun((short)paraStart, (short)defaultParaFontIdx));
                }
                
                Iterator<DrawingMLEGTextRun> it = p.getEGTextRuns();
                // Earlier paragraphs are copied into the buffer first, so that tmp.length() gives
                // absolute offsets for the new Struns.
                if (textObject.getText() != null && textObject.getText().length() > 0) {
                    tmp.append(textObject.getText() + "\n");
                }
                while(it.hasNext()) {
                    DrawingMLEGTextRun egRun = it.next();
                    // Fields and line breaks only add characters; no Strun starts at them.
                    if (egRun.getObject() instanceof DrawingMLCTTextField) {
                        DrawingMLCTTextField field = (DrawingMLCTTextField)egRun.getObject();
                        tmp.append(field.getT());
                    } else if (egRun.getObject() instanceof DrawingMLCTTextLineBreak) {
                        tmp.append("\n");
                    } else if (egRun.getObject() instanceof DrawingMLCTRegularTextRun) {
                        DrawingMLCTRegularTextRun r = (DrawingMLCTRegularTextRun)egRun.getObject();
                        CellFont font = null;

                        // Explicit run properties decide the font. Otherwise a copy of the default
                        // font is made, with title runs forced to bold 18 point, axis-title runs
                        // to bold 10 point, and other runs keeping the default's boldness and
                        // size.
                        if (r.getRPr() != null) {
                        	font = XlsxReadUtil.getFontFromTextProperties(sheet, r.getRPr(), owner.schemeColorGetter, defaultFont, isTitle, isAxis);
                        } else {
                            boolean isBold;
                            float fontSize;
                            
                            if(isTitle) {
                                isBold = true;
                                fontSize = 18.0f;
                            } else if(isAxis) {
                                isBold = true;
                                fontSize = 10.0f;
                            } else {
                                isBold = defaultFont.isBold();
                                fontSize = defaultFont.getSize();
                            }

                            font = new CellFont(defaultFont.getName(), fontSize,
                            		defaultFont.getFontColor(), isBold, defaultFont.isItalic(),
                                	defaultFont.getUnderline(), defaultFont.isStrike(), (byte)0, defaultFont.getFamily());
                        }

                        // Like the offset, the font's index in the book's font manager is narrowed
                        // to short for the Strun, so values above 32767 wrap.
                        int fontIdx = cfm.getIndexOf(font);

                        // The Strun starts at the buffer length before the run text is appended,
                        // which is the run's first character: after Sales and a newline, the next
                        // run starts at 6.
                        struns.add(new Strun((short)tmp.length(), (short)fontIdx));
                        tmp.append(r.getT());
                    }
                }

                // The textbox text is replaced by the combined buffer, which already contains the
                // earlier paragraphs.
                if (tmp.length() > 0) {
                    textObject.setText(tmp.toString());
                } else {
                    textObject.setText("");
                }

                // Existing Struns are kept first and the new ones are appended in order; when the
                // paragraph produced none, the array is left as it was.
                if (struns.size() > 0) {
                    Strun[] strunsArray = null;
                    if (textObject.getStruns() != null && textObject.getStruns().length != 0) {
                        strunsArray = new Strun[struns.size() + textObject.getStruns().length];
                        int index = 0;
                        for (index = 0; index < textObject.getStruns().length; index++) {
                            strunsArray[index] = textObject.getStruns()[index];
                        }
                        for (int i = 0; i < struns.size(); i++, index++) {
                        	strunsArray[index] = struns.get(i);
                        }
                    } else {
                        strunsArray = new Strun[struns.size()];
                        for (int i = 0; i < struns.size(); i++) {
                        	strunsArray[i] = struns.get(i);
                        }
                    }
                    textObject.setStruns(strunsArray);
                }
        	}
        }
	}
	
	/** IDrawingMLImportObjectFactory */
	IDrawingMLImportObjectFactory objectFactory = null;
	/** IDrawingMLImportObjectFactory */
	IDrawingMLImportObjectFactory holderFactory = null;
	/** IDrawingMLSchemeColorGetter */
	IDrawingMLSchemeColorGetter schemeColorGetter = null;
	
	/** parentHandler */
	private DrawingMLTagHandler parentHandler = null;
	/** DrawingMLTagHandler */
	private DrawingMLTagHandler anyTagHandler = null;
	
	/** Chart DrawingML Importer */
	private DrawingMLChartImporter precedingImporter = null;

	/**
	* Constructs ChartDrawingMLImportHandler
	*@param factory Drawing ML Import factory
	*@param anyTagHandler tag handler passed to the super class
	*@param schemeColorGetter scheme color getter
	*/
	public ChartDrawingMLImportHandler(IDrawingMLImportObjectFactory factory, DrawingMLTagHandler anyTagHandler, IDrawingMLSchemeColorGetter schemeColorGetter)
	{
		super(factory, anyTagHandler);
        this.objectFactory = factory;
        // bodyPr and p tags use this element-holder factory, while all other tags use the supplied
        // factory.
        this.holderFactory = new DrawingMLImportElementHolderObjectFactory( new DrawingMLImportElementHolderObjectLinker());
        // One result handler serves all the top-level tag handlers that start creates.
        this.parentHandler = new ChartDrawingMLResultHandler(this);
        
        this.schemeColorGetter = schemeColorGetter;
	}
	
    /**
	    * Sets Chart DrawingML Importer
	    *@param precedingImporter Chart DrawingML Importer
	    */
	public void setPrecedingImporter(DrawingMLChartImporter precedingImporter)
	{
	    this.precedingImporter = precedingImporter;
	}	

	/**
	 * Chooses, starts and pushes the handler for an opening element. Handlers are pushed in
	 * nesting order, so lastElement() is the most recently started one.
	 */
	@Override
	public void start(String uri, String ln_, Attributes attributes) throws SAXException
	{
		DrawingMLTagHandler handler = null;
		// An empty handler stack means the element is top-level here. Only these elements get a
		// handler picked by name and the result handler as parent.
		if( workingHandlers.size() == 0 )
		{
			if( ln_.charAt( 0 ) < 'l' )
			{
				if( ln_.compareTo( "blipFill" ) == 0 )
				{
                    handler = new DrawingMLCTBlipFillPropertiesTagHandler(objectFactory);
				}
				else if (ln_.compareTo( "bodyPr" ) == 0 )
				{
                    handler = new DrawingMLCTTextBodyPropertiesTagHandler(holderFactory);
				}
				else if (ln_.compareTo( "effectDag" ) == 0 )
				{
				    handler = new DrawingMLCTEffectContainerTagHandler(objectFactory);
				}
				else if (ln_.compareTo( "effectLst" ) == 0 )
				{
					handler = new DrawingMLCTEffectListTagHandler(objectFactory);
				}
				else if (ln_.compareTo( "extLst" ) == 0 )
				{
					handler = new DrawingMLCTPositiveSize2DTagHandler(objectFactory);
				}
				else if (ln_.compareTo( "gradFill" ) == 0 )
				{
					handler = new DrawingMLCTGradientFillPropertiesTagHandler(objectFactory);
				}
				else if (ln_.compareTo( "graphic" ) == 0 )
				{
				    handler = new DrawingMLCTGraphicalObjectTagHandler(objectFactory, anyTagHandler);
				}
				else if (ln_.compareTo( "grpFill" ) == 0 )
				{
				    handler = new DrawingMLCTGroupFillPropertiesTagHandler(objectFactory);
				}
			}
			else if(ln_.compareTo( "lstStyle" ) == 0 )
			{
				handler = new DrawingMLCTTextListStyleTagHandler(objectFactory);
			}
			else if( ln_.compareTo( "ln" ) == 0 )
			{
				handler = new DrawingMLCTLinePropertiesTagHandler(objectFactory);
			}
			else if( ln_.compareTo( "noFill" ) == 0 )
			{
                handler = new DrawingMLCTNoFillPropertiesTagHandler(objectFactory);
				// noFill takes effect at start rather than at end. Unless the importer is a pivot,
				// the shape gets an unfilled FillFormat immediately, while the no-fill flag is set
				// in both cases.
				if(!precedingImporter.isPivot()) {
					FillFormat fillFormat = new FillFormat();
					fillFormat.setFilled( false );
					precedingImporter.getShape().setFillFormat(fillFormat);
				}
                
                // NoFill tag 정보를 얻었으므로 마킹한다.
                precedingImporter.setHasNoFillInformation(true);
			}
			else if( ln_.compareTo( "p" ) == 0 )
			{
                handler = new DrawingMLCTTextParagraphTagHandler(holderFactory);
			}
			else if( ln_.compareTo( "pattFill" ) == 0 )
			{
                handler = new DrawingMLCTPatternFillPropertiesTagHandler(objectFactory);
			}
			else if( ln_.compareTo( "scene3d" ) == 0 )
			{
                handler = new DrawingMLCTScene3DTagHandler(objectFactory);
			}
			else if( ln_.compareTo( "solidFill" ) == 0)
			{
                handler = new DrawingMLCTSolidColorFillPropertiesTagHandler(objectFactory);
			}
			else if( ln_.compareTo( "sp3d" ) == 0 )
			{
                handler = new DrawingMLCTShape3DTagHandler(objectFactory);
			}
			// Unknown top-level names get the general handler, so there is always a handler to
			// start and push.
			if(handler == null) {
			    handler = new DrawingMLCTTagGeneralHandler(objectFactory);
			}
			handler.setParent(parentHandler); 
		}
		else
		{
			DrawingMLTagHandler currentHandler = workingHandlers.lastElement(); 
			// Nested elements are resolved by the innermost open handler.
			handler = currentHandler.getHandler(ln_);
			
			if( handler == null )
			{
                handler = new DrawingMLCTTagGeneralHandler(objectFactory);
			}
		}

		// The handler is started before it is pushed, so during its start the stack holds only its
		// ancestors.
		handler.start( ln_,attributes );
		workingHandlers.push( handler );
	}
}
