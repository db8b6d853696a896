/*
 * Parses XML responses from the server with one DocumentBuilder, built in a static block that does
 * not expand entity references. The constructor parses the response into the static dom, so each
 * new instance replaces the document for all instances, and the getters read whichever was parsed
 * last. getLoginInfo reads a root "property" element into SessionInfo, parseFile reads a root
 * "property" element into one file, and parseFileList reads each "property" under a root "list"
 * element. Parse errors are only printed.
 */
package com.tf.thinkdroid.manager.online.tfs;

import com.tf.thinkdroid.manager.file.IFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class TfsParser {
	private static Document dom;
	static {
		dom = null; // parsed XML		
	} 
	private static DocumentBuilderFactory docBuilderFactory;
	private static DocumentBuilder docBuilder;
	static {
		docBuilderFactory = null;
		docBuilder = null;

		try {
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setExpandEntityReferences(false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			// never resolve external entities from the server response
			docBuilder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
	}
	
	public TfsParser(String existingResult) {
		try {
			// Read and parse XML
			dom = docBuilder.newDocument();
			ByteArrayInputStream bais = new ByteArrayInputStream(existingResult.getBytes("UTF-8"));
			dom = docBuilder.parse(bais);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		} catch (SAXException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Child elements set fields in document order, so a "path" tag overrides the path built from
	 * "name" if it comes later. An element with no content throws NullPointerException. A
	 * non-numeric size, modified or fid throws NumberFormatException.
	 */
	private static TFServerFile getFile(Node property, String parentPath) {
		TFServerFile file = null;
		NodeList tags = property.getChildNodes();
		if (tags != null) {
			file = new TFServerFile();
			for (int k = 0; k < tags.getLength(); k++) {
				Node tag = tags.item(k);
				if (tag.getNodeType() == Node.ELEMENT_NODE) {
					String tagName = tag.getNodeName();
					String tagCon = tag.getFirstChild().getNodeValue();
					if(tagName.equals("name")) {
						file.setName(tagCon);
						// Build path
						if(parentPath.endsWith("/")) {
							file.setPath(parentPath+tagCon);
						} else {
							file.setPath(parentPath+"/"+tagCon);
						}		
					} else if(tagName.equals("type")) {
						file.setDirectory(false);
						// Any type other than "folder" marks a plain file.
						if(tagCon.equals("folder")) {
							file.setDirectory(true);
						}
					} else if(tagName.equals("size")) {
						file.setSize(Long.parseLong(tagCon));
					} else if(tagName.equals("modified")) {
						file.setLastModified(Long.parseLong(tagCon));
					} else if(tagName.equals("read")) {
						Boolean.parseBoolean(tagCon);
					} else if(tagName.equals("write")) {
						Boolean.parseBoolean(tagCon);
					} else if(tagName.equals("locked")) {
						Boolean.parseBoolean(tagCon);
					} else if(tagName.equals("fid")) {
						file.setFileIndex(Long.parseLong(tagCon));
					} else if(tagName.equals("uid")) {
						Integer.parseInt(tagCon);
					} else if(tagName.equals("path")) {
						file.setPath(tagCon);
					}
				}
			}
		}
		return file;
	}
	
	public final SessionInfo getLoginInfo() {
		// The document's element children are just its root, so this loop examines only the root
		// element.
		NodeList objects = dom.getChildNodes();
		if (objects != null) {
			for (int i = 0; i < objects.getLength(); i++) {
				Node object = objects.item(i);
				if (object.getNodeType() == Node.ELEMENT_NODE) {
					String objectName = object.getNodeName();
					if(!objectName.equals("property")) continue;

					NodeList tags = object.getChildNodes();
					if (tags != null) {
						SessionInfo info = new SessionInfo();
						for (int k = 0; k < tags.getLength(); k++) {
							Node tag = tags.item(k);
							if (tag.getNodeType() == Node.ELEMENT_NODE) {
								String tagName = tag.getNodeName();
								String tagCon = tag.getFirstChild().getNodeValue();
								if(tagName.equals("uid")) {
									info.uid = tagCon;
								} else if(tagName.equals("vkey")) {
									info.vkey = tagCon;
								} else if(tagName.equals("connid")) {
									info.connid = tagCon;
								} else if(tagName.equals("ssl")) {
									info.ssl = Boolean.parseBoolean(tagCon);
								} else if(tagName.equals("ssl_port")) {
									Integer.parseInt(tagCon);
								} else if(tagName.equals("smb_index")) {
									info.smbIndex = tagCon;
								} else if(tagName.equals("smb_key")) {
									info.smbKey = tagCon;
								} else if(tagName.equals("domain")) {
									info.domain = tagCon;
								} else if(tagName.equals("refresh_interval")) {
									// Used by TFServerLogin as the Timer period in milliseconds.
									info.refreshInterval = Long.parseLong(tagCon);
								}
							}
						}
						return info;
					}
					break;
				}
			}
		}
		return null;
	}
	
	public final TFServerFile parseFile(String parentPath) {
		// The root element must be "property"; any other root gives null.
		NodeList objects = dom.getChildNodes();
		if (objects != null) {
			for (int i = 0; i < objects.getLength(); i++) {
				Node object = objects.item(i);
				if (object.getNodeType() == Node.ELEMENT_NODE) {
					String objectName = object.getNodeName();
					if(!objectName.equals("property")) continue;
					
					return getFile(object, parentPath);
				}
			}
		}
		return null;
	}
	
	public final ArrayList<IFile> parseFileList(String parentPath) {
		ArrayList<IFile> fileList = new ArrayList<IFile>();
		NodeList objects = dom.getChildNodes();
		if (objects != null) {
			for (int i = 0; i < objects.getLength(); i++) {
				Node object = objects.item(i);
				if (object.getNodeType() == Node.ELEMENT_NODE) {
					String objectName = object.getNodeName();
					// Any other root name yields an empty list. Non-"property" children of the
					// list are skipped.
					if(!objectName.equals("list")) continue;
					
					NodeList properties = object.getChildNodes();
					for (int k = 0; k < properties.getLength(); k++) {
						Node property = properties.item(k);
						if (property.getNodeType() == Node.ELEMENT_NODE) {
							String tagName = property.getNodeName();
							if(!tagName.equals("property")) continue;

							fileList.add(getFile(property, parentPath));
						}
					}
				}
			}
		}
		return fileList;
	}
}
