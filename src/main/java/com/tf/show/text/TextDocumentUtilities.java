package com.tf.show.text;

import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.HeaderFooterMCAtom;

import java.util.Iterator;

/**
 * A utility class.
 * 
 */
public class TextDocumentUtilities 
{

	/**
	 * Convert the character type of document chars for CJK or non-CJK runs.
	 * 
	 * @param doc the DefaultStyledDocument contains the characters
	 */
	public static void convertFontCharType(DefaultStyledDocument doc) 
	{
		// Covers the whole document, so the range check in getDocumentText passes; an empty
		// document gives an empty loop and nothing is set.
		String allTxt = getDocumentText(doc, 0, doc.getLength());
		int offset = 0, len = 0, curType = -1, newType = 1;
		SimpleAttributeSet attr = new SimpleAttributeSet();
		for (int ix = 0; ix < allTxt.length(); ix++) 
		{
			char c = allTxt.charAt(ix);
			newType = ShowFontUtilities.isCharCJK(c)? 1:0;
			// Seeds curType from the first character, so the first comparison does not flush an
			// empty run with type -1.
			if (ix == 0) { //only for the first charactor(avoid CJK charactor cannot convert FontCharType)
			    curType = newType;
			}
			
			// On a type change, the run [offset, offset+len) is flushed with its type. For
			// example, "ab漢" gives chars 0..2 as type 0, then char 2 as type 1.
			if (newType != curType) 
			{
				ShowStyleConstants.setFontCharType(attr, curType);
				doc.setCharacterAttributes1(offset, len, attr, false);
				offset = ix;
				len = 1;
				curType = newType;
			} 
			else 
			{
				len++;
			}
		}
		
		// Flushes the last run, which the loop never flushes itself.
		if (len > 0) 
		{
			ShowStyleConstants.setFontCharType(attr, curType);
			doc.setCharacterAttributes1(offset, len, attr, false);
		}
	}
	
	/**
	 * Gets the text of the supplied range.
	 * 
	 * @param doc the supplied document.
	 * @param offset the start offset >= 0
	 * @param len the number of characters >= 0
	 * @return the text of the supplied range.
	 */
	public static String getDocumentText(Document doc, int offset, int len) 
	{
		// A range ending up to one past the length still reaches getText. Beyond that, a single
		// space comes back instead of an exception.
		if (doc.getLength() + 1 < offset + len) 
		{
			return " ";
		} 
		else 
		{
			try 
			{
				return doc.getText(offset, len);
			} 
			catch (Throwable t) 
			{
				ShowLogger.warning(t);
			}
			// Returned when getText throws, so callers must handle null as well as " ".
			return null;
		}
	}
	
	/**
	 * Inserts a string of content.
	 * 
	 * @param doc the supplied document.
	 * @param offset the start offset >= 0
	 * @param text the string to insert
	 */
	public static void insertDocumentText(Document doc, int offset, String text) 
	{
		insertDocumentText(doc, offset, text, null);
	}
	
	/**
	 * Inserts a string of content with the attributes.
	 * 
	 * @param doc the supplied document.
	 * @param offset the start offset >= 0
	 * @param text the string to insert
	 * @param attr the attributes for the inserted content
	 */
	public static void insertDocumentText(Document doc, int offset, String text, AttributeSet attr) 
	{
		try 
		{
			// Failures are logged and dropped, so the caller gets no signal that nothing was
			// inserted.
			doc.insertString(offset, text, attr);
		} 
		catch (Throwable e) 
		{
			ShowLogger.warning(e);
		}
	}
	
	/**
	 * Mark the field information.
	 * 
	 * @param container The MContainer contains the field MCAtoms and the special info atom.
	 * @param doc DefaultStyledDocument
	 */
	public static void markFieldData(MContainer container, DefaultStyledDocument doc) 
	{
	    MRecord[] records = container.getChildren();
		if (records == null || records.length == 0) 
		{
			return;
		}
		SimpleAttributeSet attr = new SimpleAttributeSet();
		// Indexes records by getChildCount, so the count must not exceed records.length.
		for (int i = 0; i < container.getChildCount(); i++)
		{
			int rt = records[i].getRecordType();
			if (rt == 4089 || rt == 4090
								|| rt == 4088
								|| rt == 4056) 
			{
				// Cleared for each record so attributes from the previous record do not carry
				// over.
				attr.removeAttributes(attr);
				ShowStyleConstants.setFieldType(attr, ((HeaderFooterMCAtom) records[i]).getType());
				ShowStyleConstants.setField(attr, true);
				doc.setCharacterAttributes1(((HeaderFooterMCAtom) records[i]).getPosition(), 1, attr, false);
			} 
			else if (rt == 4087) 
			{
				// Set DateIndex attribute for restoring its index.
				attr.removeAttributes(attr);
				ShowStyleConstants.setFieldType(attr, ((DateTimeMCAtom) records[i]).getType());
				ShowStyleConstants.setField(attr, true);
				ShowStyleConstants.setFieldDateType(attr, ((DateTimeMCAtom) records[i]).getIndex());
				doc.setCharacterAttributes(((DateTimeMCAtom) records[i]).getPosition(), 1, attr, false);
			} 
			else if (rt == 4010) 
			{
	            // The data is a series of runs, each a 4-byte character count followed by run
	            // data. parseSIRun returns the position of the next run.
	            MAtom ma = (MAtom) records[i];
	            int[] b = ma.getData();
	            // tp is the character offset of the current run. Counts 3 and 5 cover chars 0..3,
	            // then 3..8.
	            int p = 0, tp = 0; // for recovering the spec info style.

	            while (p < b.length) 
	            {
					attr.removeAttributes(attr);
	                int count = DFUtil.readSInt4(ma, p);
	                p = TextConverter.parseSIRun(ma, attr, p + 4);

	                // set the special info style only for the field.
					if (attr.getAttributeCount() > 0 && ShowStyleConstants.isField(
							(MutableAttributeSet) doc.getCharacterElement(tp).getAttributes()))
	                {
						doc.setCharacterAttributes1(tp, count, attr, false);
					}
					tp += count;
	            }
			}
		}
	}

	/**
	 * Mark the field information.
	 * 
	 * @param slide Slide
	 * @param languageID the language id of the date field, or -1
	 */
	public static void markFieldData(Slide slide, int languageID) 
	{
		IShapeList slist = slide.getShapeList();
		Iterator iterator;
		// Only auto shapes with a client textbox that has MC atoms are touched.
		for (int i = 0; i < slist.size(); i++) 
		{
			IShape shape = slist.get(i);
			if (shape instanceof ShowAutoShape) 
			{
				ShowAutoShape autoShape = (ShowAutoShape) shape;
				if (autoShape.getClientTextbox() != null) 
				{
					ShowClientTextbox trueClientTextbox = (ShowClientTextbox) autoShape.getClientTextbox();
					iterator = trueClientTextbox.getMCAtoms();
					if (iterator == null)
						continue;
					DefaultStyledDocument doc = trueClientTextbox.getDoc();
					// One set per textbox, not cleared between atoms. Each atom resets the field
					// type, but the date and language keys keep the last value set.
					SimpleAttributeSet attr = new SimpleAttributeSet();
					ShowStyleConstants.setField(attr, true);
					while (iterator.hasNext()) 
					{
						HeaderFooterMCAtom mcAtom = (HeaderFooterMCAtom) iterator.next();
						int type = mcAtom.getType();
						ShowStyleConstants.setFieldType(attr, type);
						// Atoms of this type are DateTimeMCAtom, and their index is kept as the
						// date type.
						if (type == 4087) 
						{
							ShowStyleConstants.setFieldDateType(attr, ((DateTimeMCAtom) mcAtom).getIndex());
						}
						// -1 leaves the language keys as they are.
						if (languageID != -1) 
						{
							int containerLangID = ShowStyleConstants
									.getFieldDateLanguageID(slide.getDocument().getDefaultSpecInfoStyle());
							// A language different from the default spec info style is stored,
							// with 0x0409 as the alternate for CJK locales and 0 otherwise.
							if (containerLangID != languageID) 
							{
								ShowStyleConstants.setFieldDateLanguageID(attr, languageID);
								ShowStyleConstants.setFieldDateAltLanguageID(
										attr,
										TFLocale.isCJK(LanguageCode.getLocale(languageID)) ? 0x0409
												: 0);
							} 
							else 
							{
								// -1 marks a field that follows the default language.
								ShowStyleConstants.setFieldDateLanguageID(attr, -1);
								ShowStyleConstants.setFieldDateAltLanguageID(attr, -1);
							}
						}
						doc.setCharacterAttributes1(mcAtom.getPosition(), 1, attr, false);
					}
 				}
			}
		}
	}
	
	/**
	 * Removing a string of content.
	 * If the range passes the end of the document, the offset is moved back by one,
	 * or the length is reduced by one when the offset is 0.
	 * 
	 * @param doc The supplied document
	 * @param offset The start offset >= 0
	 * @param len The number of characters >= 0
	 * @return the offset actually used
	 */
	public static int removeDocumentText(Document doc, int offset, int len) 
	{
		if (offset < 0)
			return offset;
		// A null document removes nothing and returns the offset unchanged.
		if (doc != null) 
		{
			// With length 10, offset 8 and len 3, the range becomes 7..10. With offset 0 and len
			// 11, len becomes 10. Only one character is adjusted.
			if (offset + len > doc.getLength()) 
			{
				if (offset > 0) {
					offset--;
				} else {
					len--;
				}
			}
			try 
			{
				doc.remove(offset, len);
			} 
			catch (Throwable t) 
			{
				ShowLogger.warning(t);
			}
		}
		return offset;
    }
}
