/*
 * Comment story that refers to a range in another story, named by relevantStoryID. Raw start and
 * end offsets are stored first, and updatePosition then turns them into Positions in that story's
 * Content, so the range follows later edits there.
 */
package com.tf.write.model;

import com.tf.write.model.properties.AnnotationProperties;

public class CommentStory extends Story {

	private AnnotationProperties commentAnnotProp;
    private transient Position startPosition;
    private transient Position endPosition;
    private transient int tempP0;
    private transient int tempP1;
	
	/**
	 * Must name a story the owning Document knows before updatePosition runs, since getStory
	 * returns null otherwise.
	 */
	private int relevantStoryID;
	
	CommentStory(XML.Tag tag, Document doc, int id) {
		super(tag, doc, id);
	}
	
	/* 관련 스토리의 해당 오프셋에 포지션을 생성해서 보내준다. */
	public synchronized Position createRelevantPosition(int offset) throws BadLocationException
	{
		// The Position is made in the related story's content, not in this comment story's own.
		Story relevantStory = getDocument().getStory(relevantStoryID); 
		
		Content content = relevantStory.getContent();
		
		return content.createPosition(offset);
	}
	
	public AnnotationProperties getCommentAnnotProp() {
		return commentAnnotProp;
	}

	public int getEndOffset() {
		return (endPosition == null) ? tempP1 : endPosition.getOffset();
	}
	
	/**
	 * Returns the raw tempP0 until updatePosition has succeeded.
	 */
	public int getStartOffset() {
		return (startPosition == null) ? tempP0 : startPosition.getOffset();
	}
	
	public void setCommentAnnotProp(AnnotationProperties rp) {
		this.commentAnnotProp = rp;
	}
	
	public void setEndOffset(int p1) {
		this.tempP1 = p1;
	}
	
	public void setRelevantStoryID(int id) {
		this.relevantStoryID = id;
	}
	
	public void setStartOffset(int p0) {
		this.tempP0 = p0;
	}
	
	public void updatePosition()
	{
		try {

			// If either call fails, both Positions are cleared, so the getters fall back to tempP0
			// and tempP1 together instead of mixing sources.
			this.startPosition = createRelevantPosition(tempP0);
			this.endPosition = createRelevantPosition(tempP1);
		} catch (BadLocationException e) {
			
			/* 포지션 생성에 실패하면 포지션 정보를 비운다 */
			this.startPosition = null;
			this.endPosition = null;
		}
	}
	
}
