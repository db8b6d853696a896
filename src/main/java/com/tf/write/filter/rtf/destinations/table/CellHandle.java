/*
 * Buffers a table cell's paragraphs, cell properties and an optional revision annotation until
 * makeCell assembles them into a W_tc in insertion order.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tcPr;

import java.util.Vector;

public class CellHandle {
	private Vector paras = new Vector();
	private W_tcPr tcPr;
	private boolean end = false;
	private AML_annotation annotation = null;
	
	public void addPara(IParaLevelElement para) {
		paras.add(para);
	}
	
	public boolean isEnd() {
		return end;
	}
	
	public W_tc makeCell() {
		W_tc tc = new W_tc();
		tc.set_tcPr(tcPr);
		for (int i = 0; i < paras.size(); i++) {
			tc.addParaLevelElement((IParaLevelElement) paras.get(i));
		}
		// The annotation can only be attached to existing cell properties. Without a tcPr it is
		// dropped.
		if (tcPr != null && annotation != null) {
			tcPr.set_annotation(annotation);
		}
		return tc;
	}
	
	public void setAnnotation(AML_annotation annotation) {
		this.annotation = annotation;
	}
	
	public void setEnd(boolean end) {
		this.end = end;
	}
	
	public void setTcPr(W_tcPr tcPr) {
		this.tcPr = tcPr;
	}
}
