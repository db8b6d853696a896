package com.tf.common.net.login.smb;

import com.tf.common.util.DomLevel2Utils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 이 파서는 완전한 도메인 정보를 파싱하는 것이 아니라, 로그인후 알 수 있는 uid,did 정보와 
 * connection_id만 알아낸다. 
 * Extracts salient information from a document which represents the result of a login
 */
public class SmbDomainLoginDataXMLParser {
	
	/**
	 * Every char below space is dropped, including tab, CR and LF, even inside element text.
	 * Whitespace between tags therefore vanishes, and text values lose their line breaks.
	 */
	static Document getDocument(String fakeXMLDomainLoginData)
			throws ParserConfigurationException, SAXException, IOException {
		// 제어 문자는 버린다.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < fakeXMLDomainLoginData.length(); i++) {
			if (fakeXMLDomainLoginData.charAt(i) >= ' ') {
				buffer.append(fakeXMLDomainLoginData.charAt(i));
			}
		}
		fakeXMLDomainLoginData = buffer.toString();
		buffer = null;
		StringReader r = new StringReader(fakeXMLDomainLoginData);

		InputSource source = new InputSource(r);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// With this feature a DOCTYPE makes parse throw SAXException, so no DTD or external
			// entity is loaded.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 지원하지 않는 파서에서는 기본 설정으로 진행한다.
		}
		DocumentBuilder builder = factory.newDocumentBuilder();

		return builder.parse(source);
	}

	/**
	 * 이 파서는 완전한 도메인 정보를 파싱하는 것이 아니라, 로그인후 알 수 있는 uid,did 정보와 
	 * connection_id만 알아낸다. 
	 */
	public static synchronized SmbDomainLoginDataStruct getDomainLoginDataStructure(
			String fakeXMLDomainLoginData) throws SAXException, IOException,
			ParserConfigurationException {
		
		// Fields whose elements are absent stay empty strings. Only direct children of the root
		// are read, and a repeated element keeps its last value.
		String connectionId = "";
		String did = "";
		String uid = "";
		Document doc = getDocument(fakeXMLDomainLoginData);

		Node root = doc.getDocumentElement();
		NodeList nodeList = root.getChildNodes();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String nodeName = node.getNodeName();
					if (nodeName.equals("uid")) {
						uid = DomLevel2Utils.getTextContent(node);
					} else if (nodeName.equals("did")) {
						did = DomLevel2Utils.getTextContent(node);
					} else if (nodeName.equals("connection_id")) {
						connectionId = DomLevel2Utils.getTextContent(node);
					}
				}
			}// ...for
		}// ...if
		return new SmbDomainLoginDataStruct(uid,did,connectionId);
	}	

}
