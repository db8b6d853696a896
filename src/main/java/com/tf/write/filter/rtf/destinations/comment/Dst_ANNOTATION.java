package com.tf.write.filter.rtf.destinations.comment;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.rtf.destinations.ParaAddableDst;
import com.tf.write.filter.xmlmodel.aml.HParaContent;
import com.tf.write.filter.xmlmodel.aml.HRunContentComment;
import com.tf.write.filter.xmlmodel.w.W_r;

/**
 * {\*\annotation ...}: the paragraphs of a comment. When the group ends, the comment goes into
 * a run of the paragraph it belongs to, with the author and initials of the \atnauthor and \atnid
 * groups before it.
 */
public class Dst_ANNOTATION extends ParaAddableDst {

	private final PAR bodyPar;
	private final HRunContentComment comment = new HRunContentComment();
	private final HParaContent content = new HParaContent();

	public Dst_ANNOTATION(RTFReader reader, PAR bodyPar, String initials, String author) {
		super(reader);
		this.bodyPar = bodyPar;
		comment.set_id(reader.generateAnnotationId());
		if (initials != null)
			comment.set_initials(initials);
		if (author != null)
			comment.set_author(author);
		comment.setContent(content);
	}

	@Override
	public void close() {
		super.close();
		W_r run = bodyPar.makeRUN();
		run.setContent(comment);
		bodyPar.handleText(null);
	}

	public void addParagraph() {
		if (par.isInTbl()) {
			par.handleTblPara();
		} else {
			content.addParaLevelElement(par.getPARA());
		}
		par.setPARA(null);
	}

	public void addTable() {
		content.addParaLevelElement(par.get_table());
		par.set_table(null);
	}

	public void initParagraph() {
		par.set_borders(null);
	}

	public boolean isHdrFtr() {
		return false;
	}
}
