package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;

import com.seltatec.io.RoBinary;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;
import com.seltatec.ole.PropertySet;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FilePropertyKeys;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.samsung.R;

import org.apache.poi.hpsf.Filetime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Shows the properties of a file (com.tf.intent.action.VIEW_PROPERTIES, data = the file, extra
 * "filename"). The basic tab holds name, size and modification time, or for an online file the
 * extras filesize, created, creator, authors, shared and lastmodified; the extended tab the document
 * properties: the summary information of an OLE document (doc, xls, ppt) or docProps/core.xml
 * and app.xml of an OOXML document (docx, xlsx, pptx).
 */
public class FilePropertiesActivity extends Activity {
	private static final String KEY = "key";
	private static final String VALUE = "value";

	private static final String SUMMARY_INFORMATION = "\u0005SummaryInformation";
	private static final String DOCUMENT_SUMMARY_INFORMATION = "\u0005DocumentSummaryInformation";

	/** OOXML element names with their labels: core.xml first, then app.xml. */
	private static final Object[][] CORE_PROPERTIES = {
		{ "title", R.string.fileprop_title },
		{ "subject", R.string.fileprop_subject },
		{ "creator", R.string.fileprop_creator },
		{ "keywords", R.string.fileprop_keywords },
		{ "description", R.string.fileprop_description },
		{ "lastModifiedBy", R.string.fileprop_lastmodifiedby },
		{ "revision", R.string.fileprop_revnumber },
		{ "created", R.string.fileprop_createdtm },
		{ "modified", R.string.fileprop_lastmodified },
		{ "lastPrinted", R.string.fileprop_lastprinted },
		{ "category", R.string.fileprop_category },
		{ "language", R.string.fileprop_language },
		{ "version", R.string.fileprop_version },
	};
	private static final Object[][] APP_PROPERTIES = {
		{ "Application", R.string.fileprop_appname },
		{ "AppVersion", R.string.fileprop_appversion },
		{ "Template", R.string.fileprop_template },
		{ "Pages", R.string.fileprop_pagecount },
		{ "Words", R.string.fileprop_wordcount },
		{ "Characters", R.string.fileprop_charcount },
		{ "CharactersWithSpaces", R.string.fileprop_charwithspacecount },
		{ "Lines", R.string.fileprop_linecount },
		{ "Paragraphs", R.string.fileprop_parcount },
		{ "Slides", R.string.fileprop_slidecount },
		{ "Notes", R.string.fileprop_notecouont },
		{ "HiddenSlides", R.string.fileprop_hiddencount },
		{ "MMClips", R.string.fileprop_mmclipcount },
		{ "PresentationFormat", R.string.fileprop_presformat },
		{ "Company", R.string.fileprop_company },
		{ "Manager", R.string.fileprop_manager },
		{ "DocSecurity", R.string.fileprop_security },
		{ "SharedDoc", R.string.fileprop_sharedoc },
	};

	private final ArrayList<Map<String, String>> basic = new ArrayList<Map<String, String>>();
	private final ArrayList<Map<String, String>> extended = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileprop_tab);
		setTitle(R.string.fileproperties);

		Intent intent = getIntent();
		Uri uri = intent.getData();
		File file = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
		String name = intent.getStringExtra("filename");
		if (name == null && file != null) {
			name = file.getName();
		}

		add(basic, R.string.fileprop_filename, name);
		if (file != null && file.exists()) {
			add(basic, R.string.fileprop_filesize, Formatter.formatFileSize(this, file.length()));
			add(basic, R.string.fileprop_lastmodified,
					FileUtil.formatDateAndTime(this, new Date(file.lastModified())));
			readDocumentProperties(file);
		} else {
			// An online file: its adapter sends the properties in extras.
			String shared = intent.getStringExtra("shared");
			add(basic, R.string.fileprop_filesize, intent.getStringExtra("filesize"));
			add(basic, R.string.fileprop_createdtm, intent.getStringExtra("created"));
			add(basic, R.string.fileprop_creator, intent.getStringExtra("creator"));
			add(basic, R.string.fileprop_author, intent.getStringExtra("authors"));
			add(basic, R.string.fileprop_sharedoc, shared == null ? null
					: getString(Boolean.parseBoolean(shared) ? R.string.yes : R.string.no));
			add(basic, R.string.fileprop_lastmodified, intent.getStringExtra("lastmodified"));
		}

		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("basic")
				.setIndicator(getString(R.string.fileprop_basic),
						getResources().getDrawable(R.drawable.tab_fileprop_basic))
				.setContent(createContent(basic)));
		if (!extended.isEmpty()) {
			tabHost.addTab(tabHost.newTabSpec("extended")
					.setIndicator(getString(R.string.fileprop_extended),
							getResources().getDrawable(R.drawable.tab_fileprop_extended))
					.setContent(createContent(extended)));
		}
	}

	private TabHost.TabContentFactory createContent(final ArrayList<Map<String, String>> rows) {
		return new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				ListView list = new ListView(FilePropertiesActivity.this);
				list.setAdapter(new SimpleAdapter(FilePropertiesActivity.this, rows, R.layout.fileprop_item,
						new String[] { KEY, VALUE }, new int[] { R.id.fileprop_key, R.id.fileprop_value }));
				return list;
			}
		};
	}

	private void add(ArrayList<Map<String, String>> rows, int label, String value) {
		if (value == null || value.trim().length() == 0) {
			return;
		}
		HashMap<String, String> row = new HashMap<String, String>();
		row.put(KEY, getString(label));
		row.put(VALUE, value.trim());
		rows.add(row);
	}

	/** @return the rows shown in the basic tab, then the extended tab (for tests) */
	ArrayList<Map<String, String>> getBasicProperties() {
		return basic;
	}

	ArrayList<Map<String, String>> getExtendedProperties() {
		return extended;
	}

	private void readDocumentProperties(File file) {
		String ext = FileUtils.getExtension(file.getName()).toLowerCase(Locale.US);
		try {
			if (ext.equals("doc") || ext.equals("xls") || ext.equals("ppt")) {
				readOleProperties(file);
			} else if (ext.equals("docx") || ext.equals("xlsx") || ext.equals("pptx")) {
				readOoxmlProperties(file);
			}
		} catch (Exception e) {
			// A damaged document only has basic properties.
			e.printStackTrace();
		}
	}

	private void readOleProperties(File file) throws Exception {
		RoBinary binary = RoBinary.createFileRoBinary(file);
		try {
			OleFileSystem ole = OleFileSystemFactory.getShared().openFileSystem(binary, null);
			PropertySet summary = null;
			PropertySet docSummary = null;
			try {
				summary = ole.getRoot().getPropertySet(ole, SUMMARY_INFORMATION);
			} catch (RuntimeException e) {
				summary = null;
			}
			try {
				docSummary = ole.getRoot().getPropertySet(ole, DOCUMENT_SUMMARY_INFORMATION);
			} catch (RuntimeException e) {
				docSummary = null;
			}
			if (summary != null) {
				for (Integer id : new TreeSet<Integer>(FilePropertyKeys.getSummaryInformationKeys())) {
					add(extended, FilePropertyKeys.getSummaryInformationResourceKey(id.intValue()),
							format(summary.getProperty(id.intValue())));
				}
			}
			if (docSummary != null) {
				for (Integer id : new TreeSet<Integer>(FilePropertyKeys.getDocumentSummayKeys())) {
					add(extended, FilePropertyKeys.getDocumentSummayResourceKey(id.intValue()),
							format(docSummary.getProperty(id.intValue())));
				}
			}
		} finally {
			binary.dispose();
		}
	}

	private String format(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			// A date the document never set is stored as 0 (1 January 1601).
			return Filetime.isUndefined((Date) value) ? null
					: FileUtil.formatDateAndTime(this, (Date) value);
		}
		return value.toString();
	}

	private void readOoxmlProperties(File file) throws Exception {
		ZipFile zip = new ZipFile(file);
		try {
			readXmlProperties(zip, "docProps/core.xml", CORE_PROPERTIES);
			readXmlProperties(zip, "docProps/app.xml", APP_PROPERTIES);
		} finally {
			zip.close();
		}
	}

	private void readXmlProperties(ZipFile zip, String name, Object[][] table) throws Exception {
		ZipEntry entry = zip.getEntry(name);
		if (entry == null) {
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// OOXML parts carry no DTD, so a DOCTYPE makes parse throw and no external entity is read.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// a parser without the feature goes on with its defaults
		}
		InputStream in = zip.getInputStream(entry);
		Document doc;
		try {
			doc = factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
		Element root = doc.getDocumentElement();
		for (Object[] row : table) {
			String value = null;
			NodeList children = root.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE && row[0].equals(child.getLocalName())) {
					value = child.getTextContent();
					break;
				}
			}
			if (value != null && (row[0].equals("created") || row[0].equals("modified")
					|| row[0].equals("lastPrinted"))) {
				value = formatW3cDate(value);
			}
			add(extended, ((Integer) row[1]).intValue(), value);
		}
	}

	private String formatW3cDate(String value) {
		SimpleDateFormat w3c = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		w3c.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return FileUtil.formatDateAndTime(this, w3c.parse(value));
		} catch (ParseException e) {
			return value;
		}
	}
}
