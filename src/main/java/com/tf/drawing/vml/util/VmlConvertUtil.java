/*
 * Turns drawing-model values into VML form: a Color becomes a "#rrggbb" string, an AutoShape's
 * path becomes a VML path string, and fill, line or picture image indexes are read out with -1
 * when none is defined. The path conversion prefers the parser's own path text and otherwise
 * rebuilds the text from the parsed segments, falling back to a fixed rectangle path.
 */
package com.tf.drawing.vml.util;

import com.tf.awt.Color;
import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.drawing.vml.PathSegment;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.VmlPathParser;

public class VmlConvertUtil {
    
	/**
	 * Returned by convertPathString when the shape's path is not a VmlPath or the rebuilt path
	 * text comes out empty.
	 */
	static String rectPath = "m,l,21600r21600,l21600,xe";
	
	
    /**
     * Each channel below 16 gets a leading zero so every channel takes two lowercase hex digits,
     * e.g. red 5, green 200, blue 16 gives "#05c810".
     */
    public static String convertColor(Color aColor){
        StringBuffer buf = new StringBuffer();
        buf.append("#");
        int cV = aColor.getRed();
        if(cV < 16){
            buf.append("0");
        }
        buf.append(Integer.toHexString(cV));
        
        cV = aColor.getGreen();
        if(cV < 16){
            buf.append("0");
        }
        buf.append(Integer.toHexString(cV));
        
        cV = aColor.getBlue();
        if(cV < 16){
            buf.append("0");
        }
        buf.append(Integer.toHexString(cV));
        return buf.toString();
    }
    
    public static String convertPathString(AutoShape shape){
        String result = rectPath;
        if(shape.getPath() instanceof VmlPath){
	        VmlPath vp = (VmlPath)shape.getPath();
	        if(vp.getParser() instanceof VmlPathParser){
	            result = ((VmlPathParser)vp.getParser()).getPathString();
	        }else{
		        // Rebuilds the path text: each segment's type string comes from
		        // PathSegment.TYPE_SEGMENT, followed by its arguments' string forms joined by
		        // commas.
		        PathSegment[] segArr = vp.getParser().getAllSegment();
		        StringBuffer pathBuf = new StringBuffer();
		        for(int x=0; x < segArr.length; x++){
		            Argument[] args = segArr[x].getParams();
		            // A segment with no params is skipped entirely, so its type string is not
		            // written either.
		            if(args == null){
		                continue;
		            }
		            int typeIndex = segArr[x].getType();
		            String segType = PathSegment.TYPE_SEGMENT[typeIndex];
		            boolean opCodeWritten = false;
		            for(int y=0; y< args.length; y++){
		                // Before a segment's type string is written the trailing comma is dropped,
		                // so the type string sits directly after the previous number instead of
		                // after a comma.
		                if(!opCodeWritten){
		                    // remove ',' before write type character
		                    if(pathBuf.toString().endsWith(",")){
		                        pathBuf.deleteCharAt(pathBuf.toString().length()-1);
		                    }
		                    pathBuf.append(segType);
		                    opCodeWritten = true;
		                }
		                pathBuf.append(args[y]);
		                pathBuf.append(",");
		            }
		        }
		        // remove ','
		        if(pathBuf.toString().endsWith(",")){
		            pathBuf.deleteCharAt(pathBuf.toString().length()-1);
		        }
		        
		        // If no segment had params the buffer is empty and the rectangle path is kept.
		        if(pathBuf.length() != 0){
		            result = pathBuf.toString();
		        }
	        }
        }
        return result;
    }

    public static int getFillImageIdx(IShape shape){
    	int idx = -1;
    	if(shape.getFillFormat().isDefined(FillFormat.IMAGE_INDEX)){
    		idx = shape.getFillFormat().getImageIndex();
    	}
    	return idx;
    }
    
    /**
     * The loop does not stop at a match, so with duplicates the last index wins: {"a","b","a"} and
     * "a" give 2; a null str or no match gives -1.
     */
    public static int getIndexFromArray(String[] strs, String str){
    	int idx = -1;
    	if(str != null){
	    	for(int i=0; i < strs.length; i++){
	    		if(str.equals(strs[i])){
	    			idx = i;
	    		}
	    	}
    	}
    	return idx;
    }

    public static int getLineImageIdx(IShape shape){
    	int idx = -1;
    	if(shape.getLineFormat().isDefined(LineFormat.IMAGE_INDEX)){
    		idx = shape.getLineFormat().getImageIndex();
    	}
    	return idx;
    }
    
    /**
     * Only picture shape types are asked for a blip image index; any other type gives -1.
     */
    public static int getShapeImageIdx(IShape shape){
    	int idx = -1;
    	if(ShapeTypeUtils.isPictureShape(shape.getShapeType())){
    		idx = shape.getBlipFormat().getImageIndex();
    	}
    	return idx;
    }
}
