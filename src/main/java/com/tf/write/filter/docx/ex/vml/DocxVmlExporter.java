/*
 * Exports drawing shapes to VML for DOCX by overriding the per-kind factory methods of
 * WriteVmlExporter. Each getter builds the DOCX subclass of the matching VML model and passes it
 * to adjustImage. adjustImage rebuilds the image data, fill and stroke elements from the shape and
 * writes any image they use through the package writer, so the elements can refer to it by
 * relationship id. getShape also attaches a textpath element for a range of shape types.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.Fill;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.drawing.vml.model.VmlShapeObject;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.write.filter.docx.ex.WritePackageWriter;
import com.tf.write.filter.drawing.exporter.WriteVmlExporter;

/**
 * VML Exporter for DOCX
 */
public class DocxVmlExporter extends WriteVmlExporter {

    /**
     * Receives every image found by adjustImage; its writeImage result becomes the rId stored in
     * the element.
     */
    private WritePackageWriter writePackageWriter;

    /**
     * Constructor
     * 
     * @param shape
     */
    public DocxVmlExporter(IShape shape, WritePackageWriter writePackageWriter) {
        super(shape);
        this.writePackageWriter = writePackageWriter;
    }

    /**
     * Writes images as relationships.
     * 
     * @param vml
     * @param shape
     * @return
     */
    private VmlShapeObject adjustImage(VmlShapeObject vml, IShape shape) {

        // Looked up before the try block, so a failure in this chain reaches the caller instead of
        // being caught below.
        IBlipStore blipStore = shape.getContainer().getDrawingGroupContainer().getBlipStore();

        // Replace image, fill and stroke elements with DOCX versions that refer to the written images by rId.
        try {
            ShapeElement[] ele = vml.getShapeElements();

            // Replacements go into a new array of the same length, so each element keeps its
            // position; elements of other kinds are carried over as they are.
            ShapeElement[] rEle = new ShapeElement[ele.length];
            for (int i = 0; i < ele.length; i++) {
                ShapeElement e = ele[i];

                if (e instanceof ImageData) {
                    // Built fresh from the shape rather than from the existing element. When
                    // getShapeImageIdx returns -1 the element is still replaced, only without an
                    // rId.
                    DocxImageData iData = new DocxImageData(shape);
                    int id = VmlConvertUtil.getShapeImageIdx(shape);
                    if (id != -1) {
                        TFPictureBoard board = blipStore.getImage(id);
                        iData.setRId(writePackageWriter.writeImage(board));
                    }
                    rEle[i] = iData;
                } else if (e instanceof Fill) {
                    DocxFill fill = new DocxFill(shape);
                    int id = VmlConvertUtil.getFillImageIdx(shape);
                    if (id != -1) {
                        TFPictureBoard board = blipStore.getImage(id);
                        fill.setImageId(writePackageWriter.writeImage(board));
                    }
                    rEle[i] = fill;
                } else if (e instanceof DocxStroke) {
                    DocxStroke stroke = new DocxStroke(shape);
                    int id = VmlConvertUtil.getLineImageIdx(shape);
                    if (id != -1) {
                        TFPictureBoard board = blipStore.getImage(id);
                        stroke.setImageId(writePackageWriter.writeImage(board));
                    }
                    rEle[i] = stroke;
                } else {
                    rEle[i] = ele[i];
                }
            }

            // The array is swapped in only after the whole loop succeeds; if any step throws, the
            // catch leaves the original elements in place and the object comes back unchanged.
            vml.setShapeElements(rEle);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return vml;
    }

    /**
     * Sets some values which are related with textpath element v:textpath
     * 
     * @param vml
     * @param shape
     * @return
     */
    private VmlShapeObject setTextPath(VmlShapeObject vml, IShape shape) {
        // Every textpath setting comes from the shape's GeoTextFormat.
        DocxTextpath txtPath = new DocxTextpath();
        GeoTextFormat gtf = shape.getGeoTextFormat();
        txtPath.setFontFamily(gtf.getFont());
        txtPath.setString(gtf.getString());
        txtPath.setSize(gtf.getSize());
        txtPath.setBold(gtf.isBold());
        txtPath.setItalic(gtf.isItalic());
        txtPath.setSameHeight(gtf.isSameHeight());
        txtPath.setVertical(gtf.isVertical());
        txtPath.setTextKern(gtf.isKerned());
        vml.addShapeElement(txtPath);
        return vml;
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.WriteVmlExporter#getLine(com.tf.drawing.IShape)
     */
    protected VmlShapeObject getLine(IShape shape) {
        VmlShapeObject vml = new DocxWriteVmlLine(shape);

        return adjustImage(vml, shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.WriteVmlExporter#getOval(com.tf.drawing.IShape)
     */
    protected VmlShapeObject getOval(IShape shape) {
        VmlShapeObject vml = new DocxWriteVmlOval(shape);
        return adjustImage(vml, shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.WriteVmlExporter#getRect(com.tf.drawing.IShape)
     */
    protected VmlShapeObject getRect(IShape shape) {
        VmlShapeObject vml = new DocxWriteVmlRect(shape);
        return adjustImage(vml, shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.WriteVmlExporter#getRoundRect(com.tf.drawing.IShape)
     */
    protected VmlShapeObject getRoundRect(IShape shape) {
        VmlShapeObject vml = new DocxWriteVmlRoundRect(shape);
        return adjustImage(vml, shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.WriteVmlExporter#getShape(com.tf.drawing.IShape)
     */
    protected VmlShapeObject getShape(IShape shape) {
        VmlShapeObject vml = null;
        vml = new DocxWriteVmlShape(shape);
        // adjustImage runs before the textpath is added, so the DocxTextpath never goes through
        // the replacement loop.
        vml = adjustImage(vml, shape);
        // text effect shape types get a v:textpath element
        if ((shape.getShapeType() >= 136) 
        	&& (shape.getShapeType() <= 175)) {
            return setTextPath(vml, shape);
        }
        return vml;
    }
}
