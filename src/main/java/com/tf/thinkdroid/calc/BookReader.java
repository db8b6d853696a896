/*
 * Reads a spreadsheet from a URI into a CVBook. create picks a reader by URI kind, and each
 * reader's constructor sets the file name, a filter ID guessed from the extension, and a
 * FileFilterContext that points at a local file. setEncoding and setPassword must be called before
 * read(). read() gets an import filter from the ImporterFactory, writes the path and read-only
 * flag into the book info, runs the filter, and records the export filter ID and any
 * unsupported-feature lists. It returns null when the filter fails.
 */
package com.tf.thinkdroid.calc;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.io.XFile;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.GmailAttachment;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

abstract class BookReader {
    protected Context context;
    protected Uri bookUri;
    protected DocumentSession session;
    
    protected String filePath;
    protected String filename;
    /**
     * Assigned by each subclass constructor; read() uses it without a null check, so every
     * subclass must set it.
     */
    FileFilterContext filterContext;
    protected int filterId;
    
    /**
     * Stays null unless setEncoding is called; ImporterFactory.createFilter then picks a
     * locale-based default.
     */
    private String encoding;
    /**
     * Copied into the filter context on every read(), even when it is null.
     */
    private String password;
    
    private ImporterFactory importerFactory;
    
    /**
     * URIs accepted by GmailAttachment.isGmailUri get a GmailReader, which copies the attachment
     * while it is being constructed; all other URIs get a FileReader. A null factory raises
     * NullPointerException only after the reader has been built.
     */
    public static BookReader create(Context context, Uri uri, DocumentSession session,
            ImporterFactory factory) {
        
        BookReader instance;
        if(GmailAttachment.isGmailUri(uri)) {
            instance = new GmailReader(context, uri, session, factory);
        } else {
            instance = new FileReader(context, uri, session, factory);
        }
        
        if (factory == null) {
            throw new NullPointerException();
        }
        
        return instance;
    }
    
    
    BookReader(Context context, Uri uri, DocumentSession session, ImporterFactory importerFactory) {
        this.context = context;
        this.bookUri = uri;
        this.session = session;
        this.importerFactory = importerFactory;
    }
    
    /**
     * A file URI (as the manager sends) gives its path; any other URI its decoded string.
     */
    static String toPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : Uri.decode(uri.toString());
    }

    /**
     * Maps the lower-cased extension to a filter ID. A null url gives 2, "xls" and "xlt" give 2,
     * "xlsx" and "xltx" give 12, "csv" gives 7, and anything else gives -4444, which has no direct
     * filter and leads ImporterFactory to fall back to trial loading.
     */
    protected static int getFilterIdByExtension(String url) {
        int filterId;
        
        if (url == null) {
            filterId = 2;
        } else {
            String ext = FileUtils.getExtension(url).toLowerCase();
            //TODO: define constants...
            if ("xls".equals(ext))
                filterId = 2;
            else if ("xlsx".equals(ext))
                filterId = 12;
            else if ("csv".equals(ext))
                filterId = 7;
            else if ("xlt".equals(ext))
                filterId = 2;
            else if ("xltx".equals(ext))
                filterId = 12;
            else
                filterId = -4444;
        }
        
        return filterId;
    }
    
    public String getFileName() {
        return filename;
    }

    FileFilterContext getFilterContext() {
        return filterContext;
    }
    
    public int getFilterId() {
        return filterId;
    }
    
    protected boolean isReadOnly() {
        return false;
    }
    
    public CVBook read() throws IOException {
        // The password is set on the shared context each time, so a later setPassword call takes
        // effect on the next read().
        filterContext.setFilePass(password);
        return read(filterContext);
    }
    
    protected CVBook read(FileFilterContext filterContext) throws IOException {
        
        // Load a book
        IFileFilter.IImportFilter filter = importerFactory.createFilter(session, filterId, encoding);
        filter.setFileFilterContext(filterContext);
        CVBook book = filter.getBook();
        
        // Restore the book info
        if (book != null) {
            CVBookInfo bookInfo = book.getBookInfo();
            if (bookInfo == null) {
                bookInfo = new CVBookInfo(book);
            }
            
            // filePath must be assigned before isReadOnly() on the next lines, because
            // FileReader.isReadOnly reads it and would report false while it is still null.
            filePath = filterContext.getFilePath();
            bookInfo.writeString("String Path", filePath);
            bookInfo.writeBoolean("boolean ReadOnly", isReadOnly());
            
            // Load the book with the filter
            if (!filter.doFilter()) {
                // When the filter fails, the caller gets null even though the path and read-only
                // entries were already written into the book info.
                book = null;
            } else {
                // Set filter ID in BookInfo
                bookInfo.writeInteger("int FilterID", filter.getPreferredExportFilterID());
                
                // Set unsupported information to BookInfo
                List<?> uv = filter.getUnSupportedList();
                // Each list is stored only when it is non-empty, so an absent key means there was
                // nothing to report.
                if (uv != null && uv.size() > 0)
                    bookInfo.writeVector("unsupported vector", uv);
                
                List<?> cu = filter.getCriticalUnSupportedList();
                if (cu != null && cu.size() > 0)
                    bookInfo.writeVector("critical unsupported vector", cu);
            }
            
        }
        
        return book;
    }
    
    public void setEncoding(String enc) {
        encoding = enc;
    }
    
    public void setPassword(String pwd) {
        password = pwd;
    }
    
    private static class FileReader extends BookReader {
        FileReader(Context context, Uri uri, DocumentSession session,
                ImporterFactory importerFactory) {
            super(context, uri, session, importerFactory);
            
            // The path of a file URI, else the whole decoded URI string, is used as the path. The
            // file name is the text after the last '/', or the whole string if there is no '/'.
            String path = toPath(uri);
            // For example, "/sdcard/docs/a.xls" gives the file name "a.xls" and filter ID 2.
            filename = path.substring(path.lastIndexOf('/') + 1); //FIXME: use Uri.getLastPathSegment();
            filterId = getFilterIdByExtension(path);
            filterContext = new FileFilterContext(new XFile(path));
        }
        
        @Override
        protected boolean isReadOnly() {
            // Before read() runs, filePath is null and the answer is false; afterwards, a path
            // under the cache root counts as read-only.
            return filePath == null ? super.isReadOnly() : filePath.startsWith(
                    FileUtils.getCacheRootDir() );
        }
    }
    
    private static class GmailReader extends BookReader {
        GmailReader(Context context, Uri uri, DocumentSession session,
                ImporterFactory importerFactory) {
            super(context, uri, session, importerFactory);
            
            filename = GmailAttachment.create(context.getContentResolver(), uri).getName();
            filterId = getFilterIdByExtension(filename);

            // Copy the attachment into a local file for the filter
            ContentResolver resolver = context.getContentResolver();
            InputStream input = null;
            Uri fileUri;
            try {
                input = resolver.openInputStream(uri);
                // The attachment stream is copied into the session's storage, and the cast expects
                // the copy to be file-backed. An IOException is rethrown unchecked, so the
                // constructor declares no checked exception, and the stream is closed in the
                // finally block.
                FileRoBinary binary = (FileRoBinary)RoBinary.copyFrom(input, session, filename);
                fileUri = Uri.fromFile(binary.getFile());
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                IoUtil.close(input);
            }

            String path = toPath(fileUri);
            filterContext = new FileFilterContext(new XFile(path));
        }
        
        @Override
        protected boolean isReadOnly() {
            // Always read-only, since the book is read from a local copy and not from the
            // attachment itself.
            return true;
        }
    }
}
