/*
 * Builds a VML group whose style comes from WriteStyleAttribute and whose coordinate system is
 * derived from that style. The constructor runs the style step, then an element step that does
 * nothing.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.awt.Dimension;
import com.tf.awt.Point;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.VmlGroup;

public class WriteVmlGroup extends VmlGroup{

    public WriteVmlGroup(IShape shape){
        super(shape);

        initAttributes();
        initElement();
    }

    private void initAttributes(){
        initStyle();
    }

    private void initElement(){
        
    }
    
    private void initStyle(){
        WriteStyleAttribute.initStyleAttribute(shape, getStyleAttr());
        
        if(!shape.isChild()){
            // Top-level groups multiply point values by 20, e.g. a margin-left of 12.5 and a width
            // of 100 give a coordorigin x of 250 and a coordsize width of 2000. Children copy
            // their int left, top, width and height unchanged.
            getCoreAttrs().setCoordOrigin(new Point((int)(getStyleAttr().getMargin_Left()*20),(int)(getStyleAttr().getMargin_Top()*20)));
            getCoreAttrs().setCoordSize(new Dimension((int)(getStyleAttr().getWidthPoint()*20),(int)(getStyleAttr().getHeightPoint()*20)));
        }else{
            getCoreAttrs().setCoordOrigin(new Point(getStyleAttr().getLeft(),getStyleAttr().getTop()));
            getCoreAttrs().setCoordSize(new Dimension(getStyleAttr().getWidth(),getStyleAttr().getHeight()));
        }
    }
}
