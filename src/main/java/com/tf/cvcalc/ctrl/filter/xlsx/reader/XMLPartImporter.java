/*
 * Imports one XML part of a zip package as a SAX content handler. The constructor splits the part
 * path into directory and file name, loads the part's relationships part if there is one, and then
 * asks the subclass to register its tag actions. doImport opens the part through the shared
 * PackageCache and parses it with this object as handler. startElement and endElement keep two
 * parallel stacks (element names, and the namespace handler for each open element), while
 * per-element work goes to TagAction objects that the subclass creates by local name. Session and
 * cache are copied from the parent, and factory, formula generator, content-type checks and
 * unsupported-feature reports are passed up the parent chain.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.common.openxml.NSHandler;
import com.tf.common.openxml.PackageCache;
import com.tf.common.openxml.exceptions.MissingContentTypeException;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLPartImporter represents an XML part containing elements declared in the specified uri.
 * 
 */
public abstract class XMLPartImporter extends DefaultHandler implements PartImporter, NSHandler {

    /**
     * One handler per open element, chosen in startElement; character data and end events go to
     * the handler on top.
     */
    protected Stack<NSHandler> context = new Stack<>();
    /**
     * Local names of the open elements, innermost last; it is pushed and popped together with
     * context, so both stacks always have the same depth.
     */
    protected Stack<String> trace = new Stack<>();

    protected String path;
    protected String name;
    protected DocumentSession session;

    protected XMLPartImporter parent;
    protected CT_Relationships rels;
    protected CachedZipFile archive;
    protected PackageCache cache;

    /**
     * Tag actions keyed by local element name; a null from createTagAction is stored, but get
     * still returns null, so createTagAction is asked again on each later lookup of that name.
     */
    protected Map<String, TagAction> actions = new HashMap<String, TagAction>();

    /**
     * Maps a namespace URI to the handler that receives elements from that namespace.
     */
    protected Map<String, NSHandler> customHandlers;

    public XMLPartImporter() {
        this.session = DocumentSession.getFallbackSession();
    }

    public XMLPartImporter(XMLPartImporter context, CachedZipFile archive, String path) throws PartNotFoundException {
        this(context, archive, path, null);
    }

    /**
     * A child importer shares its parent's session and cache, so all parts of one package read
     * through one PackageCache; initTagActions runs inside this constructor, after init, before
     * any subclass field initializers have run.
     */
    public XMLPartImporter(XMLPartImporter context, CachedZipFile archive, String path, DocumentSession session) throws PartNotFoundException {

        this.parent = context;
        this.archive = archive;

        if (this.parent != null) {
            this.session = parent.session;
            this.cache = parent.cache;
        } else {
            this.session = session;
        }

        if (this.session == null) {
            this.session = DocumentSession.getFallbackSession();
        }

        // Only reached without an inherited cache: the package file is reopened by the archive's
        // name, and an IOException is rethrown unchecked.
        if (this.cache == null) {

            FileRoBinary binary = RoBinary.createFileRoBinary(new File(this.archive.getName()));
            CachedZipFile zipfile = null;
            try {
                zipfile = CachedZipFile.create(binary, this.session);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            this.cache = new PackageCache(zipfile);
        }

        init(path);
        initTagActions();

    }

    /**
     * Creates the action for a tag on first use and reuses it for every later element with the
     * same local name.
     */
    private TagAction getTagAction(String tag) {
        TagAction act = actions.get(tag);
        if (act == null) {
            act = createTagAction(tag);
            actions.put(tag, act);
        }
        return act;
    }

    public void addCustomHandler(String nsuri, NSHandler handler) {

        if (customHandlers == null) {
            customHandlers = new HashMap<String, NSHandler>(2);
        }
        customHandlers.put(nsuri, handler);
    }

    /**
     * Used when this importer is the top handler: the text goes to the action of the innermost
     * open element.
     */
    @Override
    public void characters(String text) throws SAXException {

        TagAction tagAction = getTagAction(trace.peek());

        if (tagAction != null) {
            tagAction.characters(text);
        }
    }

    /**
     * Forwards the characters as a string to the handler of the current element.
     */
    @Override
    public void characters(char[] buffer, int start, int length) throws SAXException {
        
        // SAX may deliver one text node in several chunks, and each chunk is forwarded as a
        // separate string.
        context.peek().characters(new String(buffer, start, length));
    }

    /**
     * Delegates up the parent chain, so the check is done by whichever ancestor overrides it.
     */
    protected void confirmContentType(CT_Relationships rels, List<String> types) throws MissingContentTypeException {
        parent.confirmContentType(rels, types);
    }

    protected CVPartImporterFactory createImporterFactory() {
        return new CVPartImporterFactory();
    }

    protected abstract TagAction createTagAction(String tag);

    /**
     * Returns false on a parse or read failure and true otherwise; the stream is closed in every
     * case, and a failure while closing is ignored.
     */
    public boolean doImport() {

        InputStream is = null;

        try {

            is = getInputStream();
            XMLReader reader = getXMLReader();

            reader.setContentHandler(this);
            reader.parse(new InputSource(is));

        } catch (SAXException e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
            
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return true;
    }

    @Override
    public void end(String uri, String name) throws SAXException {

        TagAction tagAction = getTagAction(name);

        if (tagAction != null) {
            tagAction.end(name);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * The context and trace stacks need to keep track of pairs(start and end). So, the following methods,
     * {@link #startElement(String, String, String, Attributes)} and {@link #endElement(String, String, String)} must not
     * be touched, unless incapable of avoiding.
     */
    @Override
    public void endElement(String uri, String name, String raw) throws SAXException {

        // The handler is popped before end is called, and trace is popped only afterwards, so
        // getParent and getAncestor still see the ending element during end.
        context.pop().end(uri, name);
        trace.pop();
    }

    /**
     * Passes the index of an unsupported feature up to the parent importer.
     *
     * @param i the index of the unsupported feature
     */
    public void fillUnsupportedList(int i) {
        if (parent != null) {
            parent.fillUnsupportedList(i);
        }
    }

    /**
     * trace includes the current element, so for worksheet, sheetData, row, c the size is 4 and
     * index 1 gives sheetData.
     */
    protected String getAncestor() {

        // the element two levels above the current one

        if (trace.size() < 3) {
            return null;
        }

        return trace.get(trace.size() - 3);
    }

    /**
     * Overrides to define the content types of exclusive relationships.
     * 
     * @return null by default.
     */
    protected List<String> getExclusiveRelationshipTypes() {
        return null;
    }

    public CVFormulaGenerator getFormulaGenerator() {
        return parent != null ? parent.getFormulaGenerator() : null;
    }

    protected InputStream getInputStream() throws IOException {

        // Rejoins the directory and file name that init split apart.
        String fixedPath = path + name;

        return this.cache.getInputStream(fixedPath);
    }

    /**
     * With worksheet, sheetData, row, c on the stack this returns row.
     */
    protected String getParent() {

        // the element directly above the current one

        if (trace.size() < 2) {
            return null;
        }

        return trace.get(trace.size() - 2);
    }

    /**
     * The id is first looked up as a relationship id; failing that it is parsed as a type URI, and
     * the first relationship of that type is used.
     */
    protected PartImporter getPartImporter(CVBook book, String relID, CVSheet sheet) throws PartNotFoundException {

        CT_Relationship rel = this.rels.getByID(relID);

        if (rel == null) {

            CT_Relationship[] rels = null;

            try {
                rels = this.rels.getByType(new URI(relID));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (rels != null) {
                rel = rels[0];
            }
        }

        if (rel != null) {

            // The factory is created lazily, but it is stored through the parent chain, so it is
            // shared by the whole tree of importers.
            if (getPartImporterFactory() == null) {
                setPartImporterFactory(createImporterFactory());
            }
            return getPartImporterFactory().create(book, this, archive, rel.getType(), rel.getTarget(), sheet);

        } else {
            return null;
        }

    }

    protected CVPartImporterFactory getPartImporterFactory() {

        return this.parent.getPartImporterFactory();
    }

    public String getPath() {
        return path;
    }

    /**
     * The image format is detected from the binary's contents, and null is returned when the
     * relationship cannot be resolved.
     */
    protected TFPictureBoard getPictureBoard(String id) {

        TFPictureBoard pb = null;
        RoBinary binary = null;

        try {
            binary = cache.getRoBinary(this.rels, id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (binary != null) {
            int imageType = TFImageFormatManager.getImageFormatType(binary);
            pb = new TFPictureBoard(binary, imageType);
        }

        return pb;
    }

    public String getURI() {

        return "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    }

    protected XMLReader getXMLReader() throws SAXException, IOException {

        return ToolkitHelper.getShared().createXMLReader();
    }

    protected void init(String path) throws PartNotFoundException {

        this.path = CVCalcDocUtility.getParentFromPath(path);
        this.name = CVCalcDocUtility.extractNameFromPath(path);

        initRelationships();
    }

    protected void initRelationships() throws PartNotFoundException {

        // Only a plain concatenation, so path must end with a separator; e.g. xl/worksheets/ and
        // sheet1.xml give xl/worksheets/_rels/sheet1.xml.rels.
        String relsName = this.path + "_rels/" + this.name + ".rels";

        // Without a relationships part, rels stays null.
        if (archive.hasEntry(relsName)) {

            RelationshipImporter importer = new RelationshipImporter(this, this.archive, relsName);
            importer.doImport();
            rels = importer.getRelationships();
            
            try {
                // A content-type mismatch is only printed, and the relationships stay in use.
                confirmContentType(rels, getExclusiveRelationshipTypes());
            } catch (MissingContentTypeException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void initTagActions();

    /**
     * With no parent the factory is dropped here, so a top-level importer has to override this to
     * keep it.
     */
    protected void setPartImporterFactory(CVPartImporterFactory factory) {

        if (this.parent != null) {
            this.parent.setPartImporterFactory(factory);
        }
    }

    @Override
    public void start(String uri, String name, Attributes attrs) throws SAXException {

        TagAction tagAction = getTagAction(name);

        if (tagAction != null) {
            tagAction.start(name, attrs);
        }
    }

    /**
     * The element name is pushed before the handler is chosen. Elements in the main namespace go
     * to this importer. Elements in another namespace go to the handler registered for that
     * namespace, or to this importer when there is no such handler.
     */
    @Override
    public void startElement(String uri, String name, String raw, Attributes atts) throws SAXException {

        trace.push(name);

        if (uri.equals(getURI())) {
            context.push(this);

        } else {
            
            // customHandlers stays null until addCustomHandler is called.
            if (customHandlers != null) {
                
                NSHandler customHandler = customHandlers.get(uri);
                
                if (customHandler != null) {
                    context.push(customHandler);
    
                } else {
                    context.push(this);
                }
                
            } else {
                context.push(this);
            }
        }

        context.peek().start(uri, name, atts);
    }

    /**
     * Callbacks default to doing nothing, so a subclass overrides only the events an element
     * needs.
     */
    protected abstract class TagAction {

        public void characters(String ch) throws SAXException {
        }

        public void end(String name) throws SAXException {
        }

        public void start(String name, Attributes attrs) throws SAXException {
        }
    }

}
