/*
 * Adds further debug flags from system properties and in-memory text buffers that debug output
 * collects in. dump_print and dump_println indent each message by five spaces per level into
 * writer, and scrap_print appends to scrap. saveForDebug opens a result file only in developer
 * mode.
 */
package com.tf.write.filter;

import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.OutputStream;
import java.io.StringWriter;

public class JDebug extends Debug {

    public static boolean XTREE = Boolean.getBoolean("tfo.writefilter.xtree");

    public static boolean TEST = Boolean.getBoolean("tfo.writefilter.test");
    
    public static boolean BINARY = Boolean.getBoolean("tfo.writefilter.binary");

    public static boolean SAVEIMAGE =  Boolean.getBoolean("tfo.writefilter.saveimage");

    // 파일로 출력할 부분이 일부 별도로 저장할 필요가 있는 경우에 사용
    public static StringWriter writer = new StringWriter();
    public static StringWriter scrap = new StringWriter();
    public static StringWriter binScrap = new StringWriter();
    
    private static int error_no = 0;

    public static final void dump_print(int level, String message) {
        for (int i = 0; i < level; i++) {
            writer.write("     ");
        }
        writer.write(message);
    }

    public static final void dump_println(int level, String message) {
        for (int i = 0; i < level; i++) {
            writer.write("     ");
        }
        writer.write(message + "\n");
    }

    public static final void saveForDebug(IWriteImporter importer, String orgPath, String destPath) {
        if(Boolean.getBoolean("write.developerMode")) {
        	// At least one path is needed; with destPath null the name is the folder of orgPath
        	// plus result.xml, so docs/a.doc with / gives docs/result.xml, and a path with no
        	// separator gives /result.xml.
        	if(orgPath != null || destPath != null) {
            int i = 1;
            String name;
            if(destPath == null){
            	 i = orgPath.lastIndexOf(Constant.separator);
	        	 String folderName = (i >= 0)? orgPath.substring(0, i) : "";
	        	 name = folderName + Constant.separator + "result.xml";
            } else { 
           	 name = destPath;
            }
	        OutputStream os = null;
            try {
				// Nothing is written to the stream; a failed open leaves os null, and the close in
				// finally then throws an exception that the empty catch absorbs.
				os = XFUtil.getOutputStream(new XFile(name));
				System.out.println("");
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
		        try {
					os.close();
				} catch (Exception e) {
				}
			}
        	}
	    }
    }

    public static final void scrap_print(String message) {
        scrap.write(message);
    }
}
