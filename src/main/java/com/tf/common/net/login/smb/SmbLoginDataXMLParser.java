/*
 * Parses the login reply into a key and a domain list. getDocument drops control characters and
 * builds a DOM. getLoginDataStructure then scans only the root's direct child elements, taking the
 * text of vkey and handing domain_list to parseLoginDomainList. That method turns each domain
 * child into a LoginDomain through parseLoginDomain. The returned SmbLoginDataStructure holds a
 * null vkey or a null list when the matching element is absent.
 */
package com.tf.common.net.login.smb;

import com.tf.common.util.DomLevel2Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 가짜 XML 포멧인 로그인 결과 데이터를 파싱해서 vkey와 도메인 리스트를 추출한다. 
 * Extracts salient information from a document which represents the result of a login
 */
public class SmbLoginDataXMLParser {	
	
	static Document getDocument(String fakeXMLLoginData)
			throws ParserConfigurationException, SAXException, IOException {
		// 제어 문자는 버린다.
		StringBuffer buffer = new StringBuffer();
		// Drops every character below a space, including tab, CR and LF, so "<a>\n<b/>" becomes
		// "<a><b/>". Ordinary spaces are kept.
		for (int i = 0; i < fakeXMLLoginData.length(); i++) {
			if (fakeXMLLoginData.charAt(i) >= ' ') {
				buffer.append(fakeXMLLoginData.charAt(i));
			}
		}
		fakeXMLLoginData = buffer.toString();
		buffer = null;
		StringReader r = new StringReader(fakeXMLLoginData);

		InputSource s = new InputSource(r);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// With this feature on, any DOCTYPE in the input makes parse throw SAXException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 지원하지 않는 파서에서는 기본 설정으로 진행한다.
		}
		DocumentBuilder p = factory.newDocumentBuilder();

		return p.parse(s);
	}

	/**
	 * 로그인한 결과로부터 vkey와 도메인 리스트를 추출해 낸다.
	 */
	public static synchronized SmbLoginDataStructure getLoginDataStructure(String fakeXMLLoginData) throws SAXException, IOException, ParserConfigurationException {
		List<LoginDomain> loginDomainList = null;
		String vkey = null;
		Document doc = getDocument(fakeXMLLoginData);

		Node root = doc.getDocumentElement();
		NodeList nodeList = root.getChildNodes();
		if (nodeList != null) {
			// Later duplicates win: a second vkey or domain_list element replaces the value from
			// the first.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String nodeName = node.getNodeName();
					if (nodeName.equals("vkey")) {
						node.getNodeValue();
						vkey = DomLevel2Utils.getTextContent(node);
					} else if (nodeName.equals("domain_list")) {
						loginDomainList = parseLoginDomainList(node);
					}
				}
			}// ...for
		}// ...if

		return new SmbLoginDataStructure(vkey, loginDomainList);
	}

	/**
	 * 도메인 한개를 파싱한다. parseLoginDomainList에서 호출된다.
	 */
	private static LoginDomain parseLoginDomain(Node node) throws SAXException {
		// uid and did stay 0 when their element is missing or its text is not an integer.
		int uid = 0;
		int did = 0;
		String name = null;
		String url = null;
		String sync = null;

		Node nodeX;
		String nodeName;

		NodeList nodeList = node.getChildNodes();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
			 // Each child has its own try, so uid text "abc" skips only that child and leaves uid
			 // at 0. name, url and the other fields are still read.
			 try {
				nodeX = nodeList.item(i);
				if (nodeX.getNodeType() == Node.ELEMENT_NODE) {
					nodeName = nodeX.getNodeName();
					if (nodeName.equals("uid")) {
						uid = Integer.parseInt(DomLevel2Utils.getTextContent(nodeX));
					} else if (nodeName.equals("did")) {
						did = Integer.parseInt(DomLevel2Utils.getTextContent(nodeX));
					} else if (nodeName.equals("name")) {
						name = DomLevel2Utils.getTextContent(nodeX);
					} else if (nodeName.equals("url")) {
						url = DomLevel2Utils.getTextContent(nodeX);
					} else if (nodeName.equals("sync")) {
						sync = DomLevel2Utils.getTextContent(nodeX);
					}
				}
			 } catch (Exception ex) {
				 continue;
			 }
			}// ...for
		}// ...if
		// 아래와 같이 필수 정보중 하나라도 빠진경우, null을 리턴한다.
		if (name != null && url != null) {
			return new LoginDomain(uid, did, name, url, sync);
		} else {
			return null;
		}
	}

	/**
	 * domain_list 노드에서 도메인 리스트를 파싱한다. 도메인이 없으면 null을 리턴한다.
	 */
	private static List<LoginDomain> parseLoginDomainList(Node node) throws SAXException {
		Node nodeX;

		NodeList nodeList = node.getChildNodes();
		// Created lazily, so when no domain is valid the result is null rather than empty, and
		// doIdLogin reports that as failure.
		List<LoginDomain> loginDomainList = null;
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {

				nodeX = nodeList.item(i);
				if (nodeX.getNodeType() == Node.ELEMENT_NODE 
						&& nodeX.getNodeName().equals("domain")) {

					// Domains without a name or url come back null and are dropped. Three domain
					// elements with one lacking url give a list of two.
					LoginDomain ld = parseLoginDomain(nodeX);
					if(ld != null) {
						if(loginDomainList == null) {
							loginDomainList = new ArrayList<LoginDomain>();
						}
						loginDomainList.add(ld);
					}
				}
			}// ...for
		}// ...if

		return loginDomainList;
	}
}
