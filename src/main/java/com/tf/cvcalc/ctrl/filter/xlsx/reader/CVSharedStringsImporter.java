/*
 * Reads the shared-strings XML part of a workbook package as SAX events and fills the book's
 * shared string table with CVUnicodeString entries. Actions for sst, si, t and phoneticPr are
 * registered up front, and the run-property elements get actions on demand from createTagAction.
 * All actions share mutable state on the outer instance. Sst resets the write position, Si.start
 * allocates a fresh text buffer and run array, R.start clones font 0 as the run font that child
 * property elements edit, T.characters appends text and records a run, and Si.end builds and
 * stores the string. Text and run properties are only valid between an si start and end, and
 * property elements dereference m_CellFont, so they must sit inside an r.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.ColorValues;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CVSharedStringsImporter extends XMLPartImporter implements ColorValues 
{
    /**
     * Book that supplies the shared string table, the font manager and the color lookup.
     */
    CVBook book = null;

    /**
     * Set to true by Sst when uniqueCount is present; Si.end then writes by index at strCount
     * instead of appending.
     */
    boolean existsUniqueCount = false;
    
    /**
     * Font of the current r element. It is a clone of font 0 that property actions edit, and it is
     * null outside a run, so T treats that text as having no run font.
     */
    CellFont m_CellFont = null;
    /**
     * Runs collected for the current si. Si.start allocates 10 slots, T grows it by 10 when full,
     * and Si.end trims it to strunCount.
     */
    Strun[] m_ayRuns;
    StringBuffer m_strText;

    /**
     * Next table index written when uniqueCount is known; Sst resets it to 0 and each stored si
     * advances it by one.
     */
    int strCount;
    
    /**
     * Number of filled slots in m_ayRuns. T keeps it no larger than the array length, because it
     * grows the array before each write.
     */
    int strunCount;

    public CVSharedStringsImporter(CVBook book, XMLPartImporter parent, CachedZipFile szFile, String szPart) throws PartNotFoundException
    {
        super(parent, szFile, szPart);
        this.book = book;
    }

    /**
     * Replaces m_ayRuns with an array of exactly gap elements copied from the front. Si.end passes
     * strunCount, so the unused trailing slots are dropped.
     */
    private void changeayRunsSpace(int gap)
    {
        Strun[] tempRuns = new Strun[gap];
        System.arraycopy(m_ayRuns, 0, tempRuns, 0, gap);
        m_ayRuns = tempRuns;
    }

    /**
     * Creates a new action instance per call for element names not registered in initTagActions,
     * and returns null for any other name.
     */
    protected TagAction createTagAction(String uri)
    {
        if (uri.equals("sz"))
            return new Sz();
        else if (uri.equals("color"))
            return new Color();
        else if (uri.equals("rFont"))
            return new Rfont();
        else if (uri.equals("rPr"))
            return new Rpr();
        else if (uri.equals("r")) // new Font... begin!
            return new R();
        else if (uri.equals("b"))
            return new B();
        else if (uri.equals("family"))
            return new Family();
        else if (uri.equals("charset"))
            return new Charset();
        else if (uri.equals("scheme")) 
            return new Scheme();
        else if (uri.equals("strike")) 
            return new Strike();
        else if (uri.equals("vertAlign")) 
            return new VertAlign();
        return null;
    }

    protected void initTagActions()
    {
        actions.put("sst", new Sst());
        actions.put("si", new Si()); // Shared Item.
        actions.put("t", new T()); // Text.
        actions.put("phoneticPr", new PhoneticPr());
    }

    /**
     * Accepts the scheme element without copying anything into m_CellFont.
     */
    private class Scheme extends TagAction
    {
        @Override
        public void end(String uri) throws SAXException
        {
        }
        public void start(String uri, Attributes atts) throws SAXException
        {
        }
    }
        
    /**
     * Accepts the charset element without copying anything into m_CellFont.
     */
    private class Charset extends TagAction
    {
        @Override
        public void end(String uri) throws SAXException
        {
        }
        
        public void start(String uri, Attributes atts) throws SAXException
        {
        }
    }
    
    private class Family extends TagAction 
    {
        @Override
        public void end(String uri) throws SAXException
        {
        }
        
        /**
         * Parses val as a byte, so a non-numeric or out-of-range value throws
         * NumberFormatException. When val is absent, the family is left as cloned from font 0.
         */
        public void start(String uri, Attributes atts) throws SAXException
        {
            String val = atts.getValue("val");

            if (val != null)
            {
                m_CellFont.setFamily(Byte.parseByte(val));
            }
        }
    }

    /**
     * Accepts phoneticPr and ignores it.
     */
    private class PhoneticPr extends TagAction
    {
        @Override
        public void end(String uri) throws SAXException
        {
        }
        public void start(String uri, Attributes atts) throws SAXException
        {
        }
    }
    
    private class Strike extends TagAction
    {
        /**
         * Presence of the element alone turns strike on; no attribute is read.
         */
        public void start(String uri, Attributes atts) throws SAXException
        {
            m_CellFont.setStrike(true);
        }
    }
    private class VertAlign extends TagAction 
    {
        public void start(String uri, Attributes atts) throws SAXException
        {
            // Only "subscript" and "superscript" change the font; any other value leaves both
            // flags as cloned.
            String val = atts.getValue("val");

            if (val != null)
            {
                if (val.equals("subscript"))
                {
                    m_CellFont.setSub(true);
                }
                else if (val.equals("superscript"))
                {
                    m_CellFont.setSuper(true);
                }

            }
        }
    }
    
    private class Rfont extends TagAction
    {
        public void end(String uri) throws SAXException 
        {
            
        }

        public void start(String uri, Attributes atts) throws SAXException
        {
            // Copies val into the run font's name.
            String val = atts.getValue("val");
            
            m_CellFont.setName(val);
        }
    }
    

    
    private class Color extends TagAction
    {
        public void end(String uri) throws SAXException
        {
        }
        public void start(String uri, Attributes atts) throws SAXException
        {
            // XlsxReadUtil.getColorIndex turns the color attributes into an index, using the book
            // for lookup.
            m_CellFont.setFontColor(XlsxReadUtil.getColorIndex(atts,book));
        }
    }
    
    private class Sz extends TagAction
    {
        public void end(String uri) throws SAXException
        {
        }
        public void start(String uri, Attributes atts) throws SAXException
        {
            // Requires val, because Float.parseFloat throws on a missing or non-numeric value; for
            // example "11" gives 11.0.
            float fontSize = Float.parseFloat(atts.getValue("val"));
            m_CellFont.setSize(fontSize);                   
        }
    }

    private class B extends TagAction
    {
        public void end(String uri) throws SAXException
        {
        }
        public void start(String uri, Attributes atts) throws SAXException
        {
            // Presence of the element alone turns bold on; no attribute is read.
            m_CellFont.setBold(true);
        }
    }

    private class T extends TagAction
    {
        public void start(String uri, Attributes atts) throws SAXException
        {
        }
        /**
         * Each text chunk outside rPh becomes one run entry appended to m_ayRuns.
         */
        public void characters(String text) throws SAXException
        {
            // phonetic text is skipped
            if(getParent().equals("rPh"))
            {
                return;
            }
            
            CellFontMgr cellFontMgr = book.getCellFontMgr();
            // Grows the array when full so that index strunCount is valid. For example, 10 slots
            // with strunCount 10 become 20 slots.
            if (m_ayRuns.length <= strunCount)
            {
                Strun[] tempRuns = new Strun[m_ayRuns.length + 10];
                System.arraycopy(m_ayRuns, 0, tempRuns, 0, m_ayRuns.length);
                m_ayRuns = tempRuns;
            }
            
            // Text directly under si, outside any r, gets font index 0. Its run value is the
            // buffer length after appending.
            if (m_CellFont == null)
            {
                m_strText.append(text);
                short strlen = (short) m_strText.length();                    
                m_ayRuns[strunCount] = new Strun(
                        strlen, (short) 0);
                strunCount++;
            }
            else
            {
                // Reuses an equal font already in the manager. If none exists (-1), a clone is
                // registered, so the stored entry is a separate object from m_CellFont.
                int newFontIndex = cellFontMgr.findIndexOf(m_CellFont);
                if (newFontIndex == -1)
                    newFontIndex = cellFontMgr.getIndexOf((CellFont) m_CellFont.clone());
                // The run offset is taken before appending. Runs "ab" then "cd" get offsets 0 and
                // 2, stored as short.
                short strlen = (short)m_strText.length();
                m_strText.append(text);
                m_ayRuns[strunCount] = new Strun(strlen, (short) newFontIndex);
                strunCount++;
            }
        }

        public void end(String uri) throws SAXException
        {
        }
    }

    private class R extends TagAction
    {
        private R()
        {
        }

        /**
         * Clearing the font makes any later text outside an r fall into the branch with no run
         * font.
         */
        public void end(String uri) throws SAXException
        {
            m_CellFont = null;
        }

        public void start(String uri, Attributes atts) throws SAXException
        {
            // Every run starts from a clone of font 0, so properties absent in rPr keep the
            // default font's values.
            m_CellFont = (CellFont) book.getCellFontMgr().get(0).clone();
        }
    }

    private class Si extends TagAction
    {
        /**
         * Builds the CVUnicodeString for the finished item and stores it at strCount when
         * uniqueCount was given, or appends it otherwise.
         */
        public void end(String uri) throws SAXException
        {
            CVUnicodeString str;
            
            // An empty item is stored as a single space with one run at offset 0 and font 0.
            if (m_strText.toString().equals(""))
            {
                m_strText.append(" ");
                m_ayRuns = new Strun[1];
                m_ayRuns[0] = new Strun((short) 0, (short) 0);

                str = new CVUnicodeString(m_strText.toString(), m_ayRuns);
                if (existsUniqueCount)
                {
                    book.getSharedStringTable().set(strCount++, str);
                }
                else
                {
                    book.getSharedStringTable().add(str);
                }
            }
            else
            {
                changeayRunsSpace(strunCount);
                // A single run leaves the string without a run array, even when that run carried a
                // font. For example, one bold run "ab" is stored with null runs.
                if (strunCount == 1) m_ayRuns = null;
                str = new CVUnicodeString(m_strText.toString(), m_ayRuns);                
                if (existsUniqueCount)
                {
                    book.getSharedStringTable().set(strCount++, str);
                }
                else
                {
                    book.getSharedStringTable().add(str);
                }

                // Dropping the buffers leaves the next si to reallocate them in start.
                m_strText = null;
                m_ayRuns = null;
            }
        }

        public void start(String uri, Attributes atts) throws SAXException
        {
            // Must run before any T.characters for this item, because T appends to these buffers
            // and indexes by strunCount.
            m_strText = new StringBuffer();
            m_ayRuns = new Strun[10];
            strunCount = 0;
        }
    }

    private class Sst extends TagAction
    {
        public void start(String uri, Attributes atts) throws SAXException
        {
            // When uniqueCount="3", the table count is set to 3 and items are stored at indexes 0,
            // 1 and 2 through strCount.
            strCount = 0;          
            
            String value = atts.getValue("uniqueCount");
            if (value != null)
            {                
                existsUniqueCount = true;              

                // save sst uniqueCount
                book.getSharedStringTable().setCount(Integer.parseInt(value));
            }
        }

        public void end(String uri) throws SAXException
        {
         
        }
    }

    /**
     * Rpr itself does nothing; each child property element acts directly on the m_CellFont created
     * by R.
     */
    private class Rpr extends TagAction
    {
        private Rpr()
        {
        }

        public void end(String uri) throws SAXException
        {                
        }

        public void start(String uri, Attributes atts) throws SAXException
        {
        }
    }
}
