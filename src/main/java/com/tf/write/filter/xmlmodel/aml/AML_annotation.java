/*
 * Models one aml:annotation element and writes it. A subclass fixes the type through the protected
 * constructor, and importers fill the optional attributes and the content through setters.
 * exportXML then writes each attribute only when its field is non-null, followed by the content
 * holder's own aml:content and the closing tag. The same object can stand as a run-level element,
 * a paragraph-level element or run content, and W_rPr also embeds instances inside w:rPr for
 * tracked run changes.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * An aml:annotation: a comment, a bookmark or comment range mark, or a tracked change
 * (insertion, deletion, formatting, numbering). The subclasses fix the type; the content, when
 * there is one, is one of the H*Content holders and is written as aml:content.
 */
public class AML_annotation implements IRunLevelElement, IParaLevelElement, IRunContent {

    /** w:type names, indexed by get_type() */
    public static final String[] TYPE_NAMES = { "Word.Comment", "Word.Comment.Start", "Word.Comment.End",
            "Word.Bookmark.Start", "Word.Bookmark.End", "Word.Formatting", "Word.Insertion", "Word.Deletion",
            "Word.Numbering" };

    /**
     * Index into TYPE_NAMES, fixed at construction. Only 0 to 8 are valid; any other value makes
     * exportXML throw ArrayIndexOutOfBoundsException.
     */
    private int type;
    private String id;
    private String author;
    private HDate createdate;
    private String initials;
    private String name;
    private String original;
    /**
     * Boxed so that null means the attribute is left out. The setters take an int, so once a
     * column is set it cannot be cleared again.
     */
    private Integer colFirst;
    private Integer colLast;
    /**
     * Written inside the element after all attributes; null gives an annotation with no children.
     */
    private IXMLExporter content;
    /**
     * When true, exportXML places a StartFragment processing instruction just before the element,
     * outside it rather than inside.
     */
    private boolean startFragment = false;
    private boolean endFragment = false;

    public AML_annotation() {
        // The public default is type 0, Word.Comment.
        this(0);
    }

    protected AML_annotation(int type) {
        this.type = type;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer, W_sectPr sectPr)
            throws IOException, InvalidFormatException {
        // The section properties play no part in an annotation, so this form drops them and
        // delegates.
        exportXML(doc, serializer);
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        if (startFragment) {
            serializer.writeProcessingInstruction("StartFragment");
        }
        serializer.writeStartElement("aml:annotation");
        if (id != null)
            serializer.writeAttribute("aml:id", id);
        // Always written, unlike the other attributes; for example an HRunInsertion (type 6) gives
        // w:type Word.Insertion.
        serializer.writeAttribute("w:type", TYPE_NAMES[type]);
        if (author != null)
            serializer.writeAttribute("aml:author", author);
        if (createdate != null)
            serializer.writeAttribute("aml:createdate", createdate.format());
        if (initials != null)
            serializer.writeAttribute("w:initials", initials);
        if (name != null)
            serializer.writeAttribute("w:name", name);
        if (original != null)
            serializer.writeAttribute("w:original", original);
        if (colFirst != null)
            serializer.writeAttribute("w:col-first", colFirst.toString());
        if (colLast != null)
            serializer.writeAttribute("w:col-last", colLast.toString());
        // The holder writes its own aml:content element, so that element nests directly inside
        // this one.
        if (content != null)
            content.exportXML(doc, serializer);
        serializer.writeEndElement();
        if (endFragment) {
            serializer.writeProcessingInstruction("EndFragment");
        }
    }

    public IXMLExporter getContent() {
        return content;
    }

    public void setContent(IXMLExporter content) {
        this.content = content;
    }

    public int get_type() {
        return type;
    }

    public String get_id() {
        return id;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_author() {
        return author;
    }

    public void set_author(String author) {
        this.author = author;
    }

    public HDate get_createdate() {
        return createdate;
    }

    public void set_createdate(HDate createdate) {
        this.createdate = createdate;
    }

    public String get_initials() {
        return initials;
    }

    public void set_initials(String initials) {
        this.initials = initials;
    }

    public String get_name() {
        return name;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public String get_original() {
        return original;
    }

    public void set_original(String original) {
        this.original = original;
    }

    public Integer get_colFirst() {
        return colFirst;
    }

    public void set_colFirst(int colFirst) {
        this.colFirst = Integer.valueOf(colFirst);
    }

    public Integer get_colLast() {
        return colLast;
    }

    public void set_colLast(int colLast) {
        this.colLast = Integer.valueOf(colLast);
    }

    public void setStartFragment(boolean startFragment) {
        this.startFragment = startFragment;
    }

    public void setEndFragment(boolean endFragment) {
        this.endFragment = endFragment;
    }
}
