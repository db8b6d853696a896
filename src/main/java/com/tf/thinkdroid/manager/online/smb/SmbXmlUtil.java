/*
 * Turns the XML that the file server returns into WebtopFile objects. getFileListRoot parses the
 * text with getDocument and hands back the top node. generateWebtopFile reads the child elements
 * of one file or folder entry, passing the nested user blocks for creator, owner and last editor
 * to parseUserInfo. Elements it does not know are ignored.
 */
package com.tf.thinkdroid.manager.online.smb;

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

public class SmbXmlUtil {

	/**
	 * Matches each child element by its exact name and copies the text into the new WebtopFile; a
	 * field whose element is missing keeps the WebtopFile's default. A fresh object is returned
	 * even when nothing matches. Boolean fields use Boolean.parseBoolean, so only "true" in any
	 * case gives true, while size and times stay as strings.
	 */
	public static WebtopFile generateWebtopFile(Node node) {

		NodeList childList = node.getChildNodes();
		WebtopFile file = new WebtopFile();
		if (childList != null) {
			int length = childList.getLength();
			for (int i = 0; i < length; i++) {
				Node childNode = childList.item(i);

				if (childNode.getNodeType() == Node.ELEMENT_NODE) {
					String nodeName = childNode.getNodeName();
					if (nodeName.equals("fid")) {
						file.setId(DomLevel2Utils.getTextContent(childNode));

					} else if (nodeName.equals("name")) {
						file.setName(DomLevel2Utils.getTextContent(childNode));

					} else if (nodeName.equals("last_editor")) {
						setLastEditor(file, childNode);

					} else if (nodeName.equals("modified")) {
						file.setLastModified(DomLevel2Utils.getTextContent(childNode));

					} else if (nodeName.equals("owner")) {
						setOwner(file, childNode);

					} else if (nodeName.equals("directory")) {
						String directory = DomLevel2Utils.getTextContent(childNode);
						file.setDirectory(Boolean.parseBoolean(directory));

					} else if (nodeName.equals("created")) {
						file.setCreatedTime(DomLevel2Utils.getTextContent(childNode));

					} else if (nodeName.equals("creator")) {
						setCreator(file, childNode);

					} else if (nodeName.equals("used_size")) {
						file.setSize(DomLevel2Utils.getTextContent(childNode));

					} else if (nodeName.equals("flag")) {
						String flagString = DomLevel2Utils.getTextContent(childNode);
						file.setFlag(Boolean.parseBoolean(flagString));

					} else if (nodeName.equals("shared")) {
						String sharedString = DomLevel2Utils.getTextContent(childNode);
						file.setShared(Boolean.parseBoolean(sharedString));

					} else if (nodeName.equals("public")) {
						String publicString = DomLevel2Utils.getTextContent(childNode);
						file.setPublished(Boolean.parseBoolean(publicString));

					} else if (nodeName.equals("url")) {
						file.setUrl(DomLevel2Utils.getTextContent(childNode));
					}
				}
			}
		}

		return file;
	}

	/**
	 * Every char below 0x20 is dropped, including tab, CR and newline, so "a\nb" inside an element
	 * parses as "ab" and line breaks between elements vanish before parsing.
	 */
	static Document getDocument(String xmlString) throws ParserConfigurationException, SAXException, IOException {
		// Drop control characters before parsing
		StringBuffer filteredString = new StringBuffer();
		int length = xmlString.length();
		for (int i = 0; i < length; i++) {
			char c = xmlString.charAt(i);
			if (c >= 0x20) {
				filteredString.append(c);
			}
		}

		xmlString = filteredString.toString();

		StringReader reader = new StringReader(xmlString);
		InputSource inputSource = new InputSource(reader);

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
		return documentBuilder.parse(inputSource);
	}

	/**
	 * Reads the text of the first child node, not the first element, so the fid element has to be
	 * the very first node with no text in front of it.
	 */
	public static String getFileId(Node rootNode) {
		NodeList infoNodeList = rootNode.getChildNodes();

		Node fidNode = infoNodeList.item(0);
		return DomLevel2Utils.getTextContent(fidNode);

	}

	/**
	 * Any parse failure is printed and gives null, which requestFileList reports as code 1. The
	 * document's first child is the root element only when nothing such as a comment comes before
	 * it.
	 */
	public static Node getFileListRoot(String xml) {

		Document document = null;
		try {
			document = getDocument(xml);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		return document.getFirstChild();
	}

	/**
	 * Skips text and other non-element children; returns null when the node has no child element.
	 */
	private static Node getFirstElementNode(Node node) {
		NodeList childList = node.getChildNodes();
		if (childList != null) {
			int length = childList.getLength();
			for (int i = 0; i < length; i++) {
				Node childNode = childList.item(i);
				if (childNode.getNodeType() == Node.ELEMENT_NODE) {
					return childNode;
				}
			}
		}
		return null;
	}

	/**
	 * The slots are [0] uid, [1] userid and [2] name; an element that is missing leaves its slot
	 * null.
	 */
	private static String[] parseUserInfo(Node node) {
		String[] userInfo = new String[3];
		NodeList childList = node.getChildNodes();
		if (childList != null) {
			int length = childList.getLength();
			for (int i = 0; i < length; i++) {
				Node child = childList.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String nodeName = child.getNodeName();
					if (nodeName.equals("uid")) {
						userInfo[0] = DomLevel2Utils.getTextContent(child);

					} else if (nodeName.equals("userid")) {
						userInfo[1] = DomLevel2Utils.getTextContent(child);

					} else if (nodeName.equals("name")) {
						userInfo[2] = DomLevel2Utils.getTextContent(child);
					}
				}
			}
		}
		return userInfo;
	}

	private static void setCreator(WebtopFile file, Node node) {
		Node userNode = getFirstElementNode(node);
		String[] creatorInfo = parseUserInfo(userNode);
		file.setCreatorId(creatorInfo[0]);
		file.setCreatorUserId(creatorInfo[1]);
		file.setCreatorName(creatorInfo[2]);
	}

	private static void setLastEditor(WebtopFile file, Node node) {
		// Takes the child at index 1 of all child nodes, text nodes included, so the user element
		// must be the second node. Creator and owner use the first child element instead.
		Node userNode = node.getChildNodes().item(1);
		String[] editorInfo = parseUserInfo(userNode);
		file.setLastEditorId(editorInfo[0]);
		file.setLastEditorUserId(editorInfo[1]);
		file.setLastEditorName(editorInfo[2]);
	}

	private static void setOwner(WebtopFile file, Node node) {
		Node userNode = getFirstElementNode(node);
		String[] ownerInfo = parseUserInfo(userNode);
		file.setOwnerId(ownerInfo[0]);
		file.setOwnerUserId(ownerInfo[1]);
		file.setOwnerName(ownerInfo[2]);
	}
}
