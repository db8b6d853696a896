package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.model.FtnEdnStory;
import com.tf.write.model.Story;

/**
 * The XmlEndnoteConverter is responsible for Elements representing
 * EndnoteStories.<br>
 * When an endnote story is found in the Write-Model, a W_endnote will be
 * attached to the current run. 
 * 
 */
public class XmlEndnoteConverter extends XmlDefaultConverter {
	
	
	public XmlEndnoteConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Performs the conversion of the end of the passed element.
	 * 
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	public void endConversion(Story.Element e) throws ModelConversionException {
		
		// Pops only under the same range-root test that startConversion uses before pushing.
		if (getBuilder().isCurrentRangeRootElement(e) == false) {
			getBuilder().popStoryCapture();
		} 
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert 
	 */
	public void startConversion(Story.Element e) {
		// The range root itself gets no endnote; only endnote elements nested in the range are
		// attached to a run.
		if (getBuilder().isCurrentRangeRootElement(e) == false) {
			W_endnote endnote = new W_endnote();
			// Type and suppressRef are copied only for an FtnEdnStory; for other stories the
			// endnote keeps its defaults.
			if( e.getStory() instanceof FtnEdnStory ) {
				FtnEdnStory ednStory = (FtnEdnStory)e.getStory();

				if( ednStory.isSuppressRef() ) {
					endnote.set_suppressRef(true);
				}

				endnote.set_type(ednStory.getType());
			}
			// assume that the endnote is inside a run
			W_r run = getBuilder().getCurrentRun();
			// Usual case: a current run exists, so the endnote goes straight onto it.
			if (run != null) {
				run.set_endnote(endnote);
				// The endnote becomes the capture target, so its story content is built inside it
				// until endConversion pops it.
				getBuilder().pushStoryCapture(endnote);
			} 
			else 
			{
				// search for the last W_r in the current Paragraph
				Object last = getBuilder().getCurrentParagraph().getLastRun();
				AML_annotation ann = last instanceof AML_annotation ? (AML_annotation) last : null;
				// With no last element in the paragraph, the current insert/delete annotation is
				// searched instead.
				if( ann == null ) {
					ann = getBuilder().getInsDelCurrentAnnotation();
				}
				if (last instanceof W_r) {
					run = (W_r) last;
				}
				// Get last run from the Annotation
				else if (((HRunContent) ann.getContent()).getLastRun() instanceof W_r) {
					run = (W_r) ((HRunContent) ann.getContent()).getLastRun();
				} 
				// Get last Annotation from the Annotation (track changes stuff)
				else if (((HRunContent) ann.getContent()).getLastRun() instanceof AML_annotation) {
					// Nesting is followed only one level deep: a run inside an annotation that is
					// itself the last element of the annotation.
					AML_annotation ann2 = (AML_annotation) ((HRunContent) ann.getContent()).getLastRun();
					if (((HRunContent) ann2.getContent()).getLastRun() instanceof W_r) {
						run = (W_r) ((HRunContent) ann2.getContent()).getLastRun();
					}
				}
				else if( Debug.DEBUG ) {
					System.out.println("XmlFootnote Conversion error");
				}
				
				if (run != null) {
					run.set_endnote(endnote);
				}
				getBuilder().pushStoryCapture(endnote);
			}
		}
	}
}
