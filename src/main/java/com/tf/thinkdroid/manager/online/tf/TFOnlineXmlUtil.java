/*
 * Turns an XML string into DOM nodes and reads file records out of them into TFOnlineFile objects.
 * getFileListRoot removes control characters, parses the string with external entities turned off
 * where the parser allows it, and returns the document's first child; generateTFOnlineFile then
 * walks one record node's element children by tag name. A single shared GMT date format turns
 * timestamp text into epoch milliseconds. Nested user elements are read by parseUserInfo, which
 * finds its target with getFirstElementNode or by child position.
 */
package com.tf.thinkdroid.manager.online.tf;

import com.tf.calc.ctrl.filter.xls.RecordWriter;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class TFOnlineXmlUtil
{
	/**
	 * Shared by every date conversion in the class; timestamp text must match this pattern or the
	 * parse fails.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static
	{        	
        // Reads timestamps as GMT, so the same text gives the same epoch value on any device time
        // zone.
        format.setCalendar(Calendar.getInstance(new SimpleTimeZone(
        		0, "GMT")));
	}
	
	/**
	 * 파일 생성
	 * 
	 * @param root XML Root Node
	 * @return	파일객체
	 */
	public static TFOnlineFile generateTFOnlineFile(Node root)
	{
		// Fields are filled only from direct children of root; a field whose tag is absent keeps
		// the value given by the TFOnlineFile constructor.
		NodeList nodeList = root.getChildNodes();
		
		TFOnlineFile myFile = new TFOnlineFile();
		if (nodeList != null)
		{
			for (int i = 0; i < nodeList.getLength(); ++i)
			{
				Node node = nodeList.item(i);
				// Text and comment children are skipped, and element tags not named below are
				// ignored.
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					String tagName = node.getNodeName();
					
					// 파일 속성 기술 태그
					if (tagName.equals("fid"))
					{
						myFile.id = RecordWriter.InternalByteStorage.getTextContent(node);
					}
					else if (tagName.equals("name"))
					{
						myFile.name = RecordWriter.InternalByteStorage.getTextContent(node);
					}
					else if (tagName.equals("last_editor"))
					{
						// Takes the second child node by position, whatever its type, not the
						// first element child as owner and creator do.
						String lastEditor[] = parseUserInfo(node.getChildNodes().item(1));
					}
					else if (tagName.equals("modified"))
					{
						String date = RecordWriter.InternalByteStorage.getTextContent(node);
						
						// Stays 0 when the text does not match the format, so an unparseable date
						// becomes the epoch.
						long lastModified = 0;
		                try
		                {
		        			lastModified = format.parse(date).getTime();
		                }
		                catch (ParseException e)
		                {
		                	e.printStackTrace();
		                }	
						myFile.lastModified = lastModified;
					}
					else if (tagName.equals("owner"))
					{
						String owner[] = parseUserInfo(getFirstElementNode(node));
					}
					else if (tagName.equals("directory"))
					{
						// parseBoolean gives true only for "true" in any letter case; any other
						// text, or null, gives false.
						boolean isDirectory = Boolean.parseBoolean(RecordWriter.InternalByteStorage.getTextContent(node)) ? true : false;
						myFile.directory = isDirectory;
					}
					else if (tagName.equals("created"))
					{
						long createdTime = 0;
						String date = RecordWriter.InternalByteStorage.getTextContent(node);
						try
		                {
		                	createdTime = format.parse(date).getTime();
		                }
		                catch (ParseException e)
		                {
		                	e.printStackTrace();
		                }	
						myFile.createdTime = createdTime;
					}
					else if (tagName.equals("creator"))
					{
						String creator[] = parseUserInfo(getFirstElementNode(node));
						// Index 2 holds the "name" child; it is null when that child is absent or
						// the creator element has no element child.
						myFile.creatorName = creator[2];	// 이름만 추출
					}
					else if (tagName.equals("used_size"))
					{
						// Size is kept as the raw text, with no number conversion.
						myFile.size = RecordWriter.InternalByteStorage.getTextContent(node);
					}
					else if (tagName.equals("flag"))
					{
						boolean isFlag = Boolean.parseBoolean(RecordWriter.InternalByteStorage.getTextContent(node));
					}
					else if (tagName.equals("shared"))
					{
						boolean isShared = Boolean.parseBoolean(RecordWriter.InternalByteStorage.getTextContent(node));
						myFile.shared = isShared;
					}
					else if (tagName.equals("public"))
					{
						boolean isPublic = Boolean.parseBoolean(RecordWriter.InternalByteStorage.getTextContent(node));
					}
					else if (tagName.equals("url"))
					{
						String fileUrl = RecordWriter.InternalByteStorage.getTextContent(node);
						myFile.url = fileUrl;
					}
				}
			}
		}
		
		return myFile;
	}
	
	/**
	 * 파일ID를 리턴
	 */
	public static String getFileId(Node root)
	{
		String fileId = null;
		if (root != null)
		{
			// Uses the first child node of any type, so the id is correct only if that child
			// carries it; returns null for a null root or a root with no children.
			Node firstNode = root.getChildNodes().item(0);
			if (firstNode != null)
			{
				fileId = RecordWriter.InternalByteStorage.getTextContent(firstNode);
			}
		}
		
		return fileId;
	}
	
	
	public static Node getFileListRoot(String xmlString)
	{
		DocumentBuilderFactory domFactory;
		Document doc;
		try
		{   		
    		// Drops every char below space, including tab, CR and LF; for example "a\tb" becomes
    		// "ab", both between tags and inside text content.
    		StringBuffer sbXmlString = new StringBuffer();
    		
    		// 제어 문자를 걸러줌
    		for (int i = 0; i < xmlString.length(); ++i)
    		{
    			char ch = xmlString.charAt(i);
    			if (ch >= ' ')
    			{
    				sbXmlString.append(ch);
    			}
    		}
    		xmlString = sbXmlString.toString();
    		
    		StringReader reader = new StringReader(xmlString);
	        InputSource source = new InputSource(reader);
			
			domFactory = DocumentBuilderFactory.newInstance();
			// 외부 엔티티를 읽지 않도록 함 (지원하지 않는 파서에서는 무시)
			try
			{
				// If the parser rejects these features, the exception is swallowed and parsing
				// goes on with the factory defaults.
				domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (ParserConfigurationException e)
			{
			}
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			doc = builder.parse(source);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, including a null xmlString reaching length(), ends up here and gives
			// null.
			return null;
		}
		
		// The document's first child, which the callers treat as the list root.
		return doc.getFirstChild();
	}
	
	/**
	 * Returns the first element child of parent, or null when it has none.
	 */
	private static Node getFirstElementNode(Node parent)
	{
		NodeList nodeList = parent.getChildNodes();
		if (nodeList != null)
		{
			for (int i = 0; i < nodeList.getLength(); ++i)
			{
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					return node;
				}
			}
		}
		
		return null;
	}
	
	
	private static String[] parseUserInfo(Node userInfoRoot)
	{
		// Slot 0 holds uid, 1 userid and 2 name; a missing tag leaves its slot null, and a null
		// root gives three nulls.
		String userInfo[] = new String[3];
		
		NodeList nodeList = userInfoRoot != null ? userInfoRoot.getChildNodes() : null;
		if (nodeList != null)
		{
			for (int i = 0; i < nodeList.getLength(); ++i)
			{
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					String tagName = node.getNodeName();
					if (tagName.equals("uid"))
					{
						userInfo[0] = RecordWriter.InternalByteStorage.getTextContent(node);
					}
					else if (tagName.equals("userid"))
					{
						userInfo[1] = RecordWriter.InternalByteStorage.getTextContent(node);
					}
					else if (tagName.equals("name"))
					{
						userInfo[2] = RecordWriter.InternalByteStorage.getTextContent(node);
					}
				}
			}
		}
		
		return userInfo;
	}
}
