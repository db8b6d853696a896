package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SmartArtDataImporter extends XMLPartImporter{
	public SmartArtDataImporter(XMLPartImporter parent, CachedZipFile cache, String fullName) throws PartNotFoundException {
		super(parent, cache, fullName);
	}

	@Override
	public void fillUnsupportedList(int unsupport) {
		// Passes each code up to the parent importer, so the codes are reported to the importer
		// that opened this part rather than kept here.
		parent.fillUnsupportedList(unsupport);
	}	

	@Override
	protected void initTagActions() {
		// Only the dataModel element has a handler; createTagAction returns null for every other
		// tag.
		actions.put("dataModel", new TagDataModelAction());
	}
	
	@Override
	protected TagAction createTagAction(String qName) {
		return null;
	}	
	/*************************************************************************
	 * TagActions..
	 *************************************************************************/
	// SmartArt 데이터 모델은 미지원 기능으로 기록
	private class TagDataModelAction extends TagAction {
		public void start(String uri, Attributes attrs) throws SAXException {
			// Records code 52 each time a dataModel start tag is seen, and reads none of its
			// attributes.
			fillUnsupportedList(52);
		}
	}
}
