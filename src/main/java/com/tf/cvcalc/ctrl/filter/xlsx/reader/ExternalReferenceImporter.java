package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.cvcalc.doc.Crn;
import com.tf.cvcalc.doc.Oper;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.io.CachedZipFile;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExternalReferenceImporter extends XMLPartImporter{
    private CVEncodedUnicodeString uniString = null;
    private CVSheet sheet;
    private int opersCount = 0;
    private List<Oper> opers;	
    CVSheet externSheet;
    CrnInfo crnInfo;
    private CVSupBook supBook;
    private LinkedList<String> sheetNameList;
    private int currentExtSheetIndex;
    private boolean isFirstCrn;
    private CVBook book;
    private Crn[] crns;
    LinkedList<Crn> tmpCrnsArray;

    private static int NUMBER_CELL_VALUE = 1;
    private static int STRING_CELL_VALUE = 2;
    private static int BOOLEAN_CELL_VALUE = 4;
    private static int ERROR_CELL_VALUE = 0x10;


    ////////////////////////////////////////////////////////////////////////////
    // Tags Handler Classes
    ////////////////////////////////////////////////////////////////////////////

    private class ExternalLink extends TagAction{
        // External Link
        public void start(String name, Attributes attrs){
        }

        public void end(String name){
        }

    }

    private class ExternalBook extends TagAction{
        private String getEncodingString(String target){
            int idx = target.indexOf("file:///");
            target = idx != -1 ? target.substring(idx) : target;

            target = target.replace('/', '\u0003');

            return target;
        }

        public void start(String name, Attributes attrs){
            String t = "";
            String extBook = "";
            String backwardSlash = "\\";
            
            // get Relationship Id
            String attr = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
            // path type: -1 no path, 1 file URL, 2 absolute path
            int pathType = -1;

            if(attr != null){                          
                URI relTarget = rels.getByID(attr).getTarget();		// get Relationship target
                
                String href = relTarget.toString();

                href = FormatStrMgr.replaceTo(new String(href), "%20", " ");
                extBook = href.replace('\\', '/');
                int idx = extBook.indexOf("file:///");
            	
                if(extBook.indexOf('/') == -1){
                	t = extBook;
                	pathType = -1;
                } else{
                	if (idx > -1) { // file URL
                		extBook = extBook.substring("file:///".length());
                		t = extBook.replace('/', '\\');
                		pathType = 1;
                    } else if (extBook.charAt(0) == '/') { // absolute path
                        t = extBook.substring(1);
                        pathType = 2;
                    } else { // no path
                    	t = extBook;
                        pathType = -1;
                    }
                }               
            }

            String s = getEncodingString(t.replace(backwardSlash + backwardSlash, "@")
                                          .replace('\\', '\u0003'));
            
            uniString = new CVEncodedUnicodeString(s, null, -1, pathType);
        }

        public void end(String name){
        }

    }

    private class CrnInfo{
        int colLast;
        int colFirst;
        int row;
        Object value;
        int cellType;

        public CrnInfo(){
            init();
        }

        void init(){
            colLast = 0;
            colFirst = 16384;
            row = 0;
            value = null;
            cellType = 0;
        }
    }

    private class SheetNames extends TagAction{
        String[] extSheetName;

        public void start(String name, Attributes attrs){
            sheetNameList = new LinkedList<String>();
        }

        public void end(String name){
            int len = sheetNameList.size();

            extSheetName = new String[len];
            for(int i = 0; i < len; i++){
                extSheetName[i] = sheetNameList.get(i);
            }

            supBook = new CVSupBook(sheet.getBook(), len);
            supBook.setTabNames(extSheetName);
            supBook.setEncodedFileName(uniString);
    
            extSheetName = null;
            sheetNameList = null;
        }

    }

    private class SheetName extends TagAction{
        public void start(String name, Attributes attrs){
            String val = attrs.getValue("val");
            
            if(val != null){
                sheetNameList.add(val);
            }
        }
        public void end(String name){

        }
    }  

    private class SheetDataSet extends TagAction{
        public void start(String name, Attributes attrs){
            
        }
        public void end(String name){

        }
    }  

    private class SheetData extends TagAction{
        public void start(String name, Attributes attrs){
            int sheetId;
            tmpCrnsArray = new LinkedList<Crn>();
            
            book = new CVBook();
            book.initFormatStrMgr();

            String attr = attrs.getValue("sheetId");          
            
            if(attr != null){
                sheetId = Integer.parseInt(attr);
                currentExtSheetIndex = sheetId;
                externSheet = new CVSheet(book, sheetId);
            }
        }

        public void end(String name){
            crns = new Crn[tmpCrnsArray.size()];
            for(int i = 0; i < tmpCrnsArray.size(); i++){
            	crns[i] = tmpCrnsArray.get(i);
            }
            
            if(tmpCrnsArray.size() > 0){
            	supBook.setCrns(crns, currentExtSheetIndex);
            	supBook.setSheet(currentExtSheetIndex, externSheet);
            }

            
        }

    }   

    /**
     * position for row data in a CrnArray
     */
    private class Row extends TagAction{
        public void start(String name, Attributes attrs){
            crnInfo.init();
            opers = new LinkedList<Oper>();
            opersCount = 0;
                        
            attrs.getValue("r");
            
            isFirstCrn = true;
        }

        public void end(String name){
        	tmpCrnsArray.add(createCrn(crnInfo, opers));
        }

    }

    private class Cell extends TagAction{
        public void start(String name, Attributes attrs){
            CVRange range;
            
            String attr = attrs.getValue("r");          

            if(attr != null){
                range = new CVRange();               
                RangeParser.parseRefString(sheet, range, 0, 0, attr, false);

            	// If current cell is not next of last cell, add a new crn
            	if(isFirstCrn == false && crnInfo.colLast + 1 != range.getCol1()){
            		tmpCrnsArray.add(createCrn(crnInfo, opers));
            	}
            	           	
                isFirstCrn = false;

	            if(crnInfo.colFirst > range.getCol1()){
	                crnInfo.colFirst = range.getCol1();
	            }
	            if(crnInfo.colLast < range.getCol2()){
	                crnInfo.colLast = range.getCol2();
	            }
	            crnInfo.row = range.getRow1();

            }
            attr = attrs.getValue("t");
            if(attr != null){
            	if(attr.equals("str")){
            		crnInfo.cellType = STRING_CELL_VALUE;
            	}else if(attr.equals("b")){
            		crnInfo.cellType = BOOLEAN_CELL_VALUE;
            	}else if(attr.equals("e")){
            		crnInfo.cellType = ERROR_CELL_VALUE;
            	}else {
            		crnInfo.cellType = NUMBER_CELL_VALUE;
            	}
            }else {
            	crnInfo.cellType = NUMBER_CELL_VALUE;
            }
        }

        public void end(String name){
        }
     }

    // Set Value Element
    private class CellValueAction extends TagAction{
        private StringBuilder sb = new StringBuilder();
        
        public void start(String name, Attributes attrs){
        	if(sb.length() > 0) sb.delete(0, sb.length());
        }

        public void characters(String ch)
        throws SAXException {
            sb.append(ch);
        }

        public void end(String name){
        	crnInfo.value = sb.toString();
        	
        	if(crnInfo.cellType == NUMBER_CELL_VALUE){
        		double crnValue = Double.parseDouble((String)crnInfo.value);
        		
        		externSheet.setCellData(crnInfo.row, crnInfo.colLast, crnValue, (short)0);
        		
                Oper oper = new Oper(crnInfo.cellType, crnValue);
                opers.add(opersCount, oper);
                
        	}else if(crnInfo.cellType == STRING_CELL_VALUE){
        		int sstIndex = externSheet.getBook().getSharedStringTable().getIndexOf(new CVUnicodeString((String)crnInfo.value));

        		externSheet.setCellData(crnInfo.row, crnInfo.colLast, sstIndex, (short) 0);
        		
                Oper oper = new Oper(crnInfo.cellType, crnInfo.value);
                opers.add(opersCount, oper);
 
        	}else if(crnInfo.cellType == BOOLEAN_CELL_VALUE){
        		Boolean flag = Integer.parseInt((String)crnInfo.value) == 1 ? new Boolean(true) : new Boolean(false) ;
        		
        		externSheet.setCellData(crnInfo.row, crnInfo.colLast, flag.booleanValue(), (short) 0);
        		
                Oper oper = new Oper(crnInfo.cellType, crnInfo.value);
                opers.add(opersCount, oper);

        	}else if(crnInfo.cellType == ERROR_CELL_VALUE){
        		externSheet.setCellData(crnInfo.row, crnInfo.colLast, CVErr.getErrorType((String)crnInfo.value), (short) 0);
        		
                Oper oper = new Oper(crnInfo.cellType, crnInfo.value);
                opers.add(opersCount, oper);
        	}
            opersCount++;
        }
    }

    protected TagAction createTagAction(String name){
    	if(name.equals("row")){
            return new Row();
        } else if(name.equals("cell")){
            return new Cell();
        } else if(name.equals("v")){
            return new CellValueAction();
        } 
        return null;
    }

    protected List<String> getExclusiveRelationshipTypes() {
        List<String> types = new LinkedList<String>();
        types.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
        return types;
    }

    public CVSupBook getSupBook(){
        return supBook;
    }

    public ExternalReferenceImporter(XMLPartImporter parent, CachedZipFile zipFile, String baseDir, CVSheet sheet)
    throws PartNotFoundException{    
        super(parent, zipFile, baseDir);
        
        sheet.getBook().getSupBookMgr();
        
        this.sheet = sheet;
        
        crnInfo = new CrnInfo();
    }
    
    private Crn createCrn(CrnInfo crnInfo, List<Oper> opers){ 
        Crn crn = new Crn(crnInfo.colLast, crnInfo.colFirst, crnInfo.row, opers);
        opersCount = 0;
        this.crnInfo.init();
        this.opers = new LinkedList<Oper>();
        
    	return crn;
    }
        
    protected void initTagActions(){
        actions.put("sheetNames",   new SheetNames());
        actions.put("sheetName",    new SheetName());
        actions.put("externalLink", new ExternalLink());
        actions.put("externalBook", new ExternalBook());
        actions.put("sheetDataSet", new SheetDataSet());
        actions.put("sheetData",    new SheetData());
    }
}
