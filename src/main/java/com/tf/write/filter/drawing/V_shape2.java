/*
 * Models one VML shape element with an optional text box. Its id is prefixed according to the
 * in-line flag. exportXML writes an HTML img element when a base URL is set and the shape is on a
 * Page. It then calls writeVML when write.save.xml is true, or writes a v:shape element holding
 * the text box. writeVML embeds the shape's images as base64 w:binData, moves fit and margin
 * settings onto the text box, writes the shape through WriteVmlExporter, then drops the temporary
 * text box property.
 */
package com.tf.write.filter.drawing;

import com.tf.awt.Insets;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.Format;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.io.XFile;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.drawing.exporter.WriteVmlExporter;
import com.tf.write.filter.xmlmodel.Base64;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.File;
import java.io.IOException;

public class V_shape2 implements IPictContent, IVmlModel {

    /** 이 shape가 in-line shape인가, 아닌가? */
    private boolean _fInLinePic = false;

    /**
     * When null, both export paths skip text box output.
     */
    private V_textbox _textbox = null;

    private String id;

    private IShape _shape = null;

    /**
     * shape에 대한 정보를 입력 받는다.
     * @param shape - 변하지 않는 값을 가질 shape
     * @param id - shape id
     * @param fInLinePic - in-line shape 여부
     */
    public V_shape2(IShape shape, String id, boolean fInLinePic) {
        this._shape = shape;
        this._fInLinePic = fInLinePic;
        // The flag must be set before setId, which picks the prefix from it.
        this.setId(id);
    }

    /**
     * shape에 대한 정보를 입력 받는다.
     * @param shape - 변하지 않는 값을 가질 shape
     * @param fInLinePic - in-line shape 여부
     */
    public V_shape2(IShape shape, boolean fInLinePic) {
        // The id stays null until setId is called.
        this._shape = shape;
        this._fInLinePic = fInLinePic;
    }

    private void exportImageXML(SimpleXmlSerializer writer, int imageIdx) throws IOException, InvalidFormatException {
        IDrawingContainer container = this._shape.getContainer();
        IBlipStore store = container.getDrawingGroupContainer().getBlipStore();
        TFPictureBoard image = null;
        if (store != null) {
            image = store.getImage(imageIdx);
        }

        if (image != null) {
            byte[] blipData = null;
            try {
                // A failure reading the bytes is printed and swallowed; blipData stays null and no
                // element is written.
                blipData = image.getBinary().getBytes();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if(blipData != null) {
                writer.writeStartElement("w:binData");
                writer.writeAttribute("w:name", WriteVmlUtil.getImageSrcName(imageIdx));
                writer.writeCharacters(Base64.byteArrayToBase64(blipData));
                writer.writeEndElement();
            }
        }
    }

    /**
     * XML writer interface v:shape element
     */
    public void exportXML(W_wordDocument mainDoc, SimpleXmlSerializer writer) throws InvalidFormatException, IOException {

        String exportHtmlPath = null; // data path
        String relativeHtmlPath = null; // relative path

        if ((mainDoc.get_baseURL() != null) && (_shape != null) && (_shape.getContainer() instanceof Page)) {

            String saveFileNameBase = this.id;

            // Images are saved under target dir + image folder + separator + this id; the src is
            // base URL + image folder + "/" + just the file name.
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
                e.printStackTrace();
                System.err.println("V_group2 Error");
            }
        }

        if (Boolean.getBoolean("write.save.xml")) {
            // write.save.vml is set true here and not reset in this method.
            System.setProperty("write.save.vml", "true");
            this.writeVML(writer, mainDoc);
        } else {
            // v:shape start element
            writer.writeStartElement("v:shape");

            // id
            writer.writeAttribute("id", this.id);

            // The text box is written nested inside the v:shape element.
            if (this._textbox != null) {
                this._textbox.exportXML(mainDoc, writer);
            }

            // end element
            writer.writeEndElement();
        }
    }

    public String getId() {
        return this.id;
    }

    /**
     * @return the _shape
     */
    public IShape getShape() {
        return this._shape;
    }

    public V_textbox get_textbox() {
        return this._textbox;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        // Example: "7" becomes "i7" for an in-line picture and "s7" otherwise.
        if (this._fInLinePic) {
            this.id = "i" + id;
        } else {
            this.id = "s" + id;
        }

    }

    /**
     * @param _textbox The _textbox to set.
     */
    public void set_textbox(V_textbox _textbox) {
        this._textbox = _textbox;
    }

    public void writeVML(SimpleXmlSerializer writer, W_wordDocument mainDoc) throws IOException, InvalidFormatException {

        // Shape, fill and line images are each written when their index is not -1, giving up to
        // three w:binData elements.
        int imageIdx = VmlConvertUtil.getShapeImageIdx(this._shape);
        if (imageIdx != -1) {
            exportImageXML(writer, imageIdx);
        }

        imageIdx = VmlConvertUtil.getFillImageIdx(this._shape);
        if (imageIdx != -1) {
            exportImageXML(writer, imageIdx);
        }
        imageIdx = VmlConvertUtil.getLineImageIdx(this._shape);
        if (imageIdx != -1) {
            exportImageXML(writer, imageIdx);
        }

        if (this._textbox != null) {
            if ((this._shape.getTextFormat() != null)
                    && (this._shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE) != null)
                    && (Boolean) this._shape.getTextFormat().get(TextFormat.FIT_TEXT_TO_SHAPE)) {
                // Set only when the text format holds TRUE for fit-shape-to-text.
                this._textbox.set_mso_fit_shape_to_text(true);
            }

            if (this._shape.getTextFormat() != null) {
                Insets newInsets = (Insets) this._shape.getTextFormat().get(TextFormat.MARGIN);
                // A margin equal to (72, 144, 72, 144) is left off the text box; any other
                // non-null margin is passed on.
                if (newInsets != null && !newInsets.equals(new Insets(72, 144, 72, 144))) {
                    this._textbox.set_inset(newInsets.left, newInsets.top, newInsets.right, newInsets.bottom);
                }
            }

            // The text box XML is placed on the shape for the exporter call below.
            this._shape.putAdditionalProperty(IShape.CLIENT_TEXTBOX, this._textbox.getTextBoxXML(mainDoc));
        }

        WriteVmlExporter exporter = new WriteVmlExporter(this._shape);
        // Right after export the text box property is removed again, so the shape does not keep
        // it; the shape must be a Format for that cast.
        writer.writeCharacters(exporter.exportXML());
        ((Format) this._shape).removeAdditionalProperty(IShape.CLIENT_TEXTBOX);

    }
}
