/*
 * Gathers the connection sites of a shape geometry as two lists, one of locations and one of
 * angles. Each connection site element passed to addCxn goes to the object linker to merge into
 * this list. The add methods append converted values. The getters hand back the live lists, so
 * callers also see entries added later.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLArgumentPoint;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;

import java.util.ArrayList;
import java.util.Collection;

public class DrawingMLImportCTConnectionSiteList extends DrawingMLImportObject implements
        IDrawingMLImportCTConnectionSiteList {

    /**
     * Kept apart from connectionAngles. Entry i of each list belongs to the same site only if an
     * angle and a location are added for every site, in the same order.
     */
    private ArrayList<DrawingMLArgumentPoint> connectionSites = new ArrayList<DrawingMLArgumentPoint>();
    private ArrayList<DrawingMLArgument> connectionAngles = new ArrayList<DrawingMLArgument>();
    
    public DrawingMLImportCTConnectionSiteList(
            IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
    
    public void addConnectionAngle(DrawingMLArgument angle) {
        this.connectionAngles.add(angle);
    }

    public void addConnectionLocation(DrawingMLArgumentPoint site) {
        this.connectionSites.add(site);
    }

    @Override
    public void addCxn(IDrawingMLImportCTConnectionSite pos) {
        getObjectLinker().mergeProperties(this, pos, null);
    }

    /**
     * @return the connection angles
     */
    public Collection<DrawingMLArgument> getConnectionAngles() {
        return this.connectionAngles;
    }
    /**
     * @return the connection locations
     */
    public Collection<DrawingMLArgumentPoint> getConnectionLocations() {
        return this.connectionSites;
    }
}
