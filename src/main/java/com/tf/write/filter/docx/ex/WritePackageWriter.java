/*
 * Builds a word-processing OPC package through one PackageWriter. Callers open a story (main
 * document, header, footer, footnotes, endnotes or comments) with a start method, write its bytes
 * and close it with the matching end method. The open stories sit on a stack, and the top one is
 * the part that hyperlinks and images are related from. Relationships are collected per source
 * part in allPartRels, and writePart passes along whatever list exists for that part at the time
 * of the call. Fixed parts get an override content type and a relationship from the main document,
 * while images are typed by a default content type on their extension.
 */
package com.tf.write.filter.docx.ex;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.openxml.PackageWriter;
import com.tf.common.openxml.exceptions.DuplicatedPartException;
import com.tf.common.openxml.exceptions.DuplicatedRelationshipIdException;
import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.common.openxml.types.CT_CoreProperties;
import com.tf.common.openxml.types.CT_CustomProperties;
import com.tf.common.openxml.types.CT_ExtendedProperties;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.ST_ContentType;
import com.tf.common.openxml.types.ST_TargetMode;
import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.drawing.WriteImageUtil;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class WritePackageWriter {
	/**
	 * Fixed part locations as relative paths with no leading slash. HEADER_BASE_URI and
	 * MEDIA_BASE_URI end in '/', so resolve() places a new name inside that folder. If
	 * construction fails, the exception is only printed and the fields stay null.
	 */
	static URI DOCUMENT_URI, FONT_TABLE_URI, NUMBERING_URI, STYLES_URI, HEADER_BASE_URI, 
			SETTINGS_URI, WEB_SETTINGS_URI, FOOTNOTES_URI, ENDNOTES_URI, COMMENTS_URI,
			MEDIA_BASE_URI;
	static {
		try {
			DOCUMENT_URI = new URI("word/document.xml");
			FONT_TABLE_URI = new URI("word/fontTable.xml");
			NUMBERING_URI = new URI("word/numbering.xml");
			STYLES_URI = new URI("word/styles.xml");
			HEADER_BASE_URI = new URI("word/");
			SETTINGS_URI = new URI("word/settings.xml");
			WEB_SETTINGS_URI = new URI("word/webSettings.xml");
			FOOTNOTES_URI = new URI("word/footnotes.xml");
			ENDNOTES_URI = new URI("word/endnotes.xml");
			COMMENTS_URI= new URI("word/comments.xml");
			MEDIA_BASE_URI= new URI("word/media/");
			
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	

	private PackageWriter packageWriter;
	/**
	 * Parts currently open, with the top as the current story. The end methods compare the top
	 * with != against these exact URI objects, so a story must be started with the same instance
	 * it is ended with.
	 */
	private Stack<URI> storyPartStack = new Stack<URI>();
	
	/**
	 * Keyed by the source part's URI. Its entry is created lazily by the first addRelationship for
	 * that part.
	 */
	private HashMap<URI, PartRelationship> allPartRels = new HashMap<URI, PartRelationship>();
	/**
	 * Null while no header is open. startHeader asserts this and endHeader resets it;
	 * currentFooterURI works the same way for footers.
	 */
	private URI currentHeaderURI = null;
	private URI currentFooterURI = null;
	/**
	 * Post-incremented when a name is made, so the first header is word/header1.xml, the second
	 * word/header2.xml, and the same holds for footers.
	 */
	private int headerNum = 1;
	private int footerNum = 1;
	/**
	 * Numbers media files across the whole package, starting at image1.
	 */
	private int imageNum = 1;
	/**
	 * 이미지 파트를 중복하여 쓰지 않기 위函 map.
	 */
	private Map<TFPictureBoard, String> imageMap = new HashMap<TFPictureBoard, String>();
	
	/**
	 * Holds the relationships of one source part. baseURI is the folder of that part, found by
	 * resolving ".." against the .rels path: word/_rels/document.xml.rels gives word/.
	 */
	class PartRelationship {
		private URI baseURI;
		/**
		 * Counts per part, so ids are unique only within one .rels list, for example rId1 and rId2
		 * for document.xml and again rId1 for header1.xml.
		 */
		private int rId = 1;
		private CT_Relationships rels;
		PartRelationship(URI relsUri) {
			rels = new CT_Relationships(relsUri);
			baseURI = relsUri.resolve("..");
		}
		private String generateRId() {
			return "rId" + rId++;
		}
		/**
		 * Returns the new id, or null if the list rejects it or the shortened target cannot be
		 * parsed. The id is taken before the add, so a failed add still uses up a number.
		 */
		public String addRelationship(URI uri, URI type, ST_TargetMode mode) {
			String rId = null;
			try {
				rId = generateRId();
				String uriPath = uri.getPath();
				URI tragetURI = uri;
				String basePath = baseURI.getPath();
				// A target under the part's folder becomes relative to it: word/media/image1.png
				// seen from word/ becomes media/image1.png. An opaque URI has a null path, and any
				// path outside the folder is kept whole.
				if (uriPath != null && uriPath.startsWith(basePath)) {
					String p = uriPath.substring(basePath.length());
					tragetURI = new URI(p);
					
				}
				rels.add(new CT_Relationship(rId, type, tragetURI, mode));
			} catch (DuplicatedRelationshipIdException e) {
				Debug.ASSERT(false, "relationship id가 중복됨!!!", true);
				rId = null;
			} catch (URISyntaxException e) {
				Debug.ASSERT(false, "URI Syntax exception!!", true);
				rId = null;
			}
			return rId;
		}
		
	}
	
	/**
	 * Finds or creates the .rels list of partUri. The part path must contain a '/'.
	 */
	private String addRelationship(URI partUri, URI targetURI, URI relType, ST_TargetMode mode) throws DocxExportException {
		try {
			PartRelationship partRels = allPartRels.get(partUri);
			if (partRels == null) {
				String uriText = partUri.getPath();
				int last = uriText.lastIndexOf('/');
				StringBuilder sb = new StringBuilder();
				// word/document.xml splits at its last '/' into word and document.xml, giving
				// word/_rels/document.xml.rels.
				sb.append(uriText.substring(0, last)).append("/_rels/").append(uriText.substring(last + 1, uriText.length())).append(".rels");
				URI relUri = new URI(sb.toString());
				
				partRels = new PartRelationship(relUri);
				allPartRels.put(partUri, partRels);
			}
			
			return partRels.addRelationship(targetURI, relType, mode);
		} catch (URISyntaxException e) {
			throw new DocxExportException(e);
		}
	}
	/**
	 * 현재 writing중인 part를 반환함.
	 * @throws DocxExportException
	 */
	private URI currentStory() throws DocxExportException {
		if (storyPartStack.empty()) {
			throw new DocxExportException("current part is not exist!!!");
		}
		return storyPartStack.peek();
	}
	private void endStory() throws DocxExportException {
		if (storyPartStack.empty()) {
			throw new DocxExportException("current part is not exist!!!");
		}
		storyPartStack.pop();
	}
	
	/**
	 * Pushes without checking the top, so stories may nest, for example a header started while the
	 * main document is open.
	 */
	private void startStory(URI newPartURI) {
		storyPartStack.push(newPartURI);
	}

	
	/**
	 * This overload passes no content type to PackageWriter. writeImage registers a default
	 * content type for the extension instead.
	 */
	private void writePart(URI uri, RoBinary data, ST_ContentType ct) throws DocxExportException, IOException, DuplicatedPartException {
		PartRelationship rels = allPartRels.get(uri);
		packageWriter.writePart(uri, data.createInputStream(), rels != null ? rels.rels : null);
	}
	private void writePart(URI uri, byte[] data, ST_ContentType ct) throws DocxExportException, IOException, DuplicatedPartException {
		PartRelationship rels = allPartRels.get(uri);
		packageWriter.writePart(uri, data, ct, rels != null ? rels.rels : null);
	}

	public WritePackageWriter(OutputStream s) {
		packageWriter  = new PackageWriter(s);
	}
	
	/**
	 * Adds a new relationship for Hyperlink. 
	 * @param target a hyperlink target string. (url or file path)
	 * @param isInternal <code>true</code> if target is Internal, otherwise External.
	 * @return A new relationship id.
	 * @throws DocxExportException 
	 */
	public String addHyperlink(String target, boolean isInternal)
			throws DocxExportException {
		try {
			// The target must parse as a URI, so a string with an illegal character such as a
			// space fails and is rethrown as DocxExportException.
			return addRelationship(currentStory(), new URI(target),
					DocxConstants.TYPE_HYPERLINK,
					isInternal ? ST_TargetMode.Internal : ST_TargetMode.External);
		} catch (URISyntaxException e) {
			throw new DocxExportException("Invalid hyperlink target..", e);
		}
	}

	/**
	 * Closes this writer.
	 * @throws IOException
	 */
	public void close() throws IOException {
		packageWriter.close();
	}


	public void endComments() throws DocxExportException {
		// On a mismatch the exception leaves the stack unchanged.
		if (currentStory() != COMMENTS_URI) {
			throw new DocxExportException("Current Story is not Comments.");
		}
		endStory();
	}

	public void endEndnotes() throws DocxExportException {
		if (currentStory() != ENDNOTES_URI) {
			throw new DocxExportException("Current Story is not Endnotes.");
		}
		endStory();
	}

	/**
	 * current footer를 닫는다. 모든 header, footer에 대해 close가 호출되어야 한다.
	 * @throws DocxExportException 
	 */
	public void endFooter() throws DocxExportException {
		if (currentStory() != currentFooterURI) {
			throw new DocxExportException("Current Story is not Footer.");
		}
		endStory();
		// Cleared so the next startFooter passes its assertion.
		currentFooterURI = null;
	}

	public void endFootnotes() throws DocxExportException {
		if (currentStory() != FOOTNOTES_URI) {
			throw new DocxExportException("Current Story is not Footnotes.");
		}
		endStory();
	}

	/**
	 * current header를 닫는다. 모든 header, footer에 대해 close가 호출되어야 한다.
	 * @throws DocxExportException 
	 */
	public void endHeader() throws DocxExportException {
		if (currentStory() != currentHeaderURI) {
			throw new DocxExportException("Current Story is not Header.");
		}
		endStory();
		currentHeaderURI = null;
	}

	public void endMainDocument() throws DocxExportException {
		if (currentStory() != DOCUMENT_URI) {
			throw new DocxExportException("Current Story is not Main Document.");
		}
		endStory();
	}

	/**
	 * Adds a external relationship(type:attachedTemplate).
	 * @param templatePath
	 * @throws DocxExportException
	 * @throws URISyntaxException 
	 */
	public String setAttachedTemplate(String templatePath)
			throws DocxExportException, URISyntaxException {
		// Rejects a null or empty path before anything is added.
		if (templatePath == null || templatePath.length() == 0) {
			throw new DocxExportException("Attached template path must not null or empty string!!");
		}
		// Only characters that are not legal in a URI are percent-encoded; separators stay. The
		// relationship is stored on the settings part, not the main document.
		String rId = addRelationship(SETTINGS_URI, new URI(null, templatePath, null),
				DocxConstants.TYPE_ATTACHED_TEMPLATE, ST_TargetMode.External);
		// Null if PartRelationship rejected the relationship.
		return rId;
	}

	public void startComments() {
		startStory(COMMENTS_URI);
	}

	public void startEndnotes() {
		startStory(ENDNOTES_URI);
	}

	
	/**
	 * 새로운 footer를 시작함. 이 함수가 호출되기 전에 current footer가 닫혀있어야한다.
	 */
	public void startFooter() {
		// Each call makes a new numbered name, so footers are named in the order they are started.
		Debug.ASSERT(currentFooterURI == null, "이전 footer에 대한 처리가 끝나지 않았습니다.", true);
		currentFooterURI = makeFooterURI();
		startStory(currentFooterURI);
	}

	public void startFootnotes() {
		startStory(FOOTNOTES_URI);
	}

	/**
	 * 새로운 Header를 시작함. 이 함수가 호출되기 전에 current header가 닫혀있어야한다.
	 */
	public void startHeader() {
		Debug.ASSERT(currentHeaderURI == null, "이전 header에 대한 처리가 끝나지 않았습니다.", true);
		currentHeaderURI = makeHeaderURI();
		startStory(currentHeaderURI);
	}

	public void startMainDocument() {
		startStory(DOCUMENT_URI);
	}


	/**
	 * Writes a kind of document property.
	 * @param props
	 * @throws IOException 
	 */
	public void writeAppProperties(CT_ExtendedProperties props)
			throws IOException {
		packageWriter.writeExtendedProperties(props);
	}

	
	/**
	 * Writes the comments part and relates it to the main document.
	 * @param data
	 * @throws DocxExportException 
	 */
	public void writeComments(byte[] data) throws DocxExportException {
		try {
			packageWriter.addOverrideContentType(COMMENTS_URI, DocxConstants.CONTENT_COMMENTS);
			writePart(COMMENTS_URI, data, DocxConstants.CONTENT_COMMENTS);
			addRelationship(DOCUMENT_URI, COMMENTS_URI, DocxConstants.TYPE_COMMENTS, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			throw new DocxExportException("comments part 중복!!", e);
		} catch (IOException e) {
			throw new DocxExportException("IOException!!", e);
		}
	}

	/**
	 * Writes a kind of document property.
	 * @param props
	 * @throws IOException 
	 */
	public void writeCoreProperties(CT_CoreProperties props)
			throws IOException {
		packageWriter.writeCoreProperties(props);
	}

	/**
	 * Writes a kind of document property.
	 * @param props
	 * @throws IOException 
	 */
	public void writeCustomProperties(CT_CustomProperties props)
			throws IOException {
		packageWriter.writeCustomProperties(props);
	}
	
	/**
	 * Writes the endnotes part and relates it to the main document.
	 * @param data
	 * @throws DocxExportException 
	 */
	public void writeEndnotes(byte[] data) throws DocxExportException {
		try {
			packageWriter.addOverrideContentType(ENDNOTES_URI, DocxConstants.CONTENT_ENDNOTES);
			writePart(ENDNOTES_URI, data, DocxConstants.CONTENT_ENDNOTES);
			addRelationship(DOCUMENT_URI, ENDNOTES_URI, DocxConstants.TYPE_ENDNOTES, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			throw new DocxExportException("endnotes part 중복!!", e);
		} catch (IOException e) {
			throw new DocxExportException("IOException!!", e);
		}
	}

	/**
	 * Writes the font table part and relates it to the main document.
	 * @param data
	 * @throws DuplicatedPartException 
	 * @throws IOException 
	 * @throws DocxExportException 
	 */
	public void writeFontTable(byte[] data) throws DocxExportException, IOException, DuplicatedPartException {
		packageWriter.addOverrideContentType(FONT_TABLE_URI, DocxConstants.CONTENT_FONT_TABLE);
		writePart(FONT_TABLE_URI, data, DocxConstants.CONTENT_FONT_TABLE);
		addRelationship(DOCUMENT_URI, FONT_TABLE_URI, DocxConstants.TYPE_FONT_TABLE, ST_TargetMode.Internal);
	}

	/**
	 * Writes the current footer part and returns its relationship id from the main document.
	 * @param data
	 * @throws DocxExportException 
	 */
	public String writeFooter(byte[] data) throws DocxExportException {
		try {
			// Uses currentFooterURI, so this must run between startFooter and endFooter. The
			// returned id belongs to the main document's relationship list.
			packageWriter.addOverrideContentType(currentFooterURI, DocxConstants.CONTENT_FOOTER);
			writePart(currentFooterURI, data, DocxConstants.CONTENT_FOOTER);
			return addRelationship(DOCUMENT_URI, currentFooterURI, DocxConstants.TYPE_FOOTER, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			throw new DocxExportException("footnotes part 중복!!", e);
		} catch (IOException e) {
			throw new DocxExportException("IOException!!", e);
		}
	}

	public void writeFootnotes(byte[] data) throws DocxExportException {
		try {
			packageWriter.addOverrideContentType(FOOTNOTES_URI, DocxConstants.CONTENT_FOOTNOTES);
			writePart(FOOTNOTES_URI, data, DocxConstants.CONTENT_FOOTNOTES);
			addRelationship(DOCUMENT_URI, FOOTNOTES_URI, DocxConstants.TYPE_FOOTNOTES, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			throw new DocxExportException("footnotes part 중복!!", e);
		} catch (IOException e) {
			throw new DocxExportException("IOException!!", e);
		}
	}

	/**
	 * Writes the current header part and returns its relationship id from the main document.
	 * @param data
	 * @throws DocxExportException 
	 */
	public String writeHeader(byte[] data) throws DocxExportException {
		try {
			packageWriter.addOverrideContentType(currentHeaderURI, DocxConstants.CONTENT_HEADER);
			writePart(currentHeaderURI, data, DocxConstants.CONTENT_HEADER);
			return addRelationship(DOCUMENT_URI, currentHeaderURI, DocxConstants.TYPE_HEADER, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			throw new DocxExportException("footer part 중복!!", e);
		} catch (IOException e) {
			throw new DocxExportException("IOException!!", e);
		}
	}
	
	/**
	 * Maps image type codes to content types. Codes 3 and 6 share BMP, and codes 8 and 10 share
	 * PICT. Any unmapped code yields null after a debug assertion.
	 */
	private ST_ContentType getImageContentType(int imageType) {
		ST_ContentType type = null;
		switch(imageType) {
			case 2:
				type = DocxConstants.CONTENT_IMAGE_WMF;
				break;
			case 7:
				type = DocxConstants.CONTENT_IMAGE_EMF;
				break;
			case 4:
				type = DocxConstants.CONTENT_IMAGE_PNG;
				break;
			case 0:
				type = DocxConstants.CONTENT_IMAGE_GIF;
				break;
			case 3:
			case 6:
				type = DocxConstants.CONTENT_IMAGE_BMP;
				break;
			case 1:
				type = DocxConstants.CONTENT_IMAGE_JPEG;
				break;
			case 9:
				type = DocxConstants.CONTENT_IMAGE_TIFF;
				break;
			case 8:
			case 10:
				type = DocxConstants.CONTENT_IMAGE_PICT;
				break;
			default:
				if (Debug.DEBUG) {
					Debug.ASSERT(false, "아직 조사되지 않은 이미지 타입입니다." + imageType, true);
				}
				break;
		}
		
		return type;
	}

	/**
	 * Writes a image part and returns the image's relation id.
	 * @param board
	 * @return the image's relation id or null.
	 * @throws DocxExportException 
	 * @throws IOException 
	 */
	public String writeImage(TFPictureBoard board) throws DocxExportException, IOException  {
		// A null board writes nothing and returns null.
		if (board == null) {
			return null;
		}
		String rID = null;
		try {
			rID = imageMap.get(board);
			if (rID == null) {
				int imgType = board.getImageType();
				String ext = WriteImageUtil.getImageExt(imgType);
				if (ext == null) {
					// This is thrown inside the try, so the Throwable handler below turns it into
					// a null return like any other failure.
					throw new DocxExportException("알려지지 않은 image format입니다!! (type : " + imgType + ")");
				}
				
				// For example, the first image with extension png becomes word/media/image1.png.
				URI imgURI = MEDIA_BASE_URI.resolve("image" + imageNum++ + "." + ext);
				writePart(imgURI, board.getBinary(), null);
				packageWriter.addDefaultContentType(ext, getImageContentType(imgType));
				// Related from the current story, so an image inside a header is listed in that
				// header's .rels rather than the main document's.
				rID = addRelationship(currentStory(), imgURI, DocxConstants.TYPE_IMAGE, ST_TargetMode.Internal);
			}
		} catch (DuplicatedPartException e) {
			e.printStackTrace();
			rID = null;
		} catch (Throwable e) {
			e.printStackTrace();
			rID = null;
		}
		
		return rID;
	}

	public void writeMainDocument(byte []data) throws IOException, DuplicatedPartException, DocxExportException {
		// Requires the main document to be the top story, that is, startMainDocument was called
		// and the document story has not yet been ended.
		if (currentStory() != DOCUMENT_URI) {
			throw new DocxExportException("startMainDocument() must be called before this method!!");
		}
		packageWriter.addOverrideContentType(DOCUMENT_URI, DocxConstants.CONTENT_DOCUMENT);
		// This is the package-level relationship from the root to the main document, separate from
		// the part relationships kept in allPartRels.
		packageWriter.addPackageRelationship(DOCUMENT_URI, DocxConstants.TYPE_DOCUMENT);
		// The document's list passed here holds the relationships that earlier calls added for
		// DOCUMENT_URI, such as styles, fonts, headers, images and hyperlinks.
		writePart(DOCUMENT_URI, data, DocxConstants.CONTENT_DOCUMENT);
	}

	public void writeNumbering(byte data[]) throws IOException, DuplicatedPartException, URISyntaxException, InvalidContentTypeException, DocxExportException {
		packageWriter.addOverrideContentType(NUMBERING_URI, DocxConstants.CONTENT_NUMBERING);
		writePart(NUMBERING_URI, data, DocxConstants.CONTENT_NUMBERING);
		addRelationship(DOCUMENT_URI, NUMBERING_URI, DocxConstants.TYPE_NUMBERING, ST_TargetMode.Internal);
	}

	/**
	 * Writes the settings part and relates it to the main document.
	 * @param data
	 * @throws IOException 
	 * @throws DocxExportException 
	 */
	public void writeSettings(byte[] data)
			throws DocxExportException, IOException {
		try {
			packageWriter.addOverrideContentType(SETTINGS_URI, DocxConstants.CONTENT_SETTINGS);
			// The list for SETTINGS_URI, where setAttachedTemplate adds its relationship, is
			// passed along with the part here.
			writePart(SETTINGS_URI, data, DocxConstants.CONTENT_SETTINGS);
			addRelationship(DOCUMENT_URI, SETTINGS_URI, DocxConstants.TYPE_SETTINGS, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			throw new DocxExportException(e);
		}
	}


	public void writeStyles(byte[] data) throws IOException, DuplicatedPartException, DocxExportException {
		packageWriter.addOverrideContentType(STYLES_URI, DocxConstants.CONTENT_STYLES);
		writePart(STYLES_URI, data, DocxConstants.CONTENT_STYLES);
		addRelationship(DOCUMENT_URI, STYLES_URI, DocxConstants.TYPE_STYLES, ST_TargetMode.Internal);
	}

	/**
	 * Writes the web settings part and relates it to the main document.
	 * @param data
	 * @throws IOException 
	 * @throws DocxExportException 
	 */
	public void writeWebSettings(byte []data) throws DocxExportException,
			IOException {
		try {
			packageWriter.addOverrideContentType(WEB_SETTINGS_URI, DocxConstants.CONTENT_WEB_SETTINGS);
			writePart(WEB_SETTINGS_URI, data, DocxConstants.CONTENT_WEB_SETTINGS);
			addRelationship(DOCUMENT_URI, WEB_SETTINGS_URI, DocxConstants.TYPE_WEB_SETTINGS, ST_TargetMode.Internal);
		} catch (DuplicatedPartException e) {
			throw new DocxExportException(e);
		}
	}

	private URI makeFooterURI() {
		// word/ resolved with footer1.xml gives word/footer1.xml.
		return HEADER_BASE_URI.resolve("footer" +footerNum++ +".xml");
	}

	private URI makeHeaderURI() {
		return HEADER_BASE_URI.resolve("header" +headerNum++ +".xml");
	}
}
