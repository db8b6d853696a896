package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.wx.WX_sect;
import com.tf.write.model.HdrFtrStory;
import com.tf.write.model.Story;
import com.tf.write.model.XML;

/**
 * The XmlHdrFtrConverter is responsible for Elements representing
 * HdrFtrStories.<br>
 * When a header or footer story is found in the Write-Model, a W_hdr will be
 * added to the properties of the current section. 
 * 
 */
public class XmlHdrFtrConverter extends XmlElementConverter {

	/**
	 * Creates an instance of the XmlHdrFtrConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlHdrFtrConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Converts the children of the passed element.
	 * 
	 * @param e the element to convert
	 * 
	 * @throws ModelConversionException if an error occurs
	 */
	protected void convertChildren(Story.Element e) throws ModelConversionException {
		// Don't convert the Children that signalize an empty HdrFtr.
		if ((e.getEndOffset() - e.getStartOffset()) != 1) {
			// A length of 1 marks an empty header or footer (e.g. start 10, end 11); its children
			// are not converted.
			super.convertChildren(e);
		}
	}

	/**
	 * Performs the conversion of the end of the passed element.
	 * 
	 * @param e the current element
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	protected void endConversion(Story.Element e) throws ModelConversionException {
		
		// Ignore empty HdrFtrs.
		if ((e.getEndOffset() - e.getStartOffset()) != 1) {
			// Uses the same empty-length and range-root tests as startConversion.
			if (getBuilder().isCurrentRangeRootElement(e) == false) {
				getBuilder().popStoryCapture();
			}
		}
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert 
	 */
	protected void startConversion(Story.Element e) {
		// Ignore empty HdrFtrs.
		if ((e.getEndOffset() - e.getStartOffset()) != 1) {
			if (getBuilder().isCurrentRangeRootElement(e) == false) {
				// For a story that is not a HdrFtrStory, nothing is added and nothing is pushed.
				if (e.getStory() instanceof HdrFtrStory) {
					HdrFtrStory story = (HdrFtrStory) e.getStory();
					W_hdr hdr = null;
					// Tag w_hdr makes a header; any other tag makes a footer.
					if (e.getTag() == XML.Tag.w_hdr) {
						hdr = new W_hdr(true);
						hdr.set_type(story.getType());
					} else {
						hdr = new W_hdr(false);
						hdr.set_type(story.getType());
					}
					// get the current section
					WX_sect tsect = getBuilder().getCurrentSect();
					if( hdr.is_header() ) {
						tsect.get_sectPr().add_header(hdr);
					} else {
						tsect.get_sectPr().add_footer(hdr);
					}
					
					// Pushed after attaching, so the story's content is captured into this header
					// or footer until endConversion pops it.
					getBuilder().pushStoryCapture(hdr);
				}
			}
		}
	}

}
