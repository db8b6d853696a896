/*
 * Routes DrawingML element events from a SAX-style presentation reader to a stack of tag handlers,
 * and hands the result of each finished top-level DrawingML element to the PresentationMLHandler
 * given at construction. When the stack is empty, start picks a root tag handler and a matching
 * object factory from the element name and from the presentation handler's current theme, shape
 * and graphic-frame state. Otherwise start asks the top handler for a child handler, and
 * characters goes to the top handler. end closes and pops nested handlers; when the root closes,
 * it converts the built object and passes it on. Events must arrive as balanced start/end pairs.
 */
package com.tf.show.filter.xml;

import com.tf.common.openxml.NSHandler;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.IShape;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeUtil;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.DrawingMLImportThemeObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.DrawingMLImportThemeObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTBaseStylesOverrideTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTBlipFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTColorMappingTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTConnectionTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTEffectListTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGradientFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGroupTransform2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTHyperlinkTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTLinePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTObjectStyleDefaultsTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTOfficeStyleSheetTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPatternFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPictureTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPresetGeometry2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTSRgbColorTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTSchemeColorTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTShapePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTShapeStyleTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTSolidColorFillPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTStyleMatrixReferenceTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextBodyPropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextListStyleTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTextParagraphTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTTransform2DTagHandler;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.Slide;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingMLHandler implements NSHandler {
	
	/** 현재 작업 중인 handler들을 저장하고 있는 자료구조 - reusable하게! */
	protected Stack<DrawingMLTagHandler<?>> workingHandlers = new Stack<DrawingMLTagHandler<?>>();
	/** 현재 작업중인 parent핸들러 */
	private DrawingMLTagHandler<?> parentHandler = null;
	/** Nesting depth of unrecognised elements inside a handled element, whose end tags are skipped. */
	private int ignoredDepth = 0;
	
	/**
	 * Receives every converted result, and supplies the current theme, shape, slide and state
	 * flags that start and end use to choose factories and branches.
	 */
	private PresentationMLHandler presentationHandler;

    /**
     * The presentation handler is stored as given; every dispatch in start and end goes through
     * it.
     */
    public DrawingMLHandler(PresentationMLHandler presentationMLHandler) {
        this.presentationHandler = presentationMLHandler;
    }
	
	/** PresentationMLHandler를 반환한다. */
	private PresentationMLHandler getPresentationMLHandler() {
		return presentationHandler;
	}
	
    /**
     * 현재 handler를 pop하고 리턴한다.
     */
    private DrawingMLTagHandler<?> popHandler() {
        // Returns null on an empty stack instead of throwing EmptyStackException; callers in this
        // class discard the result and use it only for the pop.
        return workingHandlers.isEmpty() ? null : workingHandlers.pop();
        
    }

    /**
     * Drops the open elements of a part whose reading failed, so the next part starts afresh.
     */
    void reset() {
        // Both the open handlers and the skip counter are cleared, so a stale depth can't swallow
        // the next part's end tags; parentHandler is not touched here.
        workingHandlers.clear();
        ignoredDepth = 0;
    }

    @Override
	public void characters(String content) throws SAXException {
		// Text is dropped when no handler is open, so text between unrecognised root-level
		// elements never reaches a handler. Text inside skipped descendants is not filtered by
		// ignoredDepth and goes to the open handler.
		if (!workingHandlers.empty()) {
			workingHandlers.lastElement().characters(content);
		}
	}

	@Override
	public void end(String uri, String localName) throws SAXException {
	    // Pairs with the increments in start. With [spPr] open, an unknown child <x> sets depth 1,
	    // its child <y> sets 2, </y> gives 1 and </x> gives 0. The following </spPr> then reaches
	    // the handler normally.
	    if (ignoredDepth > 0) {
	        ignoredDepth--;
	        return;
	    }
	    
	    // 입력받은 tag를 처리해줄 handler를 찾는다.
		final int handlerCount = workingHandlers.size();
		
		// An empty stack here means the closing element never got a handler. Unknown root-level
		// tags such as a shape container push nothing and don't raise ignoredDepth, so their end
		// tags arrive here.
		if (handlerCount == 0) {
			// 아무 작업도 하지 않음.
			if (ShowSystemProperties.DEBUG_XML) {
				ShowLogger.info("Cannot find handler for '" + localName + "'.");
			}	
			
		} else if (workingHandlers.size() > 1) {
			// A nested child closes without any conversion: its handler ends and is popped, and
			// only the root-level close below forwards results to the presentation handler.
			workingHandlers.lastElement().end(localName);
			popHandler();
			
		} else {
            // The root handler is closing. Each named branch checks the built object's type, ends
            // the handler, forwards the converted result, pops and returns. If the type check
            // fails, control falls through to the generic end and pop at the bottom without
            // forwarding anything.
            if (localName.equals("theme")) {
            	// theme
                final Object themeObject = workingHandlers.lastElement().getObject();
                // The handler is ended before the style sheet is read, so the theme is complete
                // when getTheme is called.
                if (themeObject instanceof DrawingMLImportCTOfficeStyleSheet) {
                	workingHandlers.lastElement().end(localName);
            		final DrawingMLImportCTOfficeStyleSheet importOfficeStyleSheet = (DrawingMLImportCTOfficeStyleSheet)themeObject;
                    final IDrawingMLTheme theme = importOfficeStyleSheet.getTheme();
                    // The scheme colour getter is bound to the theme itself before the theme is
                    // published to the pptx handler.
                    theme.setSchemeColorGetter(new ShowDrawingMLSchemeColorGetter(theme));
                    
                    // set theme
                    getPresentationMLHandler().getPptxHandler().setTheme(theme);
		            popHandler();
                    return;
                }
            } else if(localName.equals("blipFill")) {
                // The object type depends on which factory start chose for blipFill, so this
                // branch must test the same shape-type-75 condition as start.
                final Object object = workingHandlers.lastElement().getObject();
                
                final IShape currentShape = getPresentationMLHandler().getCurrentShape();
                // shape type 75: picture
                if(currentShape != null && (currentShape.getShapeType() == 75)) {
                    // blip Fill Pr
                    if(object instanceof DrawingMLImportCTBlipFillProperties) {
                        workingHandlers.lastElement().end(localName);
                        final DrawingMLImportCTBlipFillProperties importBlipFillProperties = (DrawingMLImportCTBlipFillProperties)object;
                        // On the picture path the result is a BlipFormat taken from the
                        // blip-format context.
                        final BlipFormat pictureFormat = importBlipFillProperties.getBlipFormatContext().getResultBlipFormat();
                        
                        getPresentationMLHandler().setBlipFill(pictureFormat);
                        popHandler();
                        return;
                    }
                } else {
                    // blip Fill Pr
                    if(object instanceof com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlipFillProperties) {
                        workingHandlers.lastElement().end(localName);
                        final com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlipFillProperties importBlipFillProperties = (com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlipFillProperties)object;
                        final FillFormat fillFormat = importBlipFillProperties.getFillFormatContext().getResultFillFormat();
                        
                        getPresentationMLHandler().setBlipFill(fillFormat);
                        popHandler();
                        return;
                    }
                }
            } else if (localName.equals("solidFill")) {
            	// The solid fill's colour and alpha are read from its colour context after end and
            	// passed to setSolidFill as two separate values.
            	final Object object = workingHandlers.lastElement().getObject();
            	
            	// solid Fill Pr
            	if(object instanceof DrawingMLImportCTSolidColorFillProperties) {
            		workingHandlers.lastElement().end(localName);
            		final DrawingMLImportCTSolidColorFillProperties importSolidColorFillProperties = (DrawingMLImportCTSolidColorFillProperties)object;
            		final MSOColorContext msoColorContext = importSolidColorFillProperties.getMSOColorContext();
            		final DrawingMLMSOColor msoColor = msoColorContext.getResultMSOColor();
            		final int alpha = msoColorContext.getResultAlpha();
            		
            		getPresentationMLHandler().setSolidFill(msoColor, alpha);
		            popHandler();
		            return;
            	}
            } else if (localName.equals("gradFill")) {
            	final Object object = workingHandlers.lastElement().getObject();
            	
            	// gradient Fill Pr
            	if(object instanceof DrawingMLImportCTGradientFillProperties) {
            		workingHandlers.lastElement().end(localName);
            		final DrawingMLImportCTGradientFillProperties importGradFillProperties = (DrawingMLImportCTGradientFillProperties)object;
            		// The gradient's stops and settings are already resolved into a FillFormat by
            		// its fill-format context.
            		final FillFormat fillFormat = importGradFillProperties.getFillFormatContext().getResultFillFormat();
            		
            		getPresentationMLHandler().setGradFill(fillFormat);
		            popHandler();
		            return;
            	}
            } else if (localName.equals("pattFill")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // pattern Fill Pr
                if(object instanceof DrawingMLImportCTPatternFillProperties) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTPatternFillProperties importPatternFillProperties = (DrawingMLImportCTPatternFillProperties)object;
                    // Pattern fills are resolved the same way as gradients and forwarded through
                    // setPattFill.
                    final FillFormat fillFormat = importPatternFillProperties.getFillFormatContext().getResultFillFormat();
                    
                    getPresentationMLHandler().setPattFill(fillFormat);
                    popHandler();
                    return;
                }
            } else if (localName.equals("spPr")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // spPr
                if(object instanceof DrawingMLImportCTShapeProperties) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTShapeProperties importShapeProperties = (DrawingMLImportCTShapeProperties)object;
                    // Only the shape context is forwarded; the presentation handler applies it to
                    // the shape being built.
                    final ShapeContext shapeContext = importShapeProperties.getShapeContext();
                    
                    getPresentationMLHandler().setSpprContext(shapeContext);
                    popHandler();
                    return;
                }                
            } else if (localName.equals("bodyPr")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // bodyPr
                if(object instanceof DrawingMLImportCTTextBodyProperties) {
                    workingHandlers.lastElement().end(localName);
                    // The whole text body properties model is passed on for conversion, not a
                    // derived context.
                    final DrawingMLImportCTTextBodyProperties importTextBodyProperties = (DrawingMLImportCTTextBodyProperties)object;
                    
                    // set bodypr
                    getPresentationMLHandler().convertTextBodyProperty(importTextBodyProperties);
                    popHandler();
                    return;
                }
            } else if (localName.equals("p")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // p(paragraph)
                if(object instanceof DrawingMLImportCTTextParagraph) {
                    workingHandlers.lastElement().end(localName);
                    // Each root-level paragraph is converted as soon as it closes, so paragraphs
                    // reach the presentation handler in document order.
                    final DrawingMLImportCTTextParagraph importTextParagraph = (DrawingMLImportCTTextParagraph)object;
                    
                    // set text
                    getPresentationMLHandler().convertParagraphText(importTextParagraph);
                    popHandler();
                    return;
                }                
            } else if (localName.equals("themeOverride")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // themeOveride
                if(object instanceof DrawingMLImportCTBaseStylesOverride) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTBaseStylesOverride importBaseStyleOverride = (DrawingMLImportCTBaseStylesOverride)object;
                    // The override is stored as the presentation handler's current theme override,
                    // replacing any previous one.
                    final IDrawingMLThemeOverride themeOverride = importBaseStyleOverride.getThemeOverride();
                    
                    // set override theme
                    getPresentationMLHandler().setCurrentThemeOverride(themeOverride);
                    popHandler();
                    return;
                }                                
            } else if (localName.equals("style")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // style
                if(object instanceof DrawingMLImportCTShapeStyle) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTShapeStyle importShapeStyle = (DrawingMLImportCTShapeStyle)object;
                    
                    // set style 
                    final ShapeContext shapeContext = importShapeStyle.getShapeContext();
                    // A style reference yields three things, applied in this order: the shape
                    // context, then the style's font colour, then its font name.
                    getPresentationMLHandler().setStyleContext(shapeContext);

                    // override color
                    getPresentationMLHandler().setCurrentStyleFontColor(importShapeStyle.getFontColor());
                    
                    // override font
                    getPresentationMLHandler().setCurrentStyleFontValue(importShapeStyle.getFontName());
                    
                    popHandler();
                    return;
                }                
            } else if (localName.equals("bgRef")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // bgRef
                if(object instanceof DrawingMLImportCTStyleMatrixReference) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTStyleMatrixReference importStyleMatrixReference = (DrawingMLImportCTStyleMatrixReference)object;
                    
                    final DrawingMLCTStyleMatrixReference styleMatrixReference = importStyleMatrixReference.getImplObject();
                    // The reference's colour choice is resolved through a scheme colour getter
                    // built on the current theme. This colour later tints the theme background
                    // style.
                    final MSOColorContext msoColorContext = DrawingMLThemeUtil.convertEGColorChoice(styleMatrixReference.getEGColorChoice(), new ShowDrawingMLSchemeColorGetter(getPresentationMLHandler().getCurrentTheme()));
                    // The idx attribute selects which background fill style of the current theme
                    // is used.
                    final int styleIndex = styleMatrixReference.getIdx().getValue();
                    final FillFormatContext fillStyle = getPresentationMLHandler().getCurrentTheme().getBgFillStyle(styleIndex);
                    // mergeContext => 혹시나 나중에 referencing을 하거나 할 경우 theme에 저장된 값이
                    // 변하면 안되기 때문에 이렇게 copy를 하여 새로 만든다.
                    final FillFormatContext mergeContext = new FillFormatContext();
                    mergeContext.merge(fillStyle);
                    
                    // A solid background style is regenerated with the reference colour as its
                    // base. The alpha is scaled from 0–255 to 0–1; for example, a result alpha of
                    // 128 gives 128/255 ≈ 0.502.
                    if(mergeContext.getDrawingMLMSOColor() != null) {                        
                        mergeContext.setDrawingMLMSOColor(mergeContext.getDrawingMLMSOColor().generateMSOColor(msoColorContext.getResultMSOColor()));
                        mergeContext.setAlpha(msoColorContext.getResultAlpha() / 255d);
                    }
                    
                    if(mergeContext.getGradientColorElements() != null) {
                        final GradientColorElement[] gradements = mergeContext.getGradientColorElements();
                        
                        // Each gradient stop is regenerated against the reference colour and
                        // replaced by a new element that keeps the stop's position.
                        for(int i=0; i<gradements.length; i++) {
                            final DrawingMLMSOColor mergeMsoColor;
                            // A result alpha below 255 means the reference carries transparency.
                            // In that case each stop's base is rebuilt from the input colour plus
                            // the context's colour operation, and the alpha operation is merged
                            // into that operation only when i is 0.
                            if(msoColorContext.getResultAlpha() != 255) {
                                mergeMsoColor = new DrawingMLMSOColor(msoColorContext.getInputColor());
                                final GroupColorOperation colorOp = msoColorContext.getColorOperation();
                                if (i == 0) {
                                    colorOp.merge(msoColorContext.getAlphaOperation());
                                }
                                mergeMsoColor.setColorOperation(colorOp);
                            } else {
                                // A fully opaque reference uses the resolved colour directly as
                                // every stop's base.
                                mergeMsoColor = msoColorContext.getResultMSOColor();
                            }
                            final DrawingMLMSOColor gradientMSOColor =  ((DrawingMLMSOColor)gradements[i].getColor()).generateMSOColor(mergeMsoColor);                            
                            gradements[i] = new GradientColorElement(gradientMSOColor, gradements[i].getPostion());
                        }                        
                    }
                    
                    // Without a current slide, the computed fill is discarded, but the handler is
                    // still popped.
                    final FillFormat fillFormat = mergeContext.getResultFillFormat();
                    final Slide slide = getPresentationMLHandler().getCurrentSlide();
                    if (slide != null) {
                        slide.getBackground().setFillFormat(fillFormat);
                    }
                    
                    popHandler();
                    return;
                }                
            } else if (localName.equals("lstStyle") ||
                    localName.equals("defaultTextStyle") ||
                    localName.equals("bodyStyle") ||
                    localName.equals("titleStyle") ||
                    localName.equals("notesStyle") ||
                    localName.equals("otherStyle")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // lstStyle
                if(object instanceof DrawingMLImportCTTextListStyle) {
                    workingHandlers.lastElement().end(localName);
                    // The element name is passed along so makeMasterTextStyles can tell which of
                    // the six list-style kinds this is.
                    final DrawingMLImportCTTextListStyle importTextListStyle = (DrawingMLImportCTTextListStyle)object;
                    
                    // set style
                    getPresentationMLHandler().makeMasterTextStyles(localName, importTextListStyle);
                    popHandler();
                    return;
                }                
            } else if(localName.equals("xfrm")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // Transform2D
                if (object instanceof DrawingMLImportCTTransform2D) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTTransform2D importTransform2D = (DrawingMLImportCTTransform2D)object;
                    // The bounds and rotation are applied only while a graphic frame is being
                    // handled and a current shape exists. Otherwise the transform is ended and
                    // dropped.
                    if (getPresentationMLHandler().getPptxHandler().getDefaultPptxHandler().isGraphicFrameTagHanding()) {
                    	final IShape currentShape = getPresentationMLHandler().getCurrentShape();
                        if (currentShape != null) {
                            currentShape.setBounds(importTransform2D.getResultShapeContext().getBounds());
                            
                            // A null rotation leaves the shape's current rotation unchanged.
                            final Double rot = importTransform2D.getResultShapeContext().getDrawingMLRotation();
                            if (rot != null) {
                                currentShape.setRotation(rot);
                            }
                        }
					}
                    
                    popHandler();
                    return;
                }
                
                // Group Transform
                else if (object instanceof DrawingMLImportCTGroupTransform2D) {
                    workingHandlers.lastElement().end(localName);
                    // A group transform comes from the non-graphic-frame branch in start and fills
                    // the group shape's bounds.
                    final DrawingMLImportCTGroupTransform2D groupTransform = (DrawingMLImportCTGroupTransform2D)object;
                    // groupSp에 bounds를 채워준다.
                    getPresentationMLHandler().setGroupBounds(groupTransform);
                    popHandler();
                    return;
                }
            } else if (localName.equals("stCxn")
                    || localName.equals("endCxn")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // Connection
                if (object instanceof DrawingMLImportCTConnection) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTConnection importConnection = (DrawingMLImportCTConnection)object;
                    
                    // The element name tells makeConnectionData whether this is the start or the
                    // end connection.
                    getPresentationMLHandler().makeConnectionData(localName, importConnection);
                    popHandler();
                    return;
                }                
                
            } else if (localName.equals("lnL")
                    || localName.equals("lnR")
                    || localName.equals("lnT")
                    || localName.equals("lnB")) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // Line Properties
                if (object instanceof DrawingMLImportCTLineProperties) {
                    // The handler is ended and popped without forwarding anything, as the existing
                    // comment notes for table borders.
                    workingHandlers.lastElement().end(localName);
                    // 테이블의 line property(lnL, lnT, lnR, lnB)는 setDrawingObject로 넘기지 않는다.
                    popHandler();
                    return;
                }                
                
            } else if (ShowSystemProperties.USE_XSHOW && (localName.equals("hlinkClick") ||
                                 localName.equals("hlinkHover"))) {
                final Object object = workingHandlers.lastElement().getObject();
                
                // Root-level hyperlinks are only created when USE_XSHOW is set; start enforces the
                // same condition.
                if (object instanceof DrawingMLImportCTHyperlink) {
                    workingHandlers.lastElement().end(localName);
                    final DrawingMLImportCTHyperlink importHyperlink = (DrawingMLImportCTHyperlink)object;
                    final DrawingMLCTHyperlink hyperlink = importHyperlink.getImplObject();
                    
                    // Click and hover links share one reader; the element name decides which slot
                    // the link fills.
                    final boolean isHover = "hlinkHover".equals(localName);
                    HyperlinkElementReader.readHyperlinkOnShape(presentationHandler, hyperlink, isHover);
                    
                    popHandler();
                    
                    return;
                } 
            } else {
                // Any other root element, for example bgPr, schemeClr, srgbClr, effectLst,
                // prstGeom or the colour mapping elements, passes its built object to
                // setDrawingObject. This happens before the handler's end is called; the generic
                // end and pop below then follow.
                final Object object = workingHandlers.lastElement().getObject();
            	getPresentationMLHandler().setDrawingObject(object);
            }
        	
        	// 만약 위의 item들을 처리하는 과정에서 handler를 pop했다면..
            if (workingHandlers.lastElement() == null && ShowSystemProperties.DEBUG_XML) {
                ShowLogger.info("localName is : " + localName + " - workingHandlers.lastElement() is null ");
            }
        	// 현재 handler의 end
            workingHandlers.lastElement().end(localName);
            
            // pop해준다.
            popHandler();
		}
	}

	@Override
	public void start(String namespaceURI, String localName, Attributes attrs) throws SAXException {
	    // Inside a skipped subtree every start only deepens the count, so none of its descendants
	    // can open a handler.
	    if (ignoredDepth > 0) {
	        ignoredDepth++;
	        return;
	    }
	    DrawingMLTagHandler<?> handler = null;
		
		final int handlerCount = workingHandlers.size();
		// With no handler open, only the element names listed below start a handler. Any other
		// root-level name is passed over without raising ignoredDepth, so its children are tested
		// again as roots. For example, an unknown shape container is skipped, and its spPr child
		// still opens a shape-properties handler.
		if (handlerCount == 0) {
			
            if (localName.equals("theme")) {
                // theme
                DrawingMLImportThemeObjectFactory factory = new DrawingMLImportThemeObjectFactory(new DrawingMLImportThemeObjectLinker());
	            // The theme factory gets only a theme linker: no presentation handler, and no
	            // current theme, since this element defines one.
	            handler = new DrawingMLCTOfficeStyleSheetTagHandler(factory);
	            
            } else if(localName.equals("blipFill")){
                // The current theme is read when the element opens; the chosen factory keeps it
                // for colour lookups inside the fill.
                final IDrawingMLTheme theme = getPresentationMLHandler().getCurrentTheme();
                
                final DrawingMLImportPictureObjectFactory factory;                
                
                final IShape currentShape = getPresentationMLHandler().getCurrentShape();
                // shape type 75: picture
                if(currentShape != null && (currentShape.getShapeType() == 75)) {
                    // Shape type 75 marks a picture, so its blip fill is built as a picture format
                    // with a scheme colour getter on the same theme.
                    factory = new DrawingMLImportPictureObjectFactory(
                            new DrawingMLImportPictureObjectLinker(), getPresentationMLHandler(),
                            theme, new ShowDrawingMLSchemeColorGetter(theme));
                } else {
                    // Other shapes get the show factory, whose blip fill model produces a
                    // FillFormat; the end branch expects this type.
                    factory = new ShowDrawingMLImportObjectFactory(
                            new ShowDrawingMLImportObjectLinker(), getPresentationMLHandler(),
                            theme);
                }
                handler = new DrawingMLCTBlipFillPropertiesTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("solidFill")) {
                // Solid and gradient fills are given the current theme but a null presentation
                // handler. Pattern fills, shape properties and styles receive the presentation
                // handler.
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), null, getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTSolidColorFillPropertiesTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("gradFill")) {
            	final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), null, getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTGradientFillPropertiesTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("pattFill")) {
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), getPresentationMLHandler(), getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTPatternFillPropertiesTagHandler(factory);
                handler.setParent(parentHandler);                
            
            } else if (localName.equals("lstStyle") ||
                    localName.equals("defaultTextStyle") ||
                    localName.equals("bodyStyle") ||
                    localName.equals("titleStyle") ||
                    localName.equals("notesStyle") ||
                    localName.equals("otherStyle")) {
                
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                		new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTTextListStyleTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if(localName.equals("spPr")) {
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), getPresentationMLHandler(), getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTShapePropertiesTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("schemeClr")) {
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), null, getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTSchemeColorTagHandler(factory);
                handler.setParent(parentHandler);  
            } else if(localName.equals("srgbClr")) {
                // An explicit RGB colour gets a factory with neither a presentation handler nor a
                // theme.
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), null, null);
                handler = new DrawingMLCTSRgbColorTagHandler(factory);
                handler.setParent(parentHandler);  
            } else if(localName.equals("xfrm")) {
            	
            	// One element name maps to two handler types. A plain transform is used while a
            	// graphic frame is being handled, and a group transform otherwise; end checks for
            	// both types.
            	if (getPresentationMLHandler().getPptxHandler().getDefaultPptxHandler().isGraphicFrameTagHanding()) {
            		final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
            				new ShowDrawingMLImportObjectLinker(), getPresentationMLHandler(), getPresentationMLHandler().getCurrentTheme());
                    handler = new DrawingMLCTTransform2DTagHandler(factory);
            	} else {
	                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
	                		new ShowDrawingMLImportObjectLinker(), null, getPresentationMLHandler().getCurrentTheme());
	                handler = new DrawingMLCTGroupTransform2DTagHandler(factory);
            	}
                handler.setParent(parentHandler);
                
            } else if (localName.equals("bgPr")) {
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                		new DrawingMLImportElementHolderObjectLinker());
                // A background properties element is read with the picture tag handler and an
                // element-holder factory. Its result is later forwarded through setDrawingObject.
                handler = new DrawingMLCTPictureTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("stCxn")
                    || localName.equals("endCxn")) {
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                		new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTConnectionTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("bodyPr")) {
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                		new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTTextBodyPropertiesTagHandler(factory);
                handler.setParent(parentHandler);
                
            } else if (localName.equals("p")) {
            	final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
            			new DrawingMLImportElementHolderObjectLinker());
            	handler = new DrawingMLCTTextParagraphTagHandler(factory);
            	handler.setParent(parentHandler);
            	
            } else if(localName.equals("effectLst")){
            	final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
            			new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTEffectListTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("prstGeom")){
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                        new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTPresetGeometry2DTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("masterClrMapping")){
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                        new DrawingMLImportElementHolderObjectLinker());
                // masterClrMapping is read with the object-style-defaults handler, and
                // overrideClrMapping with the colour-mapping handler below.
                handler = new DrawingMLCTObjectStyleDefaultsTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("overrideClrMapping")){
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                        new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTColorMappingTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("themeOverride")){
                final DrawingMLImportThemeObjectFactory factory = new DrawingMLImportThemeObjectFactory(
                        new DrawingMLImportThemeObjectLinker());
                handler = new DrawingMLCTBaseStylesOverrideTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("style")) {
                final ShowDrawingMLImportObjectFactory factory = new ShowDrawingMLImportObjectFactory(
                		new ShowDrawingMLImportObjectLinker(), getPresentationMLHandler() ,getPresentationMLHandler().getCurrentTheme());
                handler = new DrawingMLCTShapeStyleTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("bgRef")){
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                        new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTStyleMatrixReferenceTagHandler(factory);
                handler.setParent(parentHandler);
            } else if(localName.equals("lnL")
                    || localName.equals("lnR")
                    || localName.equals("lnT")
                    || localName.equals("lnB")){
                final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(
                        new DrawingMLImportElementHolderObjectLinker());
                handler = new DrawingMLCTLinePropertiesTagHandler(factory);
                handler.setParent(parentHandler);
            } else if (ShowSystemProperties.USE_XSHOW && (localName.equals("hlinkClick") ||
            							 localName.equals("hlinkHover"))) {
            	// A root-level hyperlink that arrives while text is being built is rejected. The
            	// exception leaves start before any handler is pushed.
            	if (getPresentationMLHandler().isInMakeText()) {
            		throw new IllegalStateException("Unexpected state...text hyperlink...");
            	}
            	
            	final DrawingMLImportElementHolderObjectFactory factory = new DrawingMLImportElementHolderObjectFactory(new DrawingMLImportElementHolderObjectLinker());
            	handler = new DrawingMLCTHyperlinkTagHandler(factory);
            	handler.setParent(parentHandler);
            	
            	// The SAX Attributes.getValue call returns null when the action attribute is
            	// absent, so the shape-type adjustment may receive null.
            	String action = attrs.getValue("action");
            	HyperlinkElementReader.adjustHyperlinkedShapeType(getPresentationMLHandler(), action);
            }
            
		} else {
		    if(workingHandlers.lastElement() != null){
		        // Nested elements are resolved only by the open handler; a null result means it
		        // has no handler for this name.
		        handler = workingHandlers.lastElement().getHandler(localName);
		    }
		}
		
		if (handler != null) {
			// The handler reads its attributes before it becomes the top of the stack. If start
			// throws, the handler is never pushed and the stack stays as it was.
			handler.start(localName, attrs);
			workingHandlers.push(handler);
		} else {
            // Only unknown elements inside an open handler start a skipped subtree, which keeps
            // their end tags from closing the open handler.
            if (handlerCount > 0) {
                ignoredDepth++;
            }
            if (ShowSystemProperties.DEBUG_XML) {
                ShowLogger.info("  >>>>> in DrawingMLImportHandler localName : " + localName + " :: Hander is : " + handler);
            }
		}
	}
}
