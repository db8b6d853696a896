/*
 * Static helpers for shape geometry. They measure the drawn extent of an auto shape including
 * rotation and line width, and resolve a shape's rectangle through nested groups. They also total
 * rotation up the group chain, box a rotated rectangle, and remap text margins for rotation and
 * flips. They keep no state and work only on the shape or rectangle passed in.
 */
package com.tf.write.drawing;

import com.tf.awt.BasicStroke;
import com.tf.awt.Dimension;
import com.tf.awt.Insets;
import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.util.TransformUtil;

public class DrawingUtilities {

    /**
     * For any AutoShape whose shape type is not 202, returns the size of the union of the
     * transformed fill outline and the stroked outline. For every other shape it returns the plain
     * bounds width and height. Bounds must be WordClientBounds or the cast throws
     * ClassCastException.
     */
    static public Dimension getAutoShapeNetDimension(IShape shape) {
        if ((shape instanceof AutoShape) && shape.getShapeType() != 202) {
            ShapePath path = ((AutoShape) shape).getPath();
            if (path == null) {
                // A shape with no path is measured as a rectangle.
                path = ShapePath.RECTANGLE_PATH;
            }

            // Only width and height are wanted, so the rectangle sits at the origin and the
            // transform pivots on its center.
            Rectangle rect = new Rectangle(0, 0, ((WordClientBounds) shape.getBounds()).getWidth(),
                    ((WordClientBounds) shape.getBounds()).getHeight());

            AffineTransform transform = TransformUtil.getTransform(shape, rect.getCenterX(), rect
                    .getCenterY());

            // Starts empty, and the first bounds found are copied in with setFrame rather than
            // added, so the union is not stretched out to the origin. Example: fill bounds 10,10
            // size 100x50 become the frame, then stroked bounds 8,8 size 104x54 are added, giving
            // 104x54.
            Rectangle2D net = new Rectangle2D.Double();

            GeneralPath gp = path.createFillPath(shape, rect);
            if (gp != null) {
                gp.transform(transform);
                Rectangle2D r = gp.getBounds2D();
                if (!net.contains(r)) {
                    if (net.isEmpty()) {
                        net.setFrame(r);
                    } else {
                        net.add(r);
                    }
                }
            }

            gp = path.createStrokePath(shape, rect);
            if (gp != null) {
                gp.transform(transform);
                // The stroke width is the line width scaled by 20, so the line thickness is
                // counted in the extent.
                BasicStroke stroke = new BasicStroke((float) shape.getLineFormat().getWidth() * 20f);
                Rectangle2D r = stroke.createStrokedShape(gp).getBounds2D();
                if (!net.contains(r)) {
                    if (net.isEmpty()) {
                        net.setFrame(r);
                    } else {
                        net.add(r);
                    }
                }
            }

            return new Dimension((int) net.getWidth(), (int) net.getHeight());
        }

        int w = ((WordClientBounds) shape.getBounds()).getWidth();
        int h = ((WordClientBounds) shape.getBounds()).getHeight();

        return new Dimension(w, h);
    }

    /**
     * Shape의 경계 사각형을 반환합니다. 그룹 내의 Child Shape일 경우에는 부모 그룹의 경계를 기준으로 계산합니다.
     * 
     * @return Shape의 경계 <code>Rectangle</code>, 경계 타입이 올바르지 않으면 null
     */
    static public Rectangle getBounds(IShape shape) {
        IClientBounds bounds = shape.getBounds();

        Rectangle returnValue;
        if (bounds instanceof WordClientBounds) {
            returnValue = new Rectangle(((WordClientBounds) shape.getBounds()).toRectangle());
        } else if (bounds instanceof ChildBounds) {
            // Child bounds are relative to the containing group, so the group's rectangle is
            // resolved first. This recurses up nested groups until a shape with WordClientBounds
            // is reached.
            Rectangle parentBounds = getBounds((GroupShape) shape.getContainer());
            returnValue = ((ChildBounds) shape.getBounds()).toRectangle(parentBounds);
        } else {
            new Exception("Shape Bounds Class type is incorrect!!!").printStackTrace();
            returnValue = null;
        }

        return returnValue;
    }

    static public boolean needBoundsRotation2Top(IShape shape) {
        double angle = shape.getRotation();
        // Adds the rotation of every enclosing container, so a shape rotated 30 inside a group
        // rotated 60 is tested with 90.
        while (shape.isChild()) {
            shape = (IShape) shape.getContainer();
            angle += shape.getRotation();
        }
        
        return TransformUtil.needBoundsRotation(angle);
    }

    static public void rotateBounds(Rectangle rect, double degree) {
        AffineTransform at = AffineTransform.getRotateInstance(degree, rect.getCenterX(), rect
                .getCenterY());
        // Transforming a path of the rectangle and taking its integer bounds replaces rect in
        // place with the box enclosing the rotated corners.
        GeneralPath gp = new GeneralPath(rect);
        gp.transform(at);
        rect.setBounds(gp.getBounds());
    }

    /**
     * Shape의 rotation, flipH, flipV를 반영하여 Margin을 계산합니다.
     *
     */
    static public final Insets rotateMargin(IShape shape, int top, int bottom, int right,
            int left) {

        // This starting Insets, built from the arguments in this order, is kept for rotations
        // below 45 and from 315 up to 360, which no branch matches. The flips below still apply.
        Insets rotatedMargin = new Insets(right, top, left, bottom);
        double rotation = shape.getRotation();

        // 0 <= angle <= 360 인 값만 사용하도록..
        while (rotation < 0)
            rotation += 360;
        while (rotation > 360)
            rotation -= 360;

        // Example: a rotation of -90 is normalized to 270 and takes the 225 to 315 branch.
        if (rotation >= 0 && rotation < 45) {

        } else if (rotation >= 45 && rotation < 135) {
            rotatedMargin.left = left;
            rotatedMargin.top = top;
            rotatedMargin.right = right;
            rotatedMargin.bottom = bottom;
        } else if (rotation >= 135 && rotation < 225) {
            rotatedMargin.left = bottom;
            rotatedMargin.top = left;
            rotatedMargin.right = top;
            rotatedMargin.bottom = right;
        } else if (rotation >= 225 && rotation < 315) {
            rotatedMargin.left = right;
            rotatedMargin.top = bottom;
            rotatedMargin.right = left;
            rotatedMargin.bottom = top;
        }

        if (shape.isFlipH()) {
            int save = rotatedMargin.left;
            rotatedMargin.left = rotatedMargin.right;
            rotatedMargin.right = save;
        }
        if (shape.isFlipV()) {
            int save = rotatedMargin.top;
            rotatedMargin.top = rotatedMargin.bottom;
            rotatedMargin.bottom = save;
        }

        return rotatedMargin;
    }
}
