package com.tf.drawing;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Auto shape's default values set.
 * <p>
 * This class manages the auto shape's default values.
 * In DrawingTF, each auto shape has its own default value like preset's adjust handle
 * value, path, textBoxRect and etc.
 * <p>
 * AutoShape default values are loaded from the properties or the xml file.
 */
public class AutoShapeDefaults {
    /** source type: properties file. */
    private static final int PROPERTIES_TYPE = 0;

    /** source type: xml file. */
    private static final int XML_TYPE = 1;

    /** loaded auto-shapes. */
    private static Map<Integer, AutoShape> MAP = null;

    /** the default source file. */
    private static TProperties SOURCES = null;

    /**
     * Gets the auto shape by type.
     *
     * @param type - the shape type.
     * @return     - AutoShape value of the type.
     */
    public static AutoShape get(Integer type) {

        AutoShape as = null;

        if(MAP == null) {
            try {
                // loading auto shapes' default values
                init();

            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        if(MAP != null) {
            as = MAP.get(type);

            if (as == null) {
                // try to get from '.properties' file.
                as = getFromSourceProperties(type);
                if (as != null) {
                    MAP.put(type, as);
                }
            }
        }
        return as;
        
    }

    
    /**
     * Get the default setting for specified shape from the properties sources.
     */
    private static AutoShape getFromSourceProperties(Integer type) {
        AutoShape as = null;
        if (SOURCES != null) {
            String str = SOURCES.getProperty(type.toString());
            if (str != null) {
                // split into several parts.
                as = AutoShapeDefaultsPropertyParser.parse(str);
            }
        }
        return as;
    }

    /**
     * Loads the default auto shapes, logging the loading time in debug mode.
     */
    private static void init() throws Exception {
        if(DrawingDebug.DEBUG) {
            initWithLog();        
        } else {
            initWithoutLog();
        }
    }

    private static void initWithLog() throws Exception {
        // record current time for logging
        long currTime = System.currentTimeMillis();

        initWithoutLog();

        long lastTime   = System.currentTimeMillis() - currTime;
        String from     = SOURCES != null ? "Properties" : "XML";
        // log debug message
        DrawingDebug.println("Loading autoshape defaults from '" + from + "' succeeded in " + lastTime + " ms.");
    }

    private static void initWithoutLog() throws Exception {

        int[] sourceTypes = new int[2];
        String sourceType = System.getProperty("tfo.drawing.defaults.source.type");

        if("xml".equalsIgnoreCase(sourceType)) {
            sourceTypes[0] = XML_TYPE;
            sourceTypes[1] = PROPERTIES_TYPE;

        } else {
            sourceTypes[0] = PROPERTIES_TYPE;
            sourceTypes[1] = XML_TYPE;
        }

        int length = sourceTypes.length;
        for(int i=0; i<length; i++) {

            try {
                switch(sourceTypes[i]) {

                    case PROPERTIES_TYPE :
                        SOURCES = loadProperties("/com/tf/drawing/resources/autoshape-defaults.properties");
                        MAP = new HashMap<Integer, AutoShape>(SOURCES.size());
                        break;

                    case XML_TYPE :
                        SOURCES = null;
                        // load from xml file which along with properties.
                        MAP = loadFromXML("/com/tf/drawing/resources/autoshape-defaults.xml");
                        break;
                }

            } catch(Exception e) {
                if(i < (length -1)) {
                    String from = null;

                    switch(i) {
                        case 0 :
                            from = "Properties";
                            break;

                        case 1 :
                            from = "XML";
                            break;

                        default :
                            from = "Unknown";
                            break;
                    }

                    // log debug message
                    DrawingDebug.println("Trying to load autoshape defaults from " + from + " source because of the following exception: " + e.toString());

                } else {
                    // throw because the last loading failed.
                    throw e;
                }
            }

            if(MAP != null) break;
        }
    }

    /**
     * Checks if the autoshape-adjust-value is the default value of the initial one's.
     *
     * @param shapeType       - the type of shape
     * @param adjustNum       - adjust handle number which need to check
     * @param adjustHandleValue - the adjust handle's value to compare
     * @return true if adjust-value is a default value.
     */
    public static boolean isDefaultAdjustValue(int shapeType, int adjustNum, int adjustHandleValue) {
        AutoShape as = get(new Integer(shapeType));
        return as != null ? as.getAdjustValue(adjustNum) == adjustHandleValue : false;
    }

    private static Map<Integer, AutoShape> loadFromXML(String xml) throws Exception {
        throw new UnsupportedOperationException("Autoshape defaults loading from 'XML' is not supported.");
    }

    /**
     * Load the default values of auto shapes from the properties file.
     * @throws Exception when does not load properties.
     */
    private static TProperties loadProperties(String fileName) throws Exception {
        InputStream is = null;
        TProperties result = null;
        try {
            is = AutoShapeDefaults.class.getResourceAsStream(fileName);
            result = new TProperties();
            result.load(is);
            
        } catch (Exception e) {
            throw e;// rethrow
            
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * AutoShape defaults properties file loader.
     */
    private static class TProperties extends Properties {
        /** plain characters. */
        private static final int NONE = 0;
        /** character after a backslash. */
        private static final int SLASH = 1;
        /** hex digits of a unicode escape. */
        private static final int UNICODE = 2;
        /** escaped carriage return, a line feed may follow. */
        private static final int CONTINUE = 3;
        /** whitespace ended the key. */
        private static final int KEY_DONE = 4;
        /** leading whitespace of a continued line. */
        private static final int IGNORE = 5;

        public TProperties() {
            super();
        }

        private static boolean isWhitespace(char c) {
            switch (c) {
                case ' ':
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case '\u000b':
                case '\u001c':
                case '\u001d':
                case '\u001e':
                case '\u001f':
                case '\u1680':
                case '\u180e':
                case '\u2000':
                case '\u2001':
                case '\u2002':
                case '\u2003':
                case '\u2004':
                case '\u2005':
                case '\u2006':
                case '\u2008':
                case '\u2009':
                case '\u200a':
                case '\u2028':
                case '\u2029':
                case '\u205f':
                case '\u3000':
                    return true;
            }
            return false;
        }

        public synchronized void load(InputStream is) throws IOException {

            char[] convtBuf = new char[40];
            int len = 0;
            byte[] inBuf = new byte[256];
            int mode = NONE;
            int nextIndex = 0;
            int count = 0; // hex digits read of the current unicode escape
            boolean firstChar = true;
            int keyLength = -1;
            int inbufLen = 0;
            int value = 0; // value of the current unicode escape

            while (true) {
                if (nextIndex == inbufLen) {
                    inbufLen = is.read(inBuf);
                    if (inbufLen == -1) {
                        if (mode == UNICODE && count <= 4) {
                            throw new IllegalArgumentException();
                        }
                        // Handle final key and value
                        if (keyLength == -1 && len > 0) {
                            keyLength = len;
                        }
                        if (keyLength >= 0) {
                            String convt = new String(convtBuf, 0, len);
                            put(convt.substring(0, keyLength), convt.substring(keyLength));
                        }
                        return;
                    }
                    nextIndex = 0;
                }

                char nextChar = (char) (inBuf[nextIndex++] & 0xff);

                if (len == convtBuf.length) {
                    char[] newCharBuf = new char[convtBuf.length * 2];
                    System.arraycopy(convtBuf, 0, newCharBuf, 0, len);
                    convtBuf = newCharBuf;
                }

                if (mode == UNICODE) {
                    int nibble = Character.digit(nextChar, 16);
                    if (nibble >= 0) {
                        value = (value << 4) + nibble;
                        count++;
                        if (count < 4) {
                            continue;
                        }
                    } else if (count <= 4) {
                        throw new IllegalArgumentException();
                    }
                    mode = NONE;
                    convtBuf[len++] = (char) value;
                    if (nextChar != '\n') {
                        continue;
                    }
                }

                if (mode == SLASH) {
                    switch (nextChar) {
                        case '\n':
                            // ignore whitespace on the next line
                            mode = IGNORE;
                            continue;
                        case '\r':
                            // a line feed may follow
                            mode = CONTINUE;
                            continue;
                        case 'b':
                            nextChar = '\b';
                            break;
                        case 'f':
                            nextChar = '\f';
                            break;
                        case 'n':
                            nextChar = '\n';
                            break;
                        case 'r':
                            nextChar = '\r';
                            break;
                        case 't':
                            nextChar = '\t';
                            break;
                        case 'u':
                            count = 0;
                            value = 0;
                            mode = UNICODE;
                            continue;
                        default:
                            break;
                    }
                    mode = NONE;
                } else {
                    switch (nextChar) {
                        case '\n':
                            if (mode == CONTINUE) {
                                // part of an escaped CRLF
                                mode = IGNORE;
                                continue;
                            }
                            // fall through
                        case '\r':
                            // end of line: store the key/value pair
                            firstChar = true;
                            if (len > 0) {
                                if (keyLength == -1) {
                                    keyLength = len;
                                }
                                String convt = new String(convtBuf, 0, len);
                                put(convt.substring(0, keyLength), convt.substring(keyLength));
                            }
                            keyLength = -1;
                            len = 0;
                            mode = NONE;
                            continue;

                        case '#':
                        case '!':
                            if (firstChar) {
                                // Skip the comment line
                                while (true) {
                                    if (nextIndex == inbufLen) {
                                        inbufLen = is.read(inBuf);
                                        if (inbufLen == -1) {
                                            // let the outer loop reach the end of stream
                                            nextIndex = -1;
                                            break;
                                        }
                                        nextIndex = 0;
                                    }
                                    nextChar = (char) inBuf[nextIndex++];
                                    if (nextChar == '\r' || nextChar == '\n') {
                                        break;
                                    }
                                }
                                continue;
                            }
                            break;

                        case ':':
                        case '=':
                            if (keyLength == -1) {
                                // Record position of first separator
                                keyLength = len;
                                mode = NONE;
                                continue;
                            }
                            break;

                        case '\\':
                            if (mode == KEY_DONE) {
                                keyLength = len;
                            }
                            mode = SLASH;
                            continue;

                        default:
                            break;
                    }

                    if (isWhitespace(nextChar)) {
                        if (mode == CONTINUE) {
                            mode = IGNORE;
                        }
                        // Ignore spaces before the key, before the value and on continued lines
                        if (len == 0 || len == keyLength || mode == IGNORE) {
                            continue;
                        }
                        if (keyLength == -1) {
                            // End key at first space
                            mode = KEY_DONE;
                            continue;
                        }
                    }

                    if (mode == IGNORE || mode == CONTINUE) {
                        mode = NONE;
                    }
                }

                if (mode == KEY_DONE) {
                    mode = NONE;
                    keyLength = len;
                }
                convtBuf[len++] = nextChar;
                firstChar = false;
            }
        }
    }
}
