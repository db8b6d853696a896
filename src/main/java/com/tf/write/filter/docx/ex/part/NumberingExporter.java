/*
 * Builds the numbering part of a DOCX package from the document's list data. Each list definition
 * is written as an abstract numbering entry and each list as a numbering instance that refers to
 * one. Definition ids are renumbered into consecutive abstract ids in first-seen order, and the
 * map built in the first pass is read in the second, so definitions must be written before lists.
 * exportPart writes the part only when the document has lists and turns an I/O error into a
 * DocxExportException.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.docx.ex.XMLContentGenerator;
import com.tf.write.filter.docx.ex.XMLHelper;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_listDefExporter;
import com.tf.write.filter.docx.ex.xmlmodel.DocxW_listExporter;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lists;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Numbering.xml. 파일을 만드는 클래스 입니다. 
 * 
 *
 */
public class NumberingExporter extends PartExporter implements XMLContentGenerator {
    private W_wordDocument doc;
    /**
     * Fetched once in the constructor; both exportPart and exportExceptRoot read from this object.
     */
    private W_lists lists;

    public NumberingExporter(DocxDirectExporter docxDirectExporter) {
        super(docxDirectExporter);
        doc = docxDirectExporter.getWordDocument();
        lists = doc.get_lists();
    }

    @Override
    public void exportExceptRoot(SimpleXmlSerializer serializer)
            throws DocxExportException, InvalidFormatException, IllegalArgumentException,
            IllegalStateException, IOException {

        //1. abstractNum을 export한다.
        Vector<W_listDef> listDefs = lists.getAllListDefs();

        int listDefSize = listDefs.size();
        // Maps each source list definition id to the abstract numbering id written for it; the
        // second pass reads it to link lists to definitions.
        HashMap<Integer, Integer> listDefIdToAbstractNum = new HashMap<>();

        // Next abstract id to hand out; it grows by one only when a definition id is seen for the
        // first time.
        int listDefId = 0;
        for (int i = 0; i < listDefSize; i++) {
            W_listDef listDef = listDefs.elementAt(i);
            int ilst = listDef.get_listDefId();

            // Example: definition ids 7, 3, 7 get abstract ids 0, 1, 0; the repeated 7 reuses 0,
            // and that definition is still written a second time below.
            Integer abstractNumId = listDefIdToAbstractNum.get(ilst);
            if (abstractNumId == null) {
                listDefIdToAbstractNum.put(ilst, listDefId);
                abstractNumId = listDefId;
                listDefId++;
            }

            // Every definition is exported, duplicates included, with the abstract id found or
            // just assigned above.
            DocxW_listDefExporter.exportDocx(getDocxDirectExporter(), serializer, listDef, doc, abstractNumId);
        }

        //2.num을 export한다.
        Vector<W_list> wLists = lists.getAllLists();
        int listSize = wLists.size();
        for (int i = 0; i < listSize; i++) {
            W_list wList = wLists.elementAt(i);

            // The list's definition id is swapped for its abstract id; with the map above, a list
            // with ilst 3 refers to abstract id 1. A list whose id matches no definition gets null
            // here.
            Integer ilst = wList.get_ilst();
            ilst = listDefIdToAbstractNum.get(ilst);

            DocxW_listExporter.exportDocx(getDocxDirectExporter(), serializer, wList, doc, ilst);
        }
    }

    public void exportPart() throws DocxExportException, InvalidFormatException {
        // A document whose lists are empty gets no numbering part.
        if (!lists.empty()) {
            try {
                // The whole numbering XML is built in memory first and then handed to the writer
                // in one call.
                byte[] numbering = XMLHelper.generateXMLContent(this);
                getDocxDirectExporter().getWritePackageWriter().writeNumbering(numbering);
            } catch (IOException e) {
                // An I/O error fails the export, as in the other parts. The exceptions below are
                // printed and not rethrown, and the export carries on without a numbering part.
                throw new DocxExportException(e);
            } catch (DuplicatedPartException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (InvalidContentTypeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getRootElement() {
        return "w:numbering";
    }

    @Override
    public void initNamespaces(SimpleXmlSerializer serializer)
            throws IllegalArgumentException, IllegalStateException, IOException {
        // Binds the prefixes used in the part, including w for the numbering elements written by
        // the list exporters.
        serializer.setPrefix("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
        serializer.setPrefix("o", "urn:schemas-microsoft-com:office:office");
        serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        serializer.setPrefix("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
        serializer.setPrefix("v", "urn:schemas-microsoft-com:vml");
        serializer.setPrefix("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        serializer.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
        serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        serializer.setPrefix("wne", "http://schemas.microsoft.com/office/word/2006/wordml");
    }

}
