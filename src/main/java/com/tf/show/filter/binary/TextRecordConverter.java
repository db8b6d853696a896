package com.tf.show.filter.binary;

import com.tf.common.i18n.TFLocale;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.show.ShowLogger;
import com.tf.show.ShowResourceMng;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.binary.record.BaseTextPropAtom;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.FooterMCAtom;
import com.tf.show.filter.binary.record.GenericDateMCAtom;
import com.tf.show.filter.binary.record.HeaderMCAtom;
import com.tf.show.filter.binary.record.InteractiveInfoAtom;
import com.tf.show.filter.binary.record.SlideNumberMCAtom;
import com.tf.show.filter.binary.record.TxInteractiveInfoAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.HyperLinkUtil;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.TextDocumentUtilities;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.ShowUtil;

import java.io.CharArrayWriter;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Converts text records into styled documents of shapes.
 */
public class TextRecordConverter {
	
    private ArrayList _slideText;
    
    /** 마스터 텍스트 타입 */  
    final int MASTER_TEXT = 0;
    /** 슬라이드 텍스트 타입 */  
	final int SLIDE_TEXT = 1;
	/** 도형 텍스트 타입 */  
	final int SHAPE_TEXT = 2;
	
	private ShowDoc _showDoc;
	protected PersistDirectory _pptDoc;
	
    /**
     * Constructor
     * @param doc show doc
     * @param pptDoc static ppt slide info
     */
    public TextRecordConverter(ShowDoc doc, PersistDirectory pptDoc) {
        _showDoc = doc;
        _pptDoc = pptDoc;
    }

    /**
     * 빈 마스터 텍스트에 대한 올바른 다큐먼트 생성 (마스터 모드의 가이드 텍스트)
     * @param container 텍스트 컨테이너 레코드
     * @param shape 변환에 사용할 도형 객체
     * @return 기본 스타일 다큐먼트
     */
    private DefaultStyledDocument createNewMasterText(MContainer container, IShape shape) {
    	
    	DefaultStyledDocument doc = new DefaultStyledDocument();
    	
    	String firstStr = null;
    	
    	int type = TextConverter.getTextType(container);
    	
    	switch(type) {
    	case 0:
    	case 6:
    		firstStr = ShowResourceMng.getString("IDS_TEMPLATE_CLICKTOEDITMASTERTITLE");
    		break;
    	case 5:
    		firstStr = ShowResourceMng.getString("IDS_TEMPLATE_CLICKTOEDITMASTERSUBTITLE");
    		break;
    	case 1:
    		firstStr = ShowResourceMng.getString("IDS_TEMPLATE_CLICKTOEDITMASTERTEXT") + "\n" 
    		         + ShowResourceMng.getString("IDS_TEMPLATE_SECONDLEVEL") + "\n" 
    		         + ShowResourceMng.getString("IDS_TEMPLATE_THIRDLEVEL") + "\n"
    		         + ShowResourceMng.getString("IDS_TEMPLATE_FORTHLEVEL") + "\n"
    		         + ShowResourceMng.getString("IDS_TEMPLATE_FIFTHLEVEL");
    		break;
    	default:
    		ShowLogger.warning(" 마스터 템플릿 개체 생성 실패 ");
    		firstStr = "";
    	}
    	
    	CharArrayWriter writer = new CharArrayWriter();
    	
    	if (type == 1) {
    		/*
    		 * CL = firstStr.length + 1(\r문자포함) + secondStr.length+1 + thirdStr.length+1 + forthStr.length+1 
    		 * + fifthStr.length
    		 */
	    	DFUtil.writeSInt4(writer, ShowResourceMng.getString("IDS_TEMPLATE_CLICKTOEDITMASTERTEXT").length() + 1);
	    	DFUtil.writeSInt2(writer, 0);
	    	
	    	DFUtil.writeSInt4(writer, ShowResourceMng.getString("IDS_TEMPLATE_SECONDLEVEL").length() + 1);
	    	DFUtil.writeSInt2(writer, 1);
	    	
	    	DFUtil.writeSInt4(writer, ShowResourceMng.getString("IDS_TEMPLATE_THIRDLEVEL").length() + 1);
	    	DFUtil.writeSInt2(writer, 2);
	    	
	    	DFUtil.writeSInt4(writer, ShowResourceMng.getString("IDS_TEMPLATE_FORTHLEVEL").length() + 1);
	    	DFUtil.writeSInt2(writer, 3);
	    	
	    	DFUtil.writeSInt4(writer, ShowResourceMng.getString("IDS_TEMPLATE_FIFTHLEVEL").length());
	    	DFUtil.writeSInt2(writer, 4);
    	} else {
    		DFUtil.writeSInt4(writer, firstStr.length());
    		DFUtil.writeSInt2(writer, 0);
    	}
    	
    	BaseTextPropAtom textPropAtom = (BaseTextPropAtom)FilterUtilities.createRecord(0xFA2, _pptDoc.getDocumentSession());
    	int[] paragraphInfo = new int[writer.size()];
    	char[] chars = writer.toCharArray();
    	for (int i = 0; i < writer.size(); ++i) {
    		paragraphInfo[i] = chars[i];
    	}
    	textPropAtom.m_data = paragraphInfo;
    	textPropAtom.setLength(writer.size());
    	
    	ShowDoc showDoc = (ShowDoc)shape.getContainer().getDrawingGroupContainer();
    	TextConverter.parseMasterTextAttribute(type, firstStr, textPropAtom.getData(), doc, showDoc);
    	
        setTextAttribute(doc, firstStr);
    	return doc;
    }

    /**
     * 텍스트박스의 타입을 얻어온다
     * @param container 텍스트 컨테이너 레코드
     * @param artText 변환에 사용할 스윙 도형 객체
     * @return 텍스트 타입
     */
    private int getTextType(MContainer container, ShowAutoShape artText) {
    	
        if (container.searchRecord(4002) != null) {
            return MASTER_TEXT;     // 마스터 텍스트 
        } else if (PlaceholderUtil.isPlaceholderByIndex(artText)) {
            return SLIDE_TEXT;      // 슬라이드 텍스트
        } else {
            return SHAPE_TEXT;      //도형 텍스트
        }
    }

    private void setTextHyperlink(MContainer container, int index, DefaultStyledDocument doc, IShape shape) {
        
        if (container.getChildCount() > index + 1) // InteractiveInfo record followed by TxInteractiveInfoAtom
        {
            MRecord[] records = container.getChildren();
            MContainer subContainer = (MContainer)records[index];
            MRecord record = subContainer.searchRecord(4083);
            MRecord txRecord =  records[index + 1]; // TxInteractiveInfoAtom
            
            if (record != null && txRecord instanceof TxInteractiveInfoAtom) {
                InteractiveInfoAtom interactiveInfoAtom = (InteractiveInfoAtom)record;
                Integer hyperlinkIndex = null;
                try {
                    hyperlinkIndex = HyperLinkUtil.convertInteractiveInfoAtom(_showDoc, interactiveInfoAtom, shape);
                } catch (URISyntaxException e) {
                    ShowLogger.info(e.getMessage());
                }
                if (hyperlinkIndex != null) {
                    TxInteractiveInfoAtom atom = (TxInteractiveInfoAtom)txRecord;
                    SimpleAttributeSet attrs = new SimpleAttributeSet();
                    ShowStyleConstants.setHyperlinkIndex(attrs, hyperlinkIndex);
                    doc.setCharacterAttributes(atom.begin, atom.end -atom.begin, attrs, false);
                }
                
            }
            
        }
    }
    
    private void setTextRuler(DefaultStyledDocument doc, MContainer container) {
        
        if (doc != null) {
            int[] rulerInfo = TextConverter.getTextRuler(container);
            if (rulerInfo != null) {
                TextConverter.parseIndentAttribute(doc, rulerInfo);
            }
        }
     
    }
    
    /**
     * 슬라이드에 삽입된 텍스트 박스에 텍스트를 변환한다.
     * @param rec 간단한 텍스트정보를 가지고 있는 단순한 레코드
     * @param targetObj 삽입되어질 도형객체
     */
    public void convertTextbox(MRecord rec, IShape targetObj) {
        
        ShowAutoShape shape = (ShowAutoShape) targetObj;

        MContainer container = (MContainer) rec;
        /* 텍스트 박스에 삽입될 다큐먼트를 생성한다. */
        DefaultStyledDocument doc = null;
        int type = -1;
        switch (getTextType(container, shape)) {

            case MASTER_TEXT:
                doc = createMasterText(container, targetObj);
                type = MASTER_TEXT;
                break;
            case SLIDE_TEXT:
                
                if (PlaceholderUtil.isTextPlaceholder(targetObj)) {
                    int placeObj = TextConverter.getOutlineIndex((MContainer)rec);
                    ArrayList slideText = getSlideText();
                    if (slideText != null && placeObj >= 0 && placeObj < slideText.size()) {
                        doc = (DefaultStyledDocument)slideText.get(placeObj);
                        type = SLIDE_TEXT;
                    } else {
                        doc = createShapeText(container, targetObj, false);
                    }
                } else {
                    doc = createShapeText(container, targetObj, false);
                }
                
                break;
            case SHAPE_TEXT:
                doc = createShapeText(container, targetObj, false);
                break;
        }

        if (doc != null) {
            if (type != SLIDE_TEXT) {
                doc.setTextType(TextConverter.getTextType(container));
            }
            doc.setShapeObject(targetObj);
            setTextRuler(doc, container);
            
            ShowClientTextbox textbox = new ShowClientTextbox(doc);
            MRecord[] child = container.getChildren();
            
            for (int i=0; i<child.length; i++) {
                
                if (child[i] instanceof HeaderMCAtom) {
                    textbox.setMCAtom((HeaderMCAtom)child[i]);
                }
                else if (child[i] instanceof FooterMCAtom) {
                    textbox.setMCAtom((FooterMCAtom)child[i]);
                }
                else if (child[i] instanceof GenericDateMCAtom) {
                    textbox.setMCAtom((GenericDateMCAtom)child[i]);
                }
                else if (child[i] instanceof SlideNumberMCAtom) {
                    textbox.setMCAtom((SlideNumberMCAtom)child[i]);
                }
                else if (child[i] instanceof DateTimeMCAtom) {
                    textbox.setMCAtom((DateTimeMCAtom)child[i]);
                } else if(child[i] != null && 
                        child[i].getRecordType() == 4082 && ShowSystemProperties.USE_XSHOW) { // 4082 is InteractiveInfo
                    setTextHyperlink(container, i, textbox.getDoc(), shape);
                }
            }
            
            shape.setClientTextbox(textbox);
            
            /*
             * 하이퍼링크가 있으면 DOC에 임포트 정보를 추가한다.
             * !USE_XSHOW일때만 사용
             */
            ShowDoc showDoc = (ShowDoc)targetObj.getContainer().getDrawingGroupContainer();
    		if (!ShowSystemProperties.USE_XSHOW) {
    			if (container.searchRecord(4082) != null) {
    				showDoc.addImportInfo(256);
    			}
    		}
        }
    }

    /**
     * Import만을 위한 MasterText 생성
     * @param container 텍스트 컨테이너 레코드
     * @param shape 변환에 사용할 도형 객체
     * @return 기본 스타일 다큐먼트
     */
    protected DefaultStyledDocument createImportMasterText(MContainer container, IShape shape) {
        DefaultStyledDocument doc = new DefaultStyledDocument();

        String masterText = TextConverter.getText(container);
        int type = TextConverter.getTextType(container);
        MAtom tpAtom = (MAtom)container.searchRecord(4002);
        ShowDoc showDoc = (ShowDoc)shape.getContainer().getDrawingGroupContainer();
        TextConverter.parseMasterTextAttribute(type, masterText, tpAtom.getData(), doc, showDoc);

        return doc;
    }

    /**
     * 마스터 텍스트 생성
     * @param container 텍스트 컨테이너 레코드
     * @param shape 변환에 사용할 도형 객체
     * @return 기본 스타일 다큐먼트
     */
    protected DefaultStyledDocument createMasterText(MContainer container, IShape shape) {
        if (_pptDoc.isImportMaster()) {
            return createImportMasterText(container, shape);
        } else {
            return createNewMasterText(container, shape);
        }
    }

    /**
     * 도형의 기본 스타일 다큐먼트 생성
     * @param container 텍스트 컨테이너 레코드
     * @param targetShape 변환에 사용할 도형 객체
     * @param forceDef 마스터 텍스트 정보가 없는 경우에도 강제로 기본 폰트를 셋팅함
     * @return 기본 스타일 다큐먼트
     */
    public DefaultStyledDocument createShapeText(MContainer container, IShape targetShape, boolean forceDef) {
        
        DefaultStyledDocument doc = new DefaultStyledDocument();

        String text = TextConverter.getText(container);
        
        int[] rgTpAtom = TextConverter.getStyleTextProp(container);
        try {
            doc.insertString(0, text, null);
        }
        catch (BadLocationException e) {
            ShowLogger.warning(e);
        }
        
        if (rgTpAtom != null) {
            // 글머리 기호 항목 적용되어 있는 지 확인
            ExBulletInfoAtom bullet = null;
            if (targetShape != null && targetShape.getClientData() != null) {
                bullet = ((ShowClientData)((ShowAutoShape)targetShape).getClientData()).getExBullet();
            }
            boolean defaultEffect = bullet != null ? true : forceDef;
            
            TextConverter.parseParagraphAttribute(text, rgTpAtom, doc);
            TextConverter.parseCharacterAttribute(text, rgTpAtom, doc, defaultEffect);
            
            if(bullet != null) {
                TextConverter.parseExBulletAttribute(doc, bullet
                        , _pptDoc.getDocument().getImageBulletCollection(), _showDoc);
            }
        }
        TextDocumentUtilities.markFieldData(container, doc);
        setTextAttribute(doc, text);
        if (ShowSystemProperties.USE_XSHOW) {
            if(container.searchRecord(4082) != null) {
                MRecord[] child = container.getChildren();
                for (int i=0; i<container.getChildCount(); i++) {
                    if(child[i] != null && child[i].getRecordType() == 4082 ) { // 4082 is InteractiveInfo
                        setTextHyperlink(container, i, doc, targetShape);
                    }
                }
            }
        }
        
        return doc;
    }

    /**
     * @return the _slideText
     */
    public ArrayList getSlideText() {
        return _slideText;
    }

    /**
     * @param slideText the _slideText to set
     */
    public void setSlideText(ArrayList slideText) {
        this._slideText = slideText;
    }
    
    protected void setTextAttribute(DefaultStyledDocument doc, String str) {
    	if (str != null && str.length() > 0) {
        	SimpleAttributeSet softBreakStyle = new SimpleAttributeSet();
        	ShowStyleConstants.setSoftBreak(softBreakStyle, true);
        	for (int i = 0; i < str.length(); ++i) {
        		char c = str.charAt(i);
        		if (c == '\u000B') {
        			doc.setCharacterAttributes1(i, 1, softBreakStyle, false);
        		}
        	}
    	}
    	
    	if (str != null) {
    		//Fonttypeberechnung
        	TextDocumentUtilities.convertFontCharType(doc);
    	} else {
    		SimpleAttributeSet fontTypeAttr = new SimpleAttributeSet();
    		if (TFLocale.isCJK(ShowUtil.getApplicationLocale())) {
    			ShowStyleConstants.setFontCharType(fontTypeAttr, 1);
    	        doc.setCharacterAttributes1(0, 1, fontTypeAttr, false);
    		}
    	}
    }
}
