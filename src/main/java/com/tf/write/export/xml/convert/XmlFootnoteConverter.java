package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.model.FtnEdnStory;
import com.tf.write.model.Story;

/**
 * The XmlFootnoteConverter is responsible for Elements representing
 * FootnoteStories.<br>
 * When an footnote story is found in the Write-Model, a W_footnote will be
 * attached to the current run. 
 * 
 */
public class XmlFootnoteConverter extends XmlDefaultConverter {

	/**
	 * Creates an instance of the XmlFootnoteConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlFootnoteConverter(XmlModelBuilder builder) {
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
		
		// Mirrors the range-root test in startConversion, so a pop happens only where a footnote
		// was pushed.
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
		// The range root gets no footnote; only footnote elements nested inside the range are
		// attached to a run.
		if (getBuilder().isCurrentRangeRootElement(e) == false) {
			W_footnote footnote = new W_footnote();
			// Type and suppressRef come from the story only when it is an FtnEdnStory; otherwise
			// the defaults stay.
			if( e.getStory() instanceof FtnEdnStory ) {
				FtnEdnStory ednStory = (FtnEdnStory)e.getStory();
				
				if( ednStory.isSuppressRef() ) {
					footnote.set_suppressRef(true);
				}

				footnote.set_type(ednStory.getType());
			}
			// assume that the footnote is inside a run
			W_r run = getBuilder().getCurrentRun();
			// When the builder has a current run, the footnote is set on it directly.
			if (run != null) {
				run.set_footnote(footnote);
				// Pushed so the footnote's own content is captured into it until endConversion
				// pops it.
				getBuilder().pushStoryCapture(footnote);
			} 
			else 
			{
				// search for the last W_r in the current Paragraph
				Object last = getBuilder().getCurrentParagraph().getLastRun();
				AML_annotation ann = last instanceof AML_annotation ? (AML_annotation) last : null;
				// Falls back to the open insert/delete annotation when the paragraph has no last
				// element.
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
					// Only one nested annotation level is searched for a run.
					AML_annotation ann2 = (AML_annotation) ((HRunContent) ann.getContent()).getLastRun();
					if (((HRunContent) ann2.getContent()).getLastRun() instanceof W_r) {
						run = (W_r) ((HRunContent) ann2.getContent()).getLastRun();
					}
				}
				else if( Debug.DEBUG ) {
					System.out.println("XmlFootnote Conversion error");
				}
				
				if (run != null) {
					run.set_footnote(footnote);
				}
				getBuilder().pushStoryCapture(footnote);
			}
		}
	}
}
