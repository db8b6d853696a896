/*
 * Presents one Google Docs feed entry as an IFile. The display name is computed once in the
 * constructor from the entry's resource id and title. The size is always 0 and there is no parent,
 * and getPath returns the raw resource id that the adapter later parses to open the document.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.gdata.data.BaseEntry;
import com.tf.thinkdroid.manager.file.IFile;

public class GoogleFile implements IFile {

    private BaseEntry entry;
    private String fileName;

    public GoogleFile(BaseEntry entry) {
        this.entry = entry;
        fileName = generateFileName();
    }

    /**
     * Example: resource id "spreadsheet:xyz" with title "Budget" gives "Budget.xls". A PDF entry
     * titled "a/b.pdf" keeps its title as it is, and then everything up to the last '/' is cut,
     * which gives "b.pdf". A backslash is only looked for when the name has no '/'.
     */
    private String generateFileName() {
        // A GoogleFile with no entry gets an empty name, so the constructor does not fail.
        if (entry == null) {
            return "";
        }
        String resourceId = entry.getResourceId();

        int idx = resourceId.indexOf(':');
        if (idx < 0) {
            throw new IllegalStateException("invalid resourcd id: " + resourceId);
        }

        String docType = resourceId.substring(0, idx);

        String updatedName;
        if (docType.equals("pdf")) {
            updatedName = entry.getTitle();
            // A PDF title containing ".pdf" anywhere is left unchanged; otherwise the extension is
            // added.
            if (updatedName.lastIndexOf(".pdf") < 0) {
                updatedName += ".pdf";
            }
        } else {
            // titles carry no extension, so append one for the document type
            updatedName = entry.getTitle();
            String ext = GoogleActionHandler.docTypeToExtMap.get(docType);
            updatedName += "." + ext;
        }   
        
        idx =  updatedName.lastIndexOf('/');
        if (idx < 0) {
            idx = updatedName.lastIndexOf('\\');
        }
        
        if (idx >= 0) {
            updatedName = updatedName.substring(idx + 1);
        }

        return updatedName;
    }
    
    public String getAuthor() {
        return entry.getAuthor();
    }
    
    public String getContent() {
        return entry.getContent();
    }
    
    public String getEtag() {
        return entry.getEtag();
    }
    
    public String getFileUrl() {
        return entry.getId();
    }
    
    @Override
    public long getLastModifiedLong() {
        // Sorting and the list row description both rely on this value, because
        // supportLastModifiedLong returns true.
        return entry.getUpdated();
    }

    @Override
    public String getLastModifiedString() {
        return null;
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public IFile getParentIFile() {
        return null;
    }

    @Override
    public String getPath() {
        return (entry == null) ? null : entry.getResourceId();
    }

    @Override
    public long getSize() {
        // Google entries report no size, which is why the sort dialog turns off sorting by size.
        return 0;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean supportLastModifiedLong() {
        return true;
    }
}
