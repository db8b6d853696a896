/*
 * Chooses the importer for one relationship of an XLSX part by comparing the relationship type URI
 * with fixed schema URIs. It resolves the target against the parent part's path with getPath
 * before constructing the importer. Worksheet and chartsheet importers come from protected methods
 * that subclasses can override, and the other types are built directly. Any type not listed gives
 * null, so callers must handle that case.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.CachedZipFile;

import java.net.URI;

public class CVPartImporterFactory {
    /**
     * The part name of a relationship target: an absolute target ("/xl/x.xml") loses its leading
     * '/', a relative one is resolved against the folder of the source part, with "." and ".."
     * segments removed. "xl/worksheets/" with "../drawings/d1.xml" gives "xl/drawings/d1.xml".
     */
    private String getPath(String documentPath, String targetPath){
        // Absolute targets ignore documentPath entirely.
        if (targetPath.startsWith("/")) {
            return targetPath.substring(1);
        }
        java.util.ArrayList<String> parts = new java.util.ArrayList<String>();
        // The folder path is joined without a separator, so it must end in '/', as
        // "xl/worksheets/" does. A null folder resolves the target on its own.
        String joined = (documentPath == null ? "" : documentPath) + targetPath;
        String[] segments = joined.split("/");
        for (int i = 0; i < segments.length; i++) {
            String seg = segments[i];
            // Empty segments, which come from a leading '/' or doubled slashes, are dropped, as
            // are "." segments.
            if (seg.length() == 0 || seg.equals(".")) {
                continue;
            }
            if (seg.equals("..")) {
                // A ".." with nothing left to remove is ignored: "xl/" with "../../a.xml" gives
                // "a.xml".
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
                continue;
            }
            parts.add(seg);
        }
        // Segments are rejoined with '/', and no segment is empty, so the result never starts or
        // ends with a slash.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append('/');
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }

    /**
     * The sheet argument is used only by the drawing, chart, VML, comments, external link and
     * theme importers. The book argument is used only by the styles and shared strings importers.
     */
    public PartImporter create(CVBook book, XMLPartImporter parent, CachedZipFile zipFile, URI type, URI target, CVSheet sheet)
        throws PartNotFoundException{
        
        String typeUri = type.toString();
        if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet")){
            return createSheetImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet")){
            return createChartSheetImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles")) {
            return new StyleImporter(book, parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings")){
            return new CVSharedStringsImporter(book, parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing")){
            return new DrawingMLSpreadsheetImporter(parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart")){
            // The book comes from the sheet and not from the book argument, so a chart
            // relationship needs a non-null sheet.
            return new DrawingMLChartImporter(sheet.getBook() ,parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing")){
            return new CalcVmlImporter(parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments")){
            return new CommentImporter(parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink")){
            return new ExternalReferenceImporter(parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme")) {
        	return new CVThemeImporter(parent, zipFile, getPath(parent.getPath(), target.toString()), sheet);
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData")) {
            return new SmartArtDataImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors")) {
            return new SmartArtColorsImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle")) {
            return new SmartArtQuickStyleImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } else if (typeUri.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout")) {
            return new SmartArtLayoutImporter(parent, zipFile, getPath(parent.getPath(), target.toString()));
        } 

        // Relationship types with no branch above end here.
        return null;
    }

    protected CVChartSheetImporter createChartSheetImporter(XMLPartImporter parent, CachedZipFile file, String path) throws PartNotFoundException{
        return new CVChartSheetImporter( parent, file, path);
    }
    
    /**
     * Overridable so that subclasses can supply another worksheet importer for the same resolved
     * path.
     */
    protected CVWorksheetImporter createSheetImporter(XMLPartImporter parent, CachedZipFile file, String path) throws PartNotFoundException{
        return new CVWorksheetImporter( parent, file, path);
    }
    
}
