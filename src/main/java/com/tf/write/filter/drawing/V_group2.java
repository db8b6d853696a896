/*
 * Models a VML group that collects child picture contents and writes them out in one of two forms.
 * exportXML writes nothing without children. Otherwise it may first emit an HTML img element, when
 * the document has a base URL and the shape sits on a Page. Then, if the system property
 * write.save.xml is true, it calls writeVML; if not, it writes a v:group element whose children
 * export themselves. writeVML embeds the images of each V_shape2 child as base64 w:binData,
 * prepares its text box, and finally writes the whole group through WriteVmlExporter.
 */
package com.tf.write.filter.drawing;

import com.tf.awt.Insets;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.io.XFile;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.drawing.exporter.WriteVmlExporter;
import com.tf.write.filter.xmlmodel.Base64;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.vml.SPictContentVector;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.File;
import java.io.IOException;

public class V_group2 implements IPictContent, IVmlModel {

    /**
     * Child contents in the order addContent received them.
     */
    private SPictContentVector __pictary = new SPictContentVector();

    private String _id;

    private IShape _shape = null;

    public V_group2(IShape shape, String id) {
        this._shape = shape;
        // The id is kept with an s prefix, so "12" becomes "s12".
        this._id = "s" + id;
    }

    /**
     * Looks the image up in the blip store of the shape's document; a missing store or image
     * writes nothing, otherwise one w:binData element named by WriteVmlUtil holds the bytes in
     * base64.
     */
    private void exportImageXML(IShape shape, SimpleXmlSerializer writer, int imageIdx) throws IOException,
            InvalidFormatException {

        IDrawingContainer container = shape.getContainer();

        IBlipStore store = container.getDrawingGroupContainer().getBlipStore();

        TFPictureBoard image = null;

        if (store != null) {
            image = store.getImage(imageIdx);
        }

        if (image != null) {
            byte[] blipData = image.getBinary().getBytes();

            writer.writeStartElement("w:binData");
            writer.writeAttribute("w:name", WriteVmlUtil.getImageSrcName(imageIdx));
            writer.writeCharacters(Base64.byteArrayToBase64(blipData));
            writer.writeEndElement();
        }
    }

    public void addContent(IPictContent content) {
        if (Debug.DEBUG) {
            Debug.ASSERT((content != null), "null을 설정하였습니다.", true);
        }

        this.__pictary.addElement(content);
    }

    /**
     * XML writer interface v:group element
     */
    public void exportXML(W_wordDocument mainDoc, SimpleXmlSerializer writer) throws InvalidFormatException, IOException {

        if (Debug.DEBUG) {
            Debug.ASSERT((this.__pictary.size() > 0));
        }

        // With no children nothing at all is written, not even the img element.
        if (this.__pictary.size() > 0) {

            String exportHtmlPath = null; // data path
            String relativeHtmlPath = null; // relative path

            if ((mainDoc.get_baseURL() != null) && (_shape != null) && (_shape.getContainer() instanceof Page)) {

                String saveFileNameBase = this._id;

                // Images are saved under target dir + image folder + separator + the group id; the
                // src written is base URL + image folder + "/" + only the file name of the saved
                // path.
                String tempPath = mainDoc.get_htmlTargetDir() + mainDoc.get_imageFolderName() + File.separator;

                try {
                    ImageInfo ii = HTMLImageMaker.saveImages(this._shape, tempPath + saveFileNameBase);

                    exportHtmlPath = ii.getImagePath();
                    XFile file = new XFile(exportHtmlPath);
                    exportHtmlPath = file.getName();

                    relativeHtmlPath = mainDoc.get_baseURL() + mainDoc.get_imageFolderName() + "/" + exportHtmlPath;

                    // <img src='image directory/image file name'/>
                    writer.writeStartElement("img");
                    writer.writeAttribute("src", relativeHtmlPath);
                    writer.writeEndElement();

                } catch (IOException e) {
                    // An I/O failure here is printed, and the VML or XML branch below still runs.
                    e.printStackTrace();
                    System.err.println("V_group2 Error");
                }
            }

            if (Boolean.getBoolean("write.save.xml")) {
                // write.save.vml is JVM-wide; it is true while writeVML runs and set to false
                // after it, but stays true if writeVML throws.
                System.setProperty("write.save.vml", "true");
                this.writeVML(writer, mainDoc);
                System.setProperty("write.save.vml", "false");
            } else {

                // start element
                writer.writeStartElement("v:group");

                // id
                writer.writeAttribute("id", this._id);

                // Each child writes itself inside the v:group element, in insertion order.
                for (int i = 0; i < this.__pictary.size(); i++) {
                    this.__pictary.elementAt(i).exportXML(mainDoc, writer);
                }

                writer.writeEndElement();
            }
        }
    }

    /**
     * v:group element가 가진 자식 shape를 돌려준다.
     * @param idx 얻어올 <code>v:shape2</code>의 index값
     * @return 가져올 index가 범위 안에 있다면, index가 가리키는 <code>v:shape2</code>를 돌려주고, 범위 밖이라면
     *         <code>null</code> 를 돌려준다.
     */
    public IVmlModel getChild(int idx) {
        if (Debug.DEBUG) {
            Debug.ASSERT(((idx < getChildCount())), "children 갯수에 비해 index가 너무 큽니다!!!", true);
        }

        // An index at or past the count returns null; the element is cast, so children read here
        // must implement IVmlModel.
        return ((idx < getChildCount()) ? (IVmlModel) this.__pictary.elementAt(idx) : null);
    }

    /**
     * @return 자식 shape 정보가 들어 있는 vector의 크기
     */
    public int getChildCount() {
        return this.__pictary.size();
    }

    /**
     * @return the _shape
     */
    public IShape getShape() {
        return this._shape;
    }

    public V_textbox get_textbox() {
        return null;
    }

    public void writeVML(SimpleXmlSerializer writer, W_wordDocument mainDoc) throws IOException,
            InvalidFormatException {

        for (int i = 0; i < this.__pictary.size(); i++) {
            IPictContent picture = this.__pictary.elementAt(i);
            // Only V_shape2 children get image and text box handling in this loop; other content
            // is skipped here.
            if (picture instanceof V_shape2) {
                IShape shape = ((V_shape2) picture).getShape();

                // Shape, fill and line images are each written when their index is not -1, so one
                // child can produce up to three w:binData elements.
                int imageIdx = VmlConvertUtil.getShapeImageIdx(shape);
                if (imageIdx != -1) {
                    exportImageXML(shape, writer, imageIdx);
                }
                imageIdx = VmlConvertUtil.getFillImageIdx(shape);
                if (imageIdx != -1) {
                    exportImageXML(shape, writer, imageIdx);
                }
                imageIdx = VmlConvertUtil.getLineImageIdx(shape);
                if (imageIdx != -1) {
                    exportImageXML(shape, writer, imageIdx);
                }

                if (((V_shape2) picture).get_textbox() != null) {
                    // Fit-shape-to-text is switched on only when the text format holds TRUE for
                    // it; a missing or false value leaves the text box as it is.
                    if ((shape.getTextFormat() != null)
                            && (shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE) != null)
                            && (Boolean) shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE)) {
                        ((V_shape2) picture).get_textbox().set_mso_fit_shape_to_text(true);
                    }

                    if (shape.getTextFormat() != null) {
                        Insets newInsets = (Insets) shape.getTextFormat().get(TextFormat.MARGIN);
                        // A margin equal to (72, 144, 72, 144) is not copied to the text box; any
                        // other non-null margin is passed on.
                        if (newInsets != null && !newInsets.equals(new Insets(72, 144, 72, 144))) {
                            ((V_shape2) picture).get_textbox().set_inset(newInsets.left, newInsets.top, newInsets.right,
                                    newInsets.bottom);
                        }
                    }

                    // The text box XML is put on the child shape before the group exporter runs
                    // below, and it is not removed in this method.
                    shape.putAdditionalProperty(IShape.CLIENT_TEXTBOX, ((V_shape2) picture).get_textbox().getTextBoxXML(
                            mainDoc));

                }
            }
        }

        // The exporter is built from the group's own shape, after every child has been prepared.
        WriteVmlExporter exporter = new WriteVmlExporter(this._shape);

        writer.writeCharacters(exporter.exportXML());
    }
}
