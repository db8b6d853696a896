/*
 * Loads image bytes from a URL or a local path, and maps an integer image-type code to a file
 * extension. getImageData uses HttpUtils.isURL to choose between a URL connection and XFile input,
 * copies the whole stream into memory and closes it. getImageExt is a pure lookup.
 */
package com.tf.write.filter.drawing;

import com.seltatec.io.IoUtil;
import com.tf.io.HttpUtils;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.write.filter.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WriteImageUtil {

    /**
     * Never returns null: a malformed URL, an I/O failure or a null stream all give an empty
     * array. The stack trace is printed only when Debug.DEBUG is on.
     */
    public static byte[] getImageData(String path) {
        byte[] result = new byte[0];
        InputStream is = null;
        try {
            
            if(HttpUtils.isURL(path)){
                URL url = new URL(path);
                URLConnection con = url.openConnection();
                // The header must be added before getInputStream connects, because URLConnection
                // rejects request properties once it is connected.
                con.addRequestProperty("User-Agent","OfficeSuite/Online");
                is = con.getInputStream();
            }else{
                is = XFUtil.getInputStream(new XFile(path));
            }
            
            if(is != null){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                
                // Copies in 256-byte chunks until read returns -1.
                byte[] tmp = new byte[256];
                int len = 0;
                while ((len = is.read(tmp)) > -1) {
                    baos.write(tmp, 0, len);
                }
                
                return baos.toByteArray();
            }
            
        } catch (MalformedURLException e) {
            
            if(Debug.DEBUG){
                e.printStackTrace();
            }
            
        } catch (IOException e) {
            if(Debug.DEBUG){
                e.printStackTrace();
            }
        } finally {
            // Also runs after the early return of the buffered bytes, so the stream is closed on
            // every path.
            IoUtil.close(is);
        }
        
        return result;
        
    }

    /**
     * Some codes share an extension: 3 and 6 give bmp, and 8 and 10 give pict. An unlisted code
     * such as 5 leaves ext null, and null is returned after the debug assertion.
     */
    public static String getImageExt(int type) {
        
        String ext = null;
        
        switch (type) {
        
            case 3:
            case 6: 
                ext = "bmp";
                break;
                
            case 0:
                ext = "gif";
                break;
                
            case 1:
                ext = "jpeg";
                break;
                
            case 4:
                ext = "png";
                break;
               
            case 9:
                ext = "tiff";
                break;
                
            case 8:
            case 10:
                ext = "pict";
                break;
                
            case 2:
                ext = "wmf";
                break;
                
            case 7:
                ext = "emf";
                break;
                
            default:
                if(Debug.DEBUG){Debug.ASSERT(false, "확장자를 알수없는 이미지 포맷입니다.. : " + type, true);}
        }
        
        return ext;
    }
}
