/*
 * Turns run elements of the document model into W/AML XML objects: text, symbols, tabs, breaks,
 * field characters, pictures, note references and comment markers. Each one is handed to the
 * XmlModelBuilder. For each run, startConversion clears two flags, then convertInsDelAnnotation
 * opens, keeps or closes tracked-change annotations on the builder's insertion/deletion stack.
 * After that, convertRun builds the run's content by run type and adds it either to the paragraph
 * or to the current annotation. A comment reference run with a non-empty range emits a start
 * marker and records its CommentStory. Later runs that reach that story's end offset emit the end
 * marker and the converted comment content. endConversion closes the open annotation after note
 * and shape runs.
 */
package com.tf.write.export.xml.convert;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.V_group2;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HParaContent;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HRunContentComment;
import com.tf.write.filter.xmlmodel.aml.HRunDeletion;
import com.tf.write.filter.xmlmodel.aml.HRunEndComment;
import com.tf.write.filter.xmlmodel.aml.HRunInsertion;
import com.tf.write.filter.xmlmodel.aml.HRunStartComment;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_delInstrText;
import com.tf.write.filter.xmlmodel.w.W_delText;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText2;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_sym;
import com.tf.write.filter.xmlmodel.w.W_t;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.model.CommentStory;
import com.tf.write.model.DrawingClientTextBox;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.struct.HDate;
import com.tf.write.model.struct.Symbol;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 이 클래스는 Element중 ELEM_RUN에 대한 변환을 담당한다.
 *
 */
public class XmlRunConverter extends XmlDefaultConverter {
    /**
     * Set by convertInsDelAnnotation when the run carries a deletion; plain text is then written
     * as W_delText instead of W_t. startConversion resets it to false for every run.
     */
    boolean b_deleteAnnot = false;
    /**
     * Set when a run with both insertion and deletion meets an already open annotation; convertRun
     * then routes the run through processAddRunIfInnerAnno instead of processAddRun. Reset per run
     * in startConversion.
     */
    boolean innerAnnotation = false;
    /**
     * Filled by processCommentStartRun and emptied in convertRun once a run's end offset reaches a
     * story's end offset. It lives across runs, so one converter instance must see the runs in
     * document order.
     */
    private List<CommentStory> commentStories = new ArrayList<CommentStory>(); //현재 영역에 속한 comment stories
	/**
	 * 생성자
	 * @param cmb AML, W를 형성하는 빌더
	 */
	public XmlRunConverter(XmlModelBuilder cmb){super(cmb);}

	/**
	 * w에서 필요한 run을 생성한다.
	 * @param cp run 속성
	 * @return run
	 */
	private W_r createAndAddRun(W_rPr cp){
		// The run is handed to the builder before it has content, so the caller sets the content
		// afterwards on the returned object.
		W_r r = new W_r();
		r.set_rPr(cp);
		getBuilder().addRun(r);
		return r;
	}
	
	/**
	 * w에서 필요한 run을 생성한다.
	 * @param cp run 속성
	 * @return run
	 */
	private W_r createRun(W_rPr cp){
		// Unlike createAndAddRun, the caller decides where this run goes, for example into an
		// annotation's HRunContent.
		W_r r = new W_r();
		r.set_rPr(cp);
		return r;
	}

	
	/**
	 * group shape id를 가져온다.
	 * @param prop run 속성
	 * @return groupShape id
	 */
	private Long getAutoShapeObject(RunProperties prop) {
		// Holds the drawing shape id for run type 2; a null result makes case 2 skip the run
		// entirely.
		Long groupShapeID = (Long)prop.get(RunProperties.SHAPE);
		
		if (groupShapeID != null) return groupShapeID;
		return null;

	}
	

	/**
	 * run 속성에서 deletion object를 가져온다.
	 * @param prop run 속성
	 * @return deletion
	 */
	private AnnotationProperties getDeletion(RunProperties prop){
		// Returns the annotation only when its TYPE is "Word.Deletion"; a run without annotation
		// properties yields null.
		AnnotationProperties aProp  = prop.getAnnotationProperties();
		if( aProp ==null )return null;
		if(!((String)aProp.get(AnnotationProperties.TYPE)).equals("Word.Deletion")) return null;
		return aProp;
	}

	/**
	 * 필드 속성을 가져온다.
	 * @param aRunProp run 속성
	 * @return 필드 속성
	 */
	private FieldProperties getFieldProperties(RunProperties aRunProp){
		// A non-null result sends a type 0 run to processFieldRun instead of plain text handling.
		FieldProperties fieldprop = (FieldProperties)aRunProp.get(RunProperties.FIELD_PROP);
		if(fieldprop!=null){
			return fieldprop;
		}
		
		return null;
	}
	
	/**
	 * run 속성에서 insertion object를 가져온다.
	 * @param prop run 속성
	 * @return insertion
	 */
	private AnnotationProperties getInsertion(RunProperties prop) {
		AnnotationProperties aProp  = prop.getAnnotationProperties();
		if( aProp ==null )return null;
		if(!((String)aProp.get(AnnotationProperties.TYPE)).equals("Word.Insertion")) return null;
		return aProp;
	}

	/**
	 * run type을 가져온다.
	 * @param rp run 속성
	 * @return run type
	 */
	private int getRunType(RunProperties rp){
		// A missing RUN_TYPE defaults to 0, which convertRun treats as a text run.
		Integer tmp_runType = (Integer)rp.get(RunProperties.RUN_TYPE);
		int runType;
		if(tmp_runType != null){
			runType = tmp_runType.intValue();
		}
		else runType = 0;
		return runType;
	}
	
	/**
	 * AML_annotation을 만든다.
	 * @param aP annotation 속성
	 * @return AML_annotation
	 */
	private AML_annotation makeAmlAnnotation(AnnotationProperties aP){
		// Only "Word.Insertion" and "Word.Deletion" produce an annotation; any other type returns
		// null.
		AML_annotation annotation = null;
		String annType = ((String)aP.get(AnnotationProperties.TYPE));
		if(annType.equals("Word.Insertion")){
			annotation = makeAnnotation(new HRunInsertion(), aP);
		}else if(annType.equals("Word.Deletion")){
			annotation = makeAnnotation(new HRunDeletion(), aP);
		}
		return annotation;
	}
	
	/**
	 * annotation을 만든다.
	 * @param aAnn AML_annotation
	 * @param aP annotation 속성
	 * @return AML_annotation
	 */
	private static AML_annotation makeAnnotation(AML_annotation aAnn, AnnotationProperties aP){
		// Copies id, name, author and initials. CREATEDATE is dereferenced unconditionally, so it
		// must be present.
		aAnn.set_id((String)aP.get(AnnotationProperties.ID));
		aAnn.set_name((String)aP.get(AnnotationProperties.NAME));
		aAnn.set_author((String)aP.get(AnnotationProperties.AUTHOR));
		aAnn.set_initials((String)aP.get(AnnotationProperties.INITIALS));
		Date date = ((HDate)aP.get(AnnotationProperties.CREATEDATE)).getTime();
		aAnn.set_createdate(new com.tf.write.filter.xmlmodel.w.HDate(date));
		return aAnn;
	}
	
	/**
	 * break 속성을 변환한다.
	 * @param runProp run property
	 * @param runType run type
	 * @param runText run text
	 * @param rprop rPr 속성
	 * @param run W_r
	 * @param type 변환 할 break type
	 */
	private void proceessBreakRuns(RunProperties runProp, int runType, String runText, W_rPr rprop, W_r run, int type) {
		// Without insertion or deletion, one break run per character is added straight to the
		// paragraph: a runText of length 3 yields three runs with the given break type. With a
		// tracked change, a single run goes into the current annotation's content instead. The
		// loops set the same type on that one run, so the result is one break whatever the text
		// length.
		AnnotationProperties aPropIns;
		AnnotationProperties aPropDel;
		aPropIns = getInsertion(runProp);
		aPropDel = getDeletion(runProp);
		if(aPropIns == null && aPropDel == null){
			for(int i=0; i<runText.length(); i++){			
				W_r newRun = createAndAddRun(rprop); 
				newRun.set_br_type(type);
			}
			return;
		}
		
		AML_annotation inannotation = getBuilder().getInsDelCurrentAnnotation();
		// An annotation with no content yet gets a fresh HRunContent before the break run is
		// appended.
		if( inannotation.getContent() == null ){
			inannotation.setContent(new HRunContent());
			W_r newRun = createRun(rprop);
			for(int i=0; i<runText.length(); i++){
				newRun.set_br_type(type);
			}
			((HRunContent)inannotation.getContent()).addRunLevelElement(newRun);
			getBuilder().addRun(run);
		}else if(inannotation.getContent() instanceof HRunContent){
			// When the last element of the annotation is itself an annotation, the break goes into
			// that nested annotation's content, which must be an HRunContent; otherwise it goes
			// into the outer one.
			if(((HRunContent)inannotation.getContent()).getLastRun() instanceof AML_annotation){
				AML_annotation l_inAnnotation = (AML_annotation)((HRunContent)inannotation.getContent()).getLastRun();
				if((HRunContent)l_inAnnotation.getContent() instanceof HRunContent){
					W_r newRun = createRun(rprop);
					for(int i=0; i<runText.length(); i++){
						newRun.set_br_type(type);
					}
					((HRunContent)l_inAnnotation.getContent()).addRunLevelElement(newRun);
				}
			}else{
				W_r newRun = createRun(rprop);
				for(int i=0; i<runText.length(); i++){
					newRun.set_br_type(type);
				}
				((HRunContent)inannotation.getContent()).addRunLevelElement(newRun);
			}
		}else if(Debug.DEBUG){
			System.out.println("XmlRunConverter SOFT_BREAK_RUN \ucc98\ub9ac \uc624\ub958");
		}
	}

	/**
	 * stack에서 반영하지 못하고, paragraph가 분리되지 않게 run을 추가한다.
	 * @param prop run property
	 * @param run W_r
	 */
	private void processAddRun(RunProperties prop, W_r run) {
		// Type 5 runs are never added here; case 5 stores their rPr as the builder's input run
		// attribute instead.
		if(5 == getRunType(prop)){
			return;
		}
		boolean isAnnotationRun;
		AnnotationProperties aPropIns;
		AnnotationProperties aPropDel;
		aPropIns = getInsertion(prop);
		aPropDel = getDeletion(prop);
		// Runs with an insertion or deletion go into the current annotation; all others go to the
		// paragraph.
		isAnnotationRun = (aPropIns == null && aPropDel == null) ? false : true;
		if(isAnnotationRun){
			getBuilder().addRunToAnnotation(run);
		}else{
			getBuilder().addRun(run);
		}
	}
	
	/**
	 * stack에서 분리되지 않는다. inner annoation인 범위내에서 run을 추가한다.
	 * @param prop run property
	 * @param run W_r
	 */
	private void processAddRunIfInnerAnno(RunProperties prop, W_r run) {
		// Wraps the run in a fresh HRunInsertion when the top annotation's type is 6, otherwise in
		// an HRunDeletion. Both wrappers copy their attributes from getInsertion(prop), so the run
		// must carry insertion properties with a creation date. The top annotation is popped
		// first, so the wrapper lands in whichever annotation becomes current after the pop.
		if(getBuilder().getInsDelCurrentAnnotation().get_type() == 6){
			AnnotationProperties aProp = getInsertion(prop);
			HRunInsertion annotation = new HRunInsertion();
			annotation.set_id((String)aProp.get(AnnotationProperties.ID));
			annotation.set_name((String)aProp.get(AnnotationProperties.NAME));
			annotation.set_author((String)aProp.get(AnnotationProperties.AUTHOR));
			annotation.set_initials((String)aProp.get(AnnotationProperties.INITIALS));
			Date date = ((HDate)aProp.get(AnnotationProperties.CREATEDATE)).getTime();
	    	annotation.set_createdate(new com.tf.write.filter.xmlmodel.w.HDate(date));
	    	annotation.setContent(new HRunContent());
	    	getBuilder().popInsDelAmlAnnotation();
	    	((HRunContent)annotation.getContent()).addRunLevelElement(run);
    		getBuilder().addRunToAnnotation(annotation);
		}else{
			AnnotationProperties aProp = getInsertion(prop);
			HRunDeletion annotation = new HRunDeletion();
			annotation.set_id((String)aProp.get(AnnotationProperties.ID));
			annotation.set_name((String)aProp.get(AnnotationProperties.NAME));
			annotation.set_author((String)aProp.get(AnnotationProperties.AUTHOR));
			annotation.set_initials((String)aProp.get(AnnotationProperties.INITIALS));
			Date date = ((HDate)aProp.get(AnnotationProperties.CREATEDATE)).getTime();
	    	annotation.set_createdate(new com.tf.write.filter.xmlmodel.w.HDate(date));
	    	getBuilder().popInsDelAmlAnnotation();
	    	annotation.setContent(new HRunContent());
	    	((HRunContent)annotation.getContent()).addRunLevelElement(run);
    		getBuilder().addRunToAnnotation(annotation);
		}
	}
	
	/**
	 * comment의 content에 대한 run을 처리한다.
	 * @param cs CommentStory
	 */
	private void processCommentContentRun(CommentStory cs) {
		// Builds an HRunContentComment from the non-null attributes of the story's annotation
		// properties. It wraps that comment in a run added to the paragraph, then converts the
		// whole comment story into the comment's HParaContent. A null story produces nothing.
		W_r r = new W_r();
		if(cs != null){
			HRunContentComment hrc = new HRunContentComment();
			
			AnnotationProperties ap = cs.getCommentAnnotProp();
			
			String id = (String)ap.get(AnnotationProperties.ID);
			if(id != null){
				hrc.set_id(id);
			}
			String name = (String)ap.get(AnnotationProperties.NAME);
			if(name != null){
				hrc.set_name(name);
			}
			String author = (String)ap.get(AnnotationProperties.AUTHOR);
			if(author != null){
				hrc.set_author(author);
			}
			String initials = (String)ap.get(AnnotationProperties.INITIALS);
			if(initials != null){
				hrc.set_initials(initials);
			}
			HDate hd = (HDate)ap.get(AnnotationProperties.CREATEDATE);
			if(hd != null){
				hrc.set_createdate((new com.tf.write.filter.xmlmodel.w.HDate(hd.getTime())));
			}
			
			HParaContent pc = new HParaContent();
			hrc.setContent(pc);
			r.setContent(hrc);
			// setComment is in force only while the comment story converts; it is reset to null
			// after conversion, even when conversion failed.
			getBuilder().setComment(hrc);
			
			// comment를 run으로 감싸서 추가하고, comment story의 내용을 comment의 content로 캡쳐한다.
			getBuilder().addRun(r);		
			// Everything converted from the comment story is captured into pc until
			// popStoryCapture. Clearing the comment and popping the capture happen whether or not
			// convert succeeds; an exception is printed and not rethrown.
			getBuilder().pushStoryCapture(pc);
			// The comment story's root element is dispatched to whatever converter the builder
			// returns for it, so nested runs pass through this class again.
			Story.Element e = cs.getRootElement();
			XmlElementConverter converter = getBuilder().getConverter(e);
			try {
				converter.convert(e);
			} catch (ModelConversionException e1) {
				e1.printStackTrace();
			}
			getBuilder().setComment(null);
			try {
				getBuilder().popStoryCapture(); //comment의 content로 내용캡쳐를 끝낸다.
			} catch (ModelConversionException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Story의 속성을 변환한다. 
	 * end comment run을 처리한다.
	 * @param cs CommentStory
	 */
	private void processCommentEndRun(CommentStory cs) {
		// Emits the end marker for a comment range, with the same attribute copying as the start
		// and content markers.
		if(cs != null){
			HRunEndComment hrc = new HRunEndComment();
			
			AnnotationProperties ap = cs.getCommentAnnotProp();
			
			String id = (String)ap.get(AnnotationProperties.ID);
			if(id != null){
				hrc.set_id(id);
			}
			String name = (String)ap.get(AnnotationProperties.NAME);
			if(name != null){
				hrc.set_name(name);
			}
			String author = (String)ap.get(AnnotationProperties.AUTHOR);
			if(author != null){
				hrc.set_author(author);
			}
			String initials = (String)ap.get(AnnotationProperties.INITIALS);
			if(initials != null){
				hrc.set_initials(initials);
			}
			HDate hd = (HDate)ap.get(AnnotationProperties.CREATEDATE);
			if(hd != null){
				hrc.set_createdate((new com.tf.write.filter.xmlmodel.w.HDate(hd.getTime())));
			}

			// Inside an open tracked change, the marker goes into the current annotation so it
			// stays within that change; otherwise it is appended to the paragraph.
			boolean isInInsDelTable = !getBuilder().getInsDelAnnotationStack().isEmpty();

			if(isInInsDelTable){
				getBuilder().addRunToAnnotation(hrc);
			}else{
				getBuilder().addAnnotationToParagraph(hrc);
			}
		}
	}

	/**
	 * Story의 속성을 변환한다. 
	 * start comment run을 처리한다.
	 * @param hte Story.Element
	 * @param runProp run속성
	 * @param run W_r
	 */
	private void processCommentStartRun(Story.Element hte, RunProperties runProp, W_r run) {
		// Uses the first CommentStory among the run's story ids; null ids and non-comment stories
		// are skipped.
		CommentStory commentStory = null;
		ArrayList<Integer> storyIDs = runProp.getStoryIDs(false);
		for(Integer integer : storyIDs){
			if(integer == null) continue;
			int storyID = integer.intValue();
			Story tmp = hte.getDocument().getStory(storyID);

			if(tmp instanceof CommentStory){
				commentStory = (CommentStory)tmp;
				break;
			}
		}
		if(commentStory != null){
			HRunStartComment hrc = new HRunStartComment();
			
			AnnotationProperties ap = commentStory.getCommentAnnotProp();
			
			String id = (String)ap.get(AnnotationProperties.ID);
			if(id != null){
				hrc.set_id(id);
			}
			String name = (String)ap.get(AnnotationProperties.NAME);
			if(name != null){
				hrc.set_name(name);
			}
			String author = (String)ap.get(AnnotationProperties.AUTHOR);
			if(author != null){
				hrc.set_author(author);
			}
			String initials = (String)ap.get(AnnotationProperties.INITIALS);
			if(initials != null){
				hrc.set_initials(initials);
			}
			HDate hd = (HDate)ap.get(AnnotationProperties.CREATEDATE);
			if(hd != null){
				hrc.set_createdate((new com.tf.write.filter.xmlmodel.w.HDate(hd.getTime())));
			}

			boolean isInInsDelTable = !getBuilder().getInsDelAnnotationStack().isEmpty();

			if(isInInsDelTable){
				getBuilder().addRunToAnnotation(hrc);
			}else{
				getBuilder().addAnnotationToParagraph(hrc);
			}
			// Registering the story lets convertRun emit the end marker and the content when a
			// later run reaches the story's end offset.
			commentStories.add(commentStory);
		}
	}
	
	/**
	 * field 속성을 처리한다.
	 * @param runProp run property
	 * @param runText run text
	 * @param r W_r
	 * @param isProc process
	 * @return run의 속성을 모두 처리했을 경우 true, 아닌 경우 false
	 */
	private boolean processFieldRun(RunProperties runProp, String runText, W_r r, boolean isProc) {
		// Returns true once the run's content is set, and convertRun uses that as needAddRun. A
		// field type that matches none of the five names leaves the run empty and returns false,
		// so it is not added.
		FieldProperties fieldProp = (FieldProperties)runProp.get(RunProperties.FIELD_PROP);
		
		if(fieldProp != null){
			String type = (String)fieldProp.get(FieldProperties.TYPE);
			
			// Types are compared by reference, so the stored strings must be the same instances as
			// these literals.
			boolean isFieldStart = (type == "start");
			boolean isFieldSeparate = (type == "separate");
			boolean isFieldEnd = (type == "end");
			boolean isInstrText = (type == "instruction");
			boolean isFieldChar = (type == "result");
			
			if(isFieldStart || isFieldSeparate || isFieldEnd){
				W_fldChar fldChar = new W_fldChar();
				// Start, separate and end map to fldCharType 0, 1 and 2.
				if(isFieldStart){
					fldChar.set_fldCharType(0);
				}else if(isFieldSeparate){
					fldChar.set_fldCharType(1);
				}else if(isFieldEnd){
					fldChar.set_fldCharType(2);
				}
				String lock = (String)fieldProp.get(FieldProperties.LOCK);
				if(lock != null){
					// Only "lock-on" sets the lock; any other non-null value clears it, and a null
					// value leaves it unset.
					if(lock == "lock-on"){
						fldChar.set_fldLock(true);
					}else{
						fldChar.set_fldLock(false);
					}
				}
				String data = (String)fieldProp.get(FieldProperties.DATA);
				if(data != null){
					fldChar.set_fldData(data);
				}
				r.setContent(fldChar);
				isProc = true;
			}
			// The isProc checks make the three branches exclusive: once a fldChar is set,
			// instruction and result handling are skipped.
			if(isInstrText && !isProc){
				if(getDeletion(runProp) != null){
					r.setContent(new W_delInstrText(runText));
				}else{
					r.setContent(new W_instrText2(runText));
				}
				isProc = true;
			}
			if(isFieldChar && !isProc){
				if(getDeletion(runProp) != null){
					r.setContent(new W_delInstrText(runText));
				}else{
					W_t t = new W_t();
					t.set_text(runText);
					r.setContent(t);
				}
				isProc = true;
			}
		}
		return isProc;
	}

	/**
	 * GroupShape를 처리한다.
	 * @param run W_r
	 * @param needAddRun 추가 할 run 정보
	 * @param shape GroupShape
	 * @return 추가 할 run 정보
	 * @throws ModelConversionException 
	 */
	private boolean processGroupShape(W_r run, boolean needAddRun, GroupShape shape) throws ModelConversionException {
		// The V_group2 takes the shape id as its decimal string. A group nested in another group
		// attaches to the parent's V_group2 found through getBuilder().getShape; if that lookup is
		// not a V_group2, the group is dropped. A top-level group is wrapped in a W_pict inside
		// the given run and added to the paragraph.
		V_group2 vgroup = new V_group2(shape, shape.getShapeID() +"");

		IDrawingContainer container = shape.getContainer();
		if (container instanceof GroupShape) {
			long shapeid = ((GroupShape) container).getShapeID();
			IPictContent pictContent = getBuilder().getShape(shapeid);
			if (pictContent instanceof V_group2) {
				((V_group2) pictContent).addContent(vgroup);
			}
		} else {
			if(run != null){
				W_pict w_pict = new W_pict();
				w_pict.setContent(vgroup);
				run.setContent(w_pict);
				getBuilder().addRun(run);
			}
			
		}
		

		// Children are converted with a null run, so nested groups attach to their parent and leaf
		// shapes are appended to vgroup.
		IShapeList shapes = shape.getShapeList();
		for (int i = 0; i < shapes.size(); i++) {
			IShape ishape = shapes.get(i);
			if (ishape instanceof GroupShape) {
				GroupShape sBlock = (GroupShape) ishape;
				processGroupShape(null, needAddRun, sBlock);
			} else {
				processLeafShape(null, ishape, vgroup);
			}
		}

		// Always returns false, and convertRun ignores the result; a top-level group's run has
		// already been added above.
		return false;
	}

	
	/**
	 * LeafShape를 처리한다.
	 * @param run W_r
	 * @param ishape IShape
	 * @param vgroup V_group2
	 * @throws ModelConversionException 
	 */
	private void processLeafShape(W_r run, IShape ishape, V_group2 vgroup) throws ModelConversionException {
		// Shape type 75 with wrap type 0 is passed to V_shape2 as a text box. EXTRA_ATTRI must be
		// present, since getWrapType is called on it.
		int shapeType = ishape.getShapeType();

		ExtraFormat aFmt = (ExtraFormat) ishape.get(WordDrawingConstants.EXTRA_ATTRI);
		boolean isEmbedded = (aFmt.getWrapType() == 0);

		boolean isTextBox = (shapeType == 75 && isEmbedded);
		
		V_shape2 vshape = new V_shape2(ishape, ishape.getShapeID() + "", isTextBox);
	
		// A standalone shape, with a run and no group, is wrapped in a W_pict and added. A shape
		// inside a group, with a null run, is appended to vgroup. With both null, the shape is
		// attached nowhere.
		boolean newVsape = ( vgroup!=null && run == null );
		boolean needAddRun = (vgroup==null && run!=null );
		if (needAddRun) {
			W_pict w_pict = new W_pict();
			w_pict.setContent(vshape);
			run.setContent(w_pict);
			getBuilder().addRun(run);
		} else if (newVsape){
			vgroup.addContent(vshape);
		}
		
		// The client text box story, if any, is converted right after the shape, whichever way the
		// shape was attached.
		XmlTextboxConverter textboxConverter = new XmlTextboxConverter(getBuilder());
		DrawingClientTextBox dctb = (DrawingClientTextBox)ishape.getClientTextbox();
		if( dctb!=null ){
			int textboxStoryID = dctb.getTextBoxStory();
			textboxConverter.convert(getBuilder().getDocument().getStory(textboxStoryID).getRootElement());	
		}
	}

	/**
	 * Run 을 변환한다.
	 * 
	 * @throws ModelConversionException
	 */
	
	public void convertRun(Story.Element hte) throws ModelConversionException {
		RunProperties runProp;
		// Resolves the run's attribute set through the properties pool; when that yields null, the
		// else branch at the end emits the text as a plain W_t run.
		int attrset = hte.getAttributes();
		PropertiesPool propPool = hte.getDocument().getPropertiesPool();
		runProp = propPool.getRunProperties(attrset);
		if (runProp!=null) {
			int runType = getRunType(runProp);
			String runText = getBuilder().getText(hte);
			
			W_rPr rprop = XmlPropertyConverter.convertRunProperties(propPool, runProp, getBuilder(), true);
			W_r run = new W_r();
			run.set_rPr(rprop);
			

			boolean needAddRun = false;
			boolean isHCSCommentStory = hte.getStory() instanceof CommentStory;
			//커멘트에 쓰인 run을 처리했는지에 대한 boolean
			boolean isProcessed = false;
			int hteEndOffset = hte.getEndOffset();
			// comment 영역이 끝나는 run이면 end comment와 comment content를 처리한다.
			if(!isHCSCommentStory){
				List<CommentStory> processedCommnets = new ArrayList<CommentStory>();
				for(CommentStory commentStory : commentStories){
					int commentStoryEndOffset = commentStory.getEndOffset();
					//현재 처리중인 RUN이 커멘트의 끝
					boolean isCommentStoryEnd = (commentStoryEndOffset == hteEndOffset); 
					//hte가 comment영역 중간에 끊어졌는 지
					boolean isCommentSpan = (commentStoryEndOffset < hteEndOffset);
					boolean isEndComment = (isCommentStoryEnd || isCommentSpan) ? true : false;
					// isRunAdded records whether an earlier comment in this loop already emitted
					// the run, so the text is added once even when several comments end in it.
					boolean isRunAdded = isProcessed;
					isProcessed = isProcessed || isEndComment;
					if(isEndComment){
						// Example: run text "abcdef" ending at offset 110 and a comment ending at
						// 106 give commentLength 4. "ab" is emitted before the markers, and "cdef"
						// becomes the new run after them.
						int commentLength = hteEndOffset - commentStoryEndOffset; //comment 끝 이후의 text 길이
						if(isCommentSpan){
							//comment가 끊어졌기 때문에 run의 text를 commentLength만큼 자른다.
							runText = runText.substring(0, runText.length() - commentLength);
						}
						W_t t = null;
						
						if(b_deleteAnnot){
							W_delText txt = new W_delText();
							txt.set_text(runText);
							run.setContent(txt);
						}else{
							t = new W_t();
							t.set_text(runText);
							run.setContent(t);
						}

						boolean isAnnotationRun;
						AnnotationProperties aPropIns;
						AnnotationProperties aPropDel;
						aPropIns = getInsertion(runProp);
						aPropDel = getDeletion(runProp);
						isAnnotationRun = (aPropIns == null && aPropDel == null) ? false : true;
						if(!isRunAdded && isAnnotationRun){
							getBuilder().addRunToAnnotation(run);
						}else if(!isRunAdded){
							getBuilder().addRun(run);
						}
											
						// The end marker must follow the text it closes, and the comment content
						// follows the end marker.
						processCommentEndRun(commentStory);
						processCommentContentRun(commentStory);
						processedCommnets.add(commentStory);

						if(isCommentSpan){
							// comment 끝 이후의 text로 새 run을 만든다.
						    String commentRun = getBuilder().getText(hte);
							runText = commentRun.substring(commentRun.length() - commentLength, commentRun.length());
				            run  = new W_r();
				            run.set_rPr(rprop);
							// Resetting the flag lets case 0 emit the remainder after the comment.
							// Only case 0 reads isProcessed, and a later comment story that ends
							// in this run sets it again.
							isProcessed = false;
						}
					}
				}
				// Removal happens after the loop because removing inside a for-each over the same
				// list would throw ConcurrentModificationException.
				for(CommentStory commentStory : processedCommnets){
					commentStories.remove(commentStory);
				}
			}
			switch(runType){
			case 0:
				if(getFieldProperties(runProp) != null){
					needAddRun = processFieldRun(runProp, runText, run, false);
				}else if(!isProcessed){
					W_t t = null;
					if(b_deleteAnnot){
						W_delText txt = new W_delText();
						txt.set_text(runText);
						run.setContent(txt);
					}else{
						t = new W_t();
						t.set_text(runText);
						run.setContent(t);
					}
					needAddRun = true;
				}
				break;
			case 1:
			{
				Symbol s = (Symbol)runProp.get(RunProperties.SYMBOL);
				W_sym sym = new W_sym();
				// SYMBOL must be present for type 1 runs.
				sym.set_char(s.getChar());
				sym.set_font(s.getFontName());
				run.setContent(sym);
				needAddRun = true;
				break;
			}
			case 2:
			{
				// group shape를 깨서 처리해준다.
				Long autoShapesID = getAutoShapeObject(runProp);
				if (autoShapesID == null)
					break;
				long sId = autoShapesID.longValue();

				// The shape is looked up in the document's drawing group container. needAddRun
				// stays false because the shape methods add the run themselves.
				IShape shape = hte.getDocument().getDrawingGroupContainer().findShape(sId);

				if (shape instanceof GroupShape) {
					processGroupShape(run, needAddRun, (GroupShape) shape);
				} else {
					processLeafShape(run, shape, null);
				}
				break;
			}
			case 3:
				W_tab wtab = new W_tab();
				run.setContent(wtab);
				needAddRun = true;
				break;
			case 4:
				// Break types 1, 0 and 2 are used for run types 4, 6 and 8. proceessBreakRuns adds
				// its runs itself, so needAddRun stays false.
				proceessBreakRuns(runProp, runType, runText, rprop, run, 1);
				break;
			case 5:
				// Types 5 and 7 emit no run; only their rPr is stored on the builder.
				getBuilder().setInputRunAttribute(rprop);
				break;
			case 6:
				proceessBreakRuns(runProp, runType, runText, rprop, run, 0);
				break;
			case 7:
				getBuilder().setInputRunAttribute(rprop);
				break;
			case 8:
				proceessBreakRuns(runProp, runType, runText, rprop, run, 2);
				break;
			case 9:
				run.set_footnoteRef(true);
				needAddRun = true;
				break;
			case 10:
				run.set_endnoteRef(true);
				needAddRun = true;
				break;
			case 11:
			case 12:
			{
				// The reference run is added first, and each listed footnote or endnote story is
				// then converted in place, so the note content follows its reference. Every id
				// must exist in the story map.
				getBuilder().addRun(run);
				ArrayList<Integer> storyidList = runProp.getStoryIDs(false);
				HashMap<Integer, Story> storyMap = hte.getDocument().getFntEntStories();
				for(Integer integer : storyidList){
					Story s = storyMap.get(integer);
					Story.Element e = s.getRootElement(); 
					XmlElementConverter con = getBuilder()
					.getConverter(e);
					con.convert(e);
				}
				needAddRun = false;
				break;
			}
			case 13:
				processCommentReferenceRun(hte, runProp, run);
				needAddRun = false;
				break;
			default:
				break;
			}
			
			// innerAnnotation takes priority: the run is wrapped regardless of needAddRun,
			// including types that already added their own output.
			if (innerAnnotation) {
				processAddRunIfInnerAnno(runProp, run);
			} else {
				if (needAddRun) {
					processAddRun(runProp, run);
				}
			}
		}else{
				// Without run properties, the element's text is added as-is with no formatting or
				// tracked-change handling.
				String runText = getBuilder().getText(hte);	
				W_r r = new W_r();
				W_t t = new W_t();
				t.set_text(runText);
				r.setContent(t);
				getBuilder().addRun(r);
				
		}		
	}



	@Override
	public void endConversion(Story.Element hte) {
		int attrset;
		RunProperties runProp;
		boolean inAnnotation = false;
		int runType;
		attrset = hte.getAttributes();
		PropertiesPool propPool = hte.getDocument().getPropertiesPool();
		runProp = propPool.getRunProperties(attrset);
		if (runProp != null) {
			runType = getRunType(runProp);
			inAnnotation = (runType == 11
					|| runType == 12
					|| runType == 2) ? true : false;

			if (!getBuilder().getInsDelAnnotationStack().isEmpty() && inAnnotation) {
				if (getBuilder().getCurrentParagraph() == null) {
					if(Debug.DEBUG)
						System.out.println("RunConverter의 endConversion에서 현재 para가 널이다!");
				} else {
					getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
	    			getBuilder().popInsDelAmlAnnotation();
				}
			}
		}
	}

	/**
	 * run을 처리하기전에 run내에서 필요한 속성을 세팅한다.
	 * @param hte Story.Element
	 * @throws ModelConversionException
	 */
	@Override
	public void startConversion(Story.Element hte) throws ModelConversionException {
		// The flags must be reset before convertInsDelAnnotation, which sets them, and both must
		// run before convertRun, which reads them along with the annotation stack.
		b_deleteAnnot = false;
		innerAnnotation = false;
		convertInsDelAnnotation(hte);
		convertRun(hte);		
	}	
	
	/**
	 * Keeps the builder's annotation stack in line with the run. A run with the same insertion or
	 * deletion id as the open annotation keeps it open, so consecutive runs share one annotation.
	 * A different id appends the open annotation to the paragraph, pops it and pushes a new one. A
	 * run with no tracked change closes the open annotation. The open annotation's id must be
	 * non-null for the comparison.
	 */
	private void convertInsDelAnnotation(Story.Element hte){
		int attrSet;
		RunProperties runProp;
		attrSet = hte.getAttributes();
		PropertiesPool propPool = hte.getDocument().getPropertiesPool();
		runProp = propPool.getRunProperties(attrSet);
		
		if(null != runProp){
			AML_annotation topAML = getBuilder().getInsDelCurrentAnnotation();
			AnnotationProperties aPropIns = getInsertion(runProp); //현재 넣으려는 Run의 ins annotation
			AnnotationProperties aPropDel = getDeletion(runProp); //현재 넣으려는 Run의 del annotation
			String id = null;
			boolean isNotEmpty;
			
			if(null != topAML){
				isNotEmpty = !getBuilder().getInsDelAnnotationStack().isEmpty();
				if(null != aPropIns){
					String aPropInsAuthor  = (String)aPropIns.get(AnnotationProperties.AUTHOR);
					id = (String)aPropIns.get(AnnotationProperties.ID);
					// For a run with both change kinds and a type other than 5: if the author
					// differs from the current annotation, that annotation is replaced by a new
					// insertion annotation. A deletion annotation is then pushed on top of it.
					if(aPropDel != null && getRunType(runProp) != 5){ // ins && del
						innerAnnotation = true;
						b_deleteAnnot = true;
						if(!aPropInsAuthor.equals(getBuilder().getInsDelCurrentAnnotation().get_author())){
							if(isNotEmpty){
								getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
							}
							getBuilder().popInsDelAmlAnnotation();
							AML_annotation newAnn = makeAmlAnnotation(aPropIns);
							getBuilder().pushInsDelAmlAnnotation(newAnn);
						}
						
						//del
						AML_annotation newAnn = makeAmlAnnotation(aPropDel);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
					}else{
						if(!topAML.get_id().equals(id)){ //다른 annotation을 만났다.
							getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
							getBuilder().popInsDelAmlAnnotation();
							AML_annotation newAnn = makeAmlAnnotation(aPropIns);
							getBuilder().pushInsDelAmlAnnotation(newAnn);
						}
					}
				}else if(null != aPropDel){
					String aPropDelAuthor = (String)aPropDel.get(AnnotationProperties.AUTHOR);
					id = (String)aPropDel.get(AnnotationProperties.ID);
					if(aPropIns != null && getRunType(runProp) != 5){ // del && ins
						innerAnnotation = true;
						if(!aPropDelAuthor.equals(getBuilder().getInsDelCurrentAnnotation().get_author())){
							if(isNotEmpty){
								getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
							}
							getBuilder().popInsDelAmlAnnotation();
							AML_annotation newAnn = makeAmlAnnotation(aPropDel);
							getBuilder().pushInsDelAmlAnnotation(newAnn);
						}

						//ins
						AML_annotation newAnn = makeAmlAnnotation(aPropIns);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
					}else{
						b_deleteAnnot = true;
						if(!topAML.get_id().equals(id)){ //다른 annotation을 만났다.
							getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
							getBuilder().popInsDelAmlAnnotation();
							AML_annotation newAnn = makeAmlAnnotation(aPropDel);
							getBuilder().pushInsDelAmlAnnotation(newAnn);
						}
					}
				}else{
					getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
					getBuilder().popInsDelAmlAnnotation();
				}
			}else{
				// With nothing open, the new annotation is pushed. For a run with both kinds, the
				// method then calls itself, so the second pass sees an open annotation and takes
				// the nested branch.
				if(null != aPropIns){
					if(aPropDel != null){
						AML_annotation newAnn = makeAmlAnnotation(aPropIns);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
						convertInsDelAnnotation(hte);
					}else{
						AML_annotation newAnn = makeAmlAnnotation(aPropIns);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
					}
				}else if(null != aPropDel){
					if(aPropIns!=null){
						AML_annotation newAnn = makeAmlAnnotation(aPropDel);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
						convertInsDelAnnotation(hte);
					}else{
						b_deleteAnnot = true;
						AML_annotation newAnn = makeAmlAnnotation(aPropDel);
						getBuilder().pushInsDelAmlAnnotation(newAnn);
					}
				}
			}
		}
	}
	
	/**
	 * 코멘트 관련 process를 처리한다.
	 * @param hte Story.Element
	 * @param runProp run속성
	 * @param run W_r
	 */
	private void processCommentReferenceRun(Story.Element hte, RunProperties runProp, W_r run) {
		// The first CommentStory among the run's story ids is handled. A non-empty range emits the
		// start marker now and leaves the content for the run where the range ends; an empty range
		// emits the comment content at once.
		CommentStory cs = null;
		ArrayList<Integer> storyIDs =  runProp.getStoryIDs(false);
		for(Integer i : storyIDs){
			if(i == null) continue;
			int storyID = i.intValue();
			Story s = hte.getDocument().getStory(storyID);
			if(s instanceof CommentStory){
				cs = (CommentStory)s;
				break;
			}

		}
		if(cs != null){
			if(cs.getStartOffset() != cs.getEndOffset()){
				processCommentStartRun(hte, runProp, run);
			}else{
				processCommentContentRun(cs);
			}
		}
	}
}
