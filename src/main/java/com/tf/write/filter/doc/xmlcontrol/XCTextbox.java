/*
 * Builds the text box contents of a drawn shape. startTextbox attaches a new V_textbox to the
 * shape and fills it through separateParagraph. The text range it uses comes from the body or
 * header text box lookups, chosen by the text type given to the constructor. The document's
 * current CHP, PAP and TAP are saved before this work and put back afterward.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.drawing.IShape;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class XCTextbox extends SepParagraph {

	/**
	 * 0 selects the body text box lookups and 1 the header ones; any other value reaches the
	 * default branch, which acts only when JDebug.DEBUG is set.
	 */
	private int __textType;

	public XCTextbox(WordDoc worddoc_, W_wordDocument w_doc, int textType) {
		__worddoc = worddoc_;
		__w_doc = w_doc;
		__textType = textType;
	}

	/**
	 * Looks up the start range at fc_TextBox with selector 0 and the end at fc_TextBox + 1 with
	 * selector 1, then passes both to separateParagraph with 6 or 7 according to the text type.
	 */
	private void controlTextbox(V_textbox txbx, int fc_TextBox) {
		switch (__textType) {
		case 0:
			separateParagraph(txbx, __worddoc.getTextOfOffset_FC_Textbox(fc_TextBox, 0),
					__worddoc.getTextOfOffset_FC_Textbox(fc_TextBox + 1, 1),
					6);
			break;
		case 1:
			separateParagraph(txbx, __worddoc.getTextOfOffset_FC_HeaderTextbox(fc_TextBox, 0),
					__worddoc.getTextOfOffset_FC_HeaderTextbox(fc_TextBox + 1, 1),
					7);
			break;
		default:
			if (JDebug.DEBUG)
				JDebug.ASSERT(false, "Invalid Value", true);
		}
	}

	public void startTextbox(V_shape2 vshape, IShape iwshape, int shpid) {

		V_textbox txbx = new V_textbox();
		vshape.set_textbox(txbx);

		// Snapshots are taken before parsing so that the properties in force around the shape are
		// back in place once the text box is done.
		CHP oldchp = (CHP) __worddoc.getCHP().clone();
		PAP oldpap = (PAP) __worddoc.getPAP().clone();
		TAP oldtap = (TAP) __worddoc.getTAP().clone();

		controlTextbox(txbx, shpid);

		// Clones of the snapshots are handed back, so the saved objects themselves never become
		// the document's live state.
		__worddoc.setCHP((CHP) oldchp.clone());
		__worddoc.setPAP((PAP) oldpap.clone());
		__worddoc.setTAP((TAP) oldtap.clone());

	}

	
}
