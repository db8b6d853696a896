/*
 * Maps DrawingML image references to image indexes by delegating to a VMLCallback. Pattern indexes
 * always map to 0.
 */
package com.tf.write.filter.docx.drawingml.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.vml.im.VMLCallback;

public class WriteDrawingMLBlipManager implements IDrawingMLBlipManager{
	private VMLCallback vmlCallBack = null;
	private ImageRelationshipCreator imageRelationshipCreator = null;
	
	public WriteDrawingMLBlipManager(VMLCallback vmlCallBack ,ImageRelationshipCreator imageRelationshipCreator){
		this.vmlCallBack = vmlCallBack ;
		this.imageRelationshipCreator = imageRelationshipCreator;
	}
	
	public int getImageIndexFromPatternIndex(int index){
		return 0;
	}
	
	
	/**
	 * Registers the blip through the callback and returns the index the callback assigns. It
	 * returns 0 when there is no callback or when addBlip throws; in the second case the error is
	 * printed and not rethrown.
	 */
	public int getImageIndexFromRelationId(String blip){
		int imageIndex = 0;
		if(vmlCallBack != null){
			try{
				imageIndex = vmlCallBack.addBlip(blip);
			}catch(Throwable t){
				t.printStackTrace();
			}
		}
		return imageIndex;		
	}
}
