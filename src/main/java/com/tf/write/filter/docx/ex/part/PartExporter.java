package com.tf.write.filter.docx.ex.part;

import com.tf.write.filter.docx.ex.DocxDirectExporter;

/**
 * DocxParts Exporter. Part 파일을 생성하는 exporter들의 상위 추상 클래스.
 * 
 *
 */
public abstract class PartExporter {

    /**
     * This is the exporter shared by all part exporters. Subclasses reach the document and the
     * package writer through it.
     */
    private DocxDirectExporter docxDirectExporter;

    public PartExporter(DocxDirectExporter docxDirectExporter) {
        this.docxDirectExporter = docxDirectExporter;
    }

    public DocxDirectExporter getDocxDirectExporter() {
        return docxDirectExporter;
    }
}
