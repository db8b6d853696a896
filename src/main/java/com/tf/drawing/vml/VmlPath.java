package com.tf.drawing.vml;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.GeneralPath;
import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.util.PathUtils;

import java.util.ArrayList;

/**
 * Shape path built from a VML path.
 */
public class VmlPath extends ShapePath {

    /**
     * The parser parses lazily on its first getAllSegment call.
     */
    private PathParser parser;

    /**
     * Construct an instance.
     */
    public VmlPath(PathParser parser) {
        setParser(parser);
    }

    public VmlPath(String path) {
        setParser(new VmlPathParser(path));
    }

    /**
     * Adds a PathSegment to list and adds default moveto segment if first segment is not moveto
     * 
     * @param segmentList PathSegment List
     * @param segment PathSegment to add
     */
    private void addSegment(ArrayList<PathSegment> segmentList, PathSegment segment) {
        // A sub-path must begin with a type 0 segment. If it doesn't, one is inserted at the
        // segment's start point. The buffer is emptied after every type 4 segment, so this applies
        // to each sub-path.
        if (segmentList.isEmpty() && segment.getType() != 0) {
            VmlPathSegment moveto = new VmlPathSegment();
            moveto.setType(0);
            moveto.setParams(PathUtils.getStartPoints(segment));
            segmentList.add(moveto);
        }
        segmentList.add(segment);
    }

    private GeneralPath createPath(IShape shape, Rectangle dstBounds2D, int fillFlags) {
        GeneralPath path;
        if (shape instanceof AutoShape) {
            AutoShape autoShape = (AutoShape) shape;
            GeneralPath normalizedPath = getMergedPath(autoShape, fillFlags, dstBounds2D);
            // The merged path is built in the shape's coordinate space and then mapped onto
            // dstBounds2D.
            path = shape.getCoordinateSpace().mapShape(normalizedPath, dstBounds2D);
        } else {
            path = new GeneralPath(dstBounds2D);
        }
        return path;
    }

    /**
     * Draws the vml path on the <code>gp</code>.
     * 
     * @param vmlSegment vml path segment array
     * @param gp the path to be painted on
     * @param shape the shape that the path is painted on
     * @param dstBounds2D the bounds of the shape
     */
    private static final void drawSegments(PathSegment[] vmlSegment, GeneralPath gp, AutoShape shape, Rectangle dstBounds2D) {
        for (int i = 0; i < vmlSegment.length; i++) {
            vmlSegment[i].drawOn(gp, shape, dstBounds2D);
        }
    }

    @Override
    public GeneralPath createFillPath(IShape shape, Rectangle dstBounds2D) {
        // Flags are bits matched against containFlags. Fill 3 draws plain sub-paths (1) and type 9
        // sub-paths (2). Interior 4 draws only type 8 sub-paths. Outline 1 draws only plain ones.
        return createPath(shape, dstBounds2D, 3);
    }

    @Override
    public GeneralPath createInteriorStrokePath(IShape shape, Rectangle dstBounds2D) {
        return createPath(shape, dstBounds2D, 4);
    }

    @Override
    public GeneralPath createOutlineStrokePath(IShape shape, Rectangle dstBounds2D) {
        return createPath(shape, dstBounds2D, 1);
    }

    public GeneralPath getMergedPath(AutoShape shape, int fillFlags, Rectangle dstBounds2D) {
        PathSegment[] allSegment = parser.getAllSegment();
        GeneralPath path = new GeneralPath();
        ArrayList<PathSegment> vmlSegbuffer = new ArrayList<PathSegment>();
        // This resets to 1 at the end of each sub-path. The last type 8 or 9 segment inside a
        // sub-path decides its flag.
        int containFlags = 1;
        for (int i = 0; i < allSegment.length; i++) {
            PathSegment segment = allSegment[i];
            // The segment is buffered before the switch, so the closing type 4 segment is drawn
            // with its own sub-path.
            addSegment(vmlSegbuffer, segment);
            switch (segment.getType()) {
                case 4:
                    // end of a sub path: draw the buffered segments if they match the requested flags
                    if ((containFlags & fillFlags) != 0) {
                        // Every segment must be a VmlPathSegment, otherwise toArray throws
                        // ArrayStoreException.
                        VmlPathSegment[] vmlSegArray = vmlSegbuffer.toArray(new VmlPathSegment[vmlSegbuffer.size()]);
                        drawSegments(vmlSegArray, path, shape, dstBounds2D);
                    }
                    vmlSegbuffer.clear();
                    containFlags = 1;
                    break;
                case 8:
                    containFlags = 4;
                    break;
                case 9:
                    containFlags = 2;
                    break;
                default:
                    break;
            }
        }
        // Segments after the last type 4 still form a sub-path and are drawn if their flag
        // matches.
        if (vmlSegbuffer.isEmpty() == false && (containFlags & fillFlags) != 0) {
            VmlPathSegment[] array = vmlSegbuffer.toArray(new VmlPathSegment[vmlSegbuffer.size()]);
            drawSegments(array, path, shape, dstBounds2D);
        }
        return path;
    }

    /** @return the parser */
    public PathParser getParser() {
        return parser;
    }

    /**
     * Only sub-paths closed by a type 4 segment are returned, and trailing segments are dropped.
     * No type 0 segment is inserted and no flag filtering is done.
     */
    public GeneralPath[] getPath(AutoShape shape, Rectangle dstBounds2D) {
        PathSegment[] allSegment = parser.getAllSegment();

        ArrayList<GeneralPath> fillablePathList = new ArrayList<GeneralPath>();
        GeneralPath currentPath = new GeneralPath();

        for (int i = 0; i < allSegment.length; i++) {
            allSegment[i].drawOn(currentPath, shape, dstBounds2D);
            if (allSegment[i].getType() == 4) {
                fillablePathList.add(currentPath);
                currentPath = new GeneralPath();
            }
        }
        return fillablePathList.toArray(new GeneralPath[fillablePathList.size()]);
    }

    /** @param parser the parser to set */
    public void setParser(PathParser parser) {
        this.parser = parser;
    }

    @Override
    public String toString() {
        return parser.toString();
    }
}
