package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Rectangle;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.CustomShapeGenerator;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLArgumentPoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

import java.util.Collection;
import java.util.Iterator;

/**
 * A class that specifies the geometry of shape by using a series of preset or custom paths.
 */
public class DrawingMLImportCTCustomGeometry2D extends com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomGeometry2D {
    
    /** List of guides */
    private Collection<DrawingMLGuide> guidePool = null;
    
    /** List of adjust handle generators */
    private Collection<IDrawingMLAdjustHandleGenerator> adjustHandleGens = null;
    
    /** List of adjust values */
    private Collection<DrawingMLGuide> adjustValuePool = null;
    
    /** List of connection sites */
    private Collection<DrawingMLArgumentPoint> connectionSites = null;
    
    /** List of connection angles */
    private Collection<DrawingMLArgument> connectionAngles = null;
    
    /**
     * Constructs a DrawingMLImportCTCustomGeometry2D.
     */
    public DrawingMLImportCTCustomGeometry2D(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
    }
    
    /**
     * Returns boundary of path.
     * 
     * @return Rectangle A boundary of path.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTCustomGeometry2D#getPathBound()
     */
    private Rectangle getPathBound() {
        // for shape
        long w = 0;
        long h = 0;

        // Each path overwrites the previous width and height, so the last path that declares a
        // value wins, and width and height are chosen independently. With paths of w=100 and then
        // w=200, the bound width is 200.
        Iterator<DrawingMLCTPath2D> iterator = getImplObject().getPathLst().getPaths();
        while (iterator.hasNext()) {
            // for shape
            DrawingMLCTPath2D path2D = iterator.next();
            if (path2D.getW() != null) {
                w = path2D.getW().getValue();
            }
            if (path2D.getH() != null) {
                h = path2D.getH().getValue();
            }
        }
        // A zero here means no path gave a size, or a path gave 0 explicitly. Either way the
        // default 21600 is used, so an empty path list yields a 21600 x 21600 box.
        w = (w == 0) ? 21600 : w;
        h = (h == 0) ? 21600 : h;

        // The long sizes are narrowed to int for the rectangle, so values outside int range do not
        // survive the cast unchanged.
        return new Rectangle(0, 0, (int)w, (int)h);
    }
    
    /**
     * Builds a shape context for this custom geometry.
     * 
     * @return A shape context.
     */
    public ShapeContext getResultShapeContext() {
        ShapeContext result = new ShapeContext();
        
        // custom shape is '0'
        result.setShapeType(0);
        
        // build the context
        CustomShapeGenerator shapeGenerator =
                new CustomShapeGenerator(adjustValuePool, guidePool, getImplObject().getPathLst().getPaths(),
                        connectionSites, connectionAngles);
        
        // The pools are passed to the generator as stored. Any setter that was never called leaves
        // its pool null.
        result.setAdjustValues(shapeGenerator.getAdjustValues());
        result.setShapePath(shapeGenerator.getShapePath());
        result.setFormulas(shapeGenerator.getFormulas());
        result.setConnectLocation(shapeGenerator.getConnectLocation());
        result.setConnectAngles(shapeGenerator.getConnectAngles());
        // The coordinate space comes from the path width and height, not from the shape's rect, so
        // it matches the space the path points are written in.
        result.setCoordSpace(new CoordinateSpace(getPathBound()));
        
        return result;
    }
    
    /**
     * Sets list of adjust handle generators.
     * 
     * @param adjustHandles a list of adjust handle generators.
     */
    public void setAdjustHandles(Collection<IDrawingMLAdjustHandleGenerator> adjustHandles) {
        // The collection is kept by reference, so later changes by the caller show through.
        this.adjustHandleGens = adjustHandles;
    }
    
    /**
     * Sets list of adjust values.
     * 
     * @param adjustValues a list of adjust values.
     */
    public void setAdjustValuePool(Collection<DrawingMLGuide> adjustValues) {
        this.adjustValuePool = adjustValues;
    }
    
    /**
     * Sets list of adjust handles.
     * 
     * @param ahLst ahLst
     */
    @Override
    public void setAhLst(IDrawingMLImportCTAdjustHandleList ahLst) {
        // Adjust handles go through the linker with no key, so this object is the only target of
        // the merge.
        getObjectLinker().mergeProperties(this, ahLst, null);
    }
    
    /**
     * A list of adjust guides.
     * 
     * @param avLst avLst
     */
    @Override
    public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {
        // avLst and gdLst arrive as the same guide-list type. The "avLst" key passed here is what
        // lets the linker tell adjust values apart from ordinary guides.
        getObjectLinker().mergeProperties(this, avLst, "avLst");
    }
    
    /**
     * Sets a list of connection angles.
     * 
     * @param connectionAngles a list of connection angles
     */
    public void setConnectionAngles(Collection<DrawingMLArgument> connectionAngles) {
        this.connectionAngles = connectionAngles;
    }
    
    /**
     * Sets a list of connection sites.
     * 
     * @param connectionSites a list of connection sites
     */
    public void setConnectionSites(Collection<DrawingMLArgumentPoint> connectionSites) {
        this.connectionSites = connectionSites;
    }
    
    /**
     * A list of connection cites.
     * 
     * @param cxnLst cxnLst
     */
    @Override
    public void setCxnLst(IDrawingMLImportCTConnectionSiteList cxnLst) {
        getObjectLinker().mergeProperties(this, cxnLst, null);
    }
    
    /**
     * A list of geometrical guides.
     * 
     * @param gdLst gdLst
     */
    @Override
    public void setGdLst(IDrawingMLImportCTGeomGuideList gdLst) {
        // The "gdLst" key marks these entries as ordinary guides, in contrast to the "avLst" key
        // used for adjust values.
        getObjectLinker().mergeProperties(this, gdLst, "gdLst");
    }
    
    /**
     * Sets list of guides.
     * 
     * @param guidePool guidePool
     */
    public void setGuidePool(Collection<DrawingMLGuide> guidePool) {
        this.guidePool = guidePool;
    }
    
    /**
     * Sets list of 2D paths. Paths have coordinate origin in a top-left corner of the shape, 
     * positive x-axis pointing right, positive y-axis pointing down. Coordinate
     * space for a path is defined by its 'path width' and 'path height' attributes. Path
     * coordinate space of (0,0) to (21600,21600) by default. Paths are defined by a sequence
     * of moveTo, lineTo, arcTo, and closePath drawing commands. Multiple commands will be combined to 
     * create the custom geometry.
     * 
     * @param pathLst pathLst
     */
    @Override
    public void setPathLst(IDrawingMLImportCTPath2DList pathLst) {
        // The path list is merged rather than stored here. getPathBound and getResultShapeContext
        // read the paths back through getImplObject().
        getObjectLinker().mergeProperties(this, pathLst, null);
    }
    
    /**
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomGeometry2D#setRect(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect)
     */
    @Override
    public void setRect(IDrawingMLImportCTGeomRect rect) {
        getObjectLinker().mergeProperties(this, rect, null);
    }
}
