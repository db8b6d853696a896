package com.tf.write.filter;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.CharacterStyle;
import com.tf.write.model.properties.ListStyle;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.ParagraphStyle;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.util.ElementIterator;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Imports .txt file
 */
public class PlainTextReader implements IWriteImporter {
    
    private String encoding;
    
    /**
     * Creates a new instance of PlainTextReader, using the given encoding
     */
    public PlainTextReader(String encoding){
        this.encoding = encoding;
    }
    
    public void closeImporter() {
    }
    
    public Hashtable getDataTable() {
        return null;
    }
    
    public IDrawingGroupContainer getDrawingGroupContainer() {
        return null;
    }
    
    public UCS getUCS() {
        return null;
    }
    
    public byte[] getXmlContent() throws IOException, InvalidFormatException {
        return null;
    }
    
    public InputStream getXmlSource() throws IOException, InvalidFormatException {
        return null;
    }
    
    public boolean isDirectConversion() {
        return true;
    }
    
    public boolean isPasteMode() {
        return false;
    }
    
    public void readContent(RoBinary binary, DocumentSession session, String type, IDocPassword pass) throws ImportException {
    }
    
    public void readContent(InputStream is, DocumentSession session, Document doc) throws ImportException {
        ParagraphStyle paraStyle = new ParagraphStyle();
        paraStyle.setDefault(true);
        paraStyle.setName("Normal"); // XXX Use string constants
        ParagraphProperties paraProp = new ParagraphProperties();
        paraStyle.setParagraphProperties(doc.getPropertiesPool().addParagraphProperties(paraProp));
        RunProperties runProp = new RunProperties();
        paraStyle.setRunProperties(doc.getPropertiesPool().addRunProperties(runProp));
        doc.getPropertiesPool().addStyle(paraStyle);
        
        CharacterStyle chStyle = new CharacterStyle();
        chStyle.setDefault(true);
        chStyle.setName("Default Paragraph Font"); // XXX Use string constants
        runProp = new RunProperties();
        chStyle.setRunProperties(doc.getPropertiesPool().addRunProperties(runProp));
        doc.getPropertiesPool().addStyle(chStyle);
        
        TableStyle tableStyle = new TableStyle();
        tableStyle.setDefault(true);
        tableStyle.setName("Normal Table");  // XXX Use string constants
        doc.getPropertiesPool().addStyle(tableStyle);
        
        ListStyle listStyle = new ListStyle();
        listStyle.setDefault(true);
        listStyle.setName("No List");  // XXX Use string constants
        doc.getPropertiesPool().addStyle(listStyle);
        
        int sid = doc.newStory(XML.Tag.w_body);
        Story story = doc.getStory(sid);
        story.prepareContentRootElement();
        
        Story.Element elp = story.getContentRootElement();
        Story.Element el = null;
        
        Reader r = null;
        boolean sawCR = false;
        try {
            // Read up to 8K chars at a time
            char[] buf = new char[8192];
            
            // Read in from IS using the given encoding and write into block.
            r = new BufferedReader(new InputStreamReader(is, this.encoding), buf.length);
            
            int num = 0;
            // Process input file until EOF
            while ((num = r.read(buf, 0, buf.length)) != -1) {
                int lstart = 0;
                for (int i = 0; i < num; i++) {
                    if(buf[i] == '\r'){
                        if(sawCR) {
                            this.endParagraph(el, elp);
                            // Add empty paragraph to represent 2nd CR
                            this.endParagraph(null, elp);
                            el = null;
                            sawCR = false;
                        } else {
                            el = this.flush(lstart, i, buf, el, elp);
                            sawCR = true;
                        }
                        lstart = i + 1;
                    } else if(buf[i] == '\n') {
                        // If we saw preceding CR elide it
                        el = sawCR ? this.flush(lstart, i-1, buf, el, elp) :
                            this.flush(lstart, i, buf, el, elp);
                        lstart = i + 1;
                        this.endParagraph(el, elp);
                        el = null;
                        // Reset flag
                        sawCR = false;
                    } else if(buf[i] == '\t' || buf[i] == '\u000b'|| buf[i] == '\f' || buf[i] == '\u000e') {
                        if(sawCR) {
                            this.endParagraph(el, elp);
                            sawCR = false;
                            el = null;
                        }
                        el = this.flush(lstart, i, buf, el, elp);
                        if(el == null) {
                            el = elp.getStory().createBranchElement(XML.Tag.w_p, elp);
                            elp.add(el);
                        }
                        Story.LeafElement lel = el.getStory().createLeafElement(XML.Tag.w_r, el);
                        if(buf[i] == '\t')
                            this.addRun(el, lel, "\t");
                        lstart = i + 1;
                    } else {
                        // Sequence of CR followed by non LF
                        if(sawCR) {
                            this.endParagraph(el, elp);
                            sawCR = false;
                            lstart = i;
                            el = null;
                        }
                    }
                }
                el = this.flush(lstart, num, buf, el, elp);
            } // end-while over blocks
            // A last line without a line end still gets its paragraph mark
            if(sawCR || el != null) {
                this.endParagraph(el, elp);
            }
            // Need at least one run in doc
            if(elp.getElementCount() == 0) {
                this.endParagraph(null, elp);
            }
            
        } catch (UnsupportedEncodingException e1) {
            throw new ImportException(1);
        } catch (IOException e2) {
            throw new ImportException(1);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    // Ignore exception while closing stream
                    e.printStackTrace();
                }
            }
            updateElementPosition(story);
        }
    }
    
    public void readContent(InputStream is, DocumentSession session, String type, IDocPassword pass) throws ImportException {
    }
    
    public void setPasteMode(boolean val) {
    }
    
    public void setUCS(UCS _ucs) {
    }
    
    private void addRun(Story.Element paraEl, Story.LeafElement el, String text){
        try {
            int start = paraEl.getStory().getLength();
            int len = text.length();
            paraEl.getStory().addString(text);
            el.setStartOffset(start);
            el.setEndOffset((start + len));
            paraEl.add(el);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
    
    private void endParagraph(Story.Element paraEl, Story.Element elp){
        Story.Element el;
        if (paraEl == null) {
            el = elp.getStory().createBranchElement(XML.Tag.w_p, elp);
            elp.add(el);
        } else {
            el = paraEl;
        }
        Story.LeafElement lel = el.getStory().createLeafElement(XML.Tag.w_r, el);
        this.addRun(el, lel, IDelimiterSymbols.NEW_LINE_STRING);
        lel.setAttributes(ParagraphPropertiesResolver.getParagraphProperties(el).
                getRunProperties(true));
    }
    
    private Story.Element flush(int lstart, int i, char[] buf, Story.Element el, Story.Element elp) {
        if(i > lstart) {
            if(el == null) {
                el = elp.getStory().createBranchElement(XML.Tag.w_p, elp);
                elp.add(el);
            }
            //addString to BankStory, Associate with Leaf Element
            Story.LeafElement lel =
                    elp.getStory().createLeafElement(XML.Tag.w_r, el);
            this.addRun(el, lel, new String(buf, lstart, i - lstart));
        }
        return el;
    }
    
    private void updateElementPosition(Story story){
        ElementIterator iterator = new ElementIterator(story.getRootElement());
        Story.Element styleBase = null;
        while((styleBase = iterator.next()) != null) {
            if (styleBase instanceof Story.LeafElement) {
                Story.LeafElement b = (Story.LeafElement) styleBase;
                b.updatePosition();
            }
        }
        story.createElementBuffer(story.getRootElement());
    }
    
  
}
