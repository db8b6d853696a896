/*
 * Exports a textbox element by attaching a new VML textbox to the shape in the picture of the
 * hosting run. That textbox is then pushed as the builder's story capture, and endConversion pops
 * it. Both steps are skipped when the element is the root of the current range, which keeps pushes
 * and pops paired. When the builder has no current run, processAnnotationRun looks for the hosting
 * run inside the current paragraph's annotations. For a shape group, getLastShape descends through
 * last children to reach the shape that receives the textbox.
 */
package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.IVmlModel;
import com.tf.write.filter.drawing.V_group2;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_t;
import com.tf.write.model.Story;

/**
 * XML text box Converter
 */
public class XmlTextboxConverter extends XmlElementConverter {


    public XmlTextboxConverter(XmlModelBuilder builder) {
        super(builder);
    }
	
	/**
	 * Follows the last child down through nested groups until a V_shape2 is reached; each group
	 * must be non-empty and every non-shape last child must be a V_group2, or the index or cast
	 * fails.
	 */
	private V_shape2 getLastShape(V_group2 group) {
        int childCount = group.getChildCount();
        IVmlModel lastChild = group.getChild(childCount - 1);
        if(lastChild instanceof V_shape2) {
            return (V_shape2)lastChild;
        } else {
            return getLastShape((V_group2)lastChild);
        }
    }
	
	/**
	 * Finds the run that hosts the picture when text sits inside an annotation. Returns null when
	 * there is no current paragraph or the content is unexpected; otherwise returns a W_r taken
	 * from the annotation content or the paragraph, or the passed run when nothing better is
	 * found.
	 */
	private W_r processAnnotationRun(W_r run){
		if(this.getBuilder().getCurrentParagraph() == null){
			return null;
		}
		
		// The paragraph's last run is used when it is an annotation. Otherwise, the current
		// insert/delete annotation is used instead.
		Object lastRun = this.getBuilder().getCurrentParagraph().getLastRun();
		AML_annotation annotationRun = lastRun instanceof AML_annotation ? (AML_annotation)lastRun : null;
		
		if(annotationRun == null){
			annotationRun = getBuilder().getInsDelCurrentAnnotation();
		}
		
		if (annotationRun != null){
            // When the chosen annotation is empty, runs are scanned from last to first: a W_r with
            // content is returned at once, and an annotation with content ends the scan and is
            // used below.
            if (annotationRun.getContent() == null) {
            	// searches backwards for an annotation or a run that has content
            	int size = this.getBuilder().getCurrentParagraph().countOfRun();
            	for(int i=size-1; i>=0; i--){
	            	if(this.getBuilder().getCurrentParagraph().getRunElt(i) instanceof AML_annotation){
	            		annotationRun = (AML_annotation)this.getBuilder().getCurrentParagraph().getRunElt(i);
	            		if(annotationRun.getContent() != null) {
	            			break;
	            		}
	            	} else if (this.getBuilder().getCurrentParagraph().getRunElt(i) instanceof W_r){
	            		W_r w_r = (W_r)this.getBuilder().getCurrentParagraph().getRunElt(i);
	            		if(w_r.getContent() != null){
	            			return w_r;
	            		}
	            	}
            	}
            	// After the scan annotationRun is the last annotation visited; if it is still
            	// empty, the caller's run comes back unchanged.
            	if (annotationRun.getContent() == null) {
            		return run;
            	}
            }
            HRunContent runContent = (HRunContent)annotationRun.getContent();
            if(runContent.getLastRun() instanceof W_r) {
                return (W_r)runContent.getLastRun();
            }
            // Content whose last run is neither a run nor an annotation cannot host a picture, so
            // null is returned.
            if(!(runContent.getLastRun() instanceof AML_annotation)) {
            	if(Debug.DEBUG){
            		System.out.println("XmlTextbox Conversion error");
            	}
            	return null;
            }
            // A nested annotation is followed one level down only; deeper nesting falls through
            // and returns the caller's run.
            annotationRun = (AML_annotation)runContent.getLastRun();
            runContent = (HRunContent)annotationRun.getContent();
            if(runContent.getLastRun() instanceof W_r) {
                return (W_r)runContent.getLastRun();
            }
        }
		
		return run;
	}
	

    /**
     * Pops only for non-root elements, matching startConversion, which pushes only in that case.
     */
    @Override
    protected void endConversion(Story.Element element) throws ModelConversionException {
        // checks the parent textbox element
        if(!this.getBuilder().isCurrentRangeRootElement(element)) {
            this.getBuilder().popStoryCapture();
        }
    }

    @Override
    protected void startConversion(Story.Element element) throws ModelConversionException {
        
        W_r hostingRun = this.getBuilder().getCurrentRun();
        // With no current run, as for a textbox inside an annotation, the host is looked up in the
        // paragraph's annotations and may still be null.
        if(hostingRun == null){
        	//This step is for processing TextBox in annotation.
        	hostingRun = processAnnotationRun(hostingRun);
        }
        
        // checks the parent textbox element
        if(!this.getBuilder().isCurrentRangeRootElement(element)) {
            if(hostingRun == null) {
                throw new ModelConversionException("Invalid text box model structure");
            }
            IRunContent runContent = hostingRun.getContent();
            // The textbox is attached to the picture's shape, or to the last shape of a group, and
            // pushed as the capture target in either case.
            if(runContent instanceof W_pict) {
                W_pict pict = (W_pict)runContent;
                IPictContent pictContent = pict.getContent();
                V_textbox vtb = new V_textbox();
                if(pictContent instanceof V_shape2) {
                    V_shape2 shape = (V_shape2)pictContent;
                    shape.set_textbox(vtb);
                } else if(pictContent instanceof V_group2) {
                    V_group2 group = (V_group2)pictContent;
                    V_shape2 lastShape = this.getLastShape(group);
                    lastShape.set_textbox(vtb);
                }
                this.getBuilder().pushStoryCapture(vtb);
            } else if(runContent instanceof W_t){
            	AML_annotation commentRun = this.getBuilder().getInsDelCurrentAnnotation();	
            	W_r wr = (W_r)((HRunContent)commentRun.getContent()).getLastRun();
            	W_r norW_r = processAnnotationRun(wr);
            	IRunContent run = norW_r.getContent();
            	W_pict pict = (W_pict)run;
            	IPictContent pictContent = pict.getContent();
            	V_textbox vtb = new V_textbox();
                if(pictContent instanceof V_shape2) {
                    V_shape2 shape = (V_shape2)pictContent;
                    shape.set_textbox(vtb);
                } else if(pictContent instanceof V_group2) {
                    V_group2 group = (V_group2)pictContent;
                    V_shape2 lastShape = this.getLastShape(group);
                    lastShape.set_textbox(vtb);
                }
            	this.getBuilder().pushStoryCapture(vtb);
            	
            } else {
                // Any other run content cannot host a textbox.
                throw new ModelConversionException("Invalid text box model structure");
            }
        }
    }
}
