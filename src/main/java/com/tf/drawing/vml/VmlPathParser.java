package com.tf.drawing.vml;

import com.tf.drawing.Argument;

import java.util.ArrayList;

/**
 * This class parses the vml path string to PathSegments.
 */
public class VmlPathParser implements PathParser {

    /**
     * the path String. ex : "m60,l60,8100e"
     */
    private String pathString;

    /** the parsed path segments */
    private ArrayList segments;

    /** also stored as a segment array */
    private PathSegment[] segmentArray;

    /** current segment. */
    private VmlPathSegment currSegment = null;

    /** currParam value will be saved into parameter list. */
    private StringBuffer currParam = null;

    /** current parameter array list. */
    private ArrayList currParamList = null;

    /**
     * No parsing happens here. It is deferred to getAllSegment.
     */
    public VmlPathParser(String path) {
        segments = new ArrayList();
        currParam = new StringBuffer();
        currParamList = new ArrayList();
        this.pathString = path;
    }

    /** remove current parameter. */
    private void newParam() {
        currParam.delete(0, currParam.length());
    }

    /** create new segment when a segment command is found */
    private void newSegment(int elementsStartIndex) {
        currSegment = new VmlPathSegment();
        // An 'h' prefix carries the vertex behavior in the next character as an offset from 'a'.
        // The command itself starts two characters later.
        if (pathString.charAt(elementsStartIndex) == 'h') {
            currSegment.setVertexBehavior(pathString.charAt(elementsStartIndex + 1) - 'a');
        }

        // determine the segment type from its command.
        for (int i = 0; i < PathSegment.TYPE_SEGMENT.length; i++) {
            int searchStartIndex = elementsStartIndex;
            if (currSegment.getVertexBehavior() != -1) {
                searchStartIndex += 2;
            }
            if (pathString.startsWith(PathSegment.TYPE_SEGMENT[i], searchStartIndex)) {
                currSegment.setType(i);
            }
        }
        newParam();
        currParamList.clear();
    }

    private void parse() {
        for (int i = 0; i < pathString.length(); i++) {
            char c = pathString.charAt(i);
            if (Character.isLetter(c)) {
                if (currSegment != null) {
                    // A command letter right after a comma means the last parameter was empty, so
                    // it is saved as 0.
                    if (i > 0 && pathString.charAt(i - 1) == ',') {
                        saveOmittedZeroParam();
                    } else {
                        saveParam();
                    }
                    saveSegment();
                }
                newSegment(i);
                // This skips the prefix and the rest of the command. The loop increment then moves
                // to the first parameter character.
                i +=
                    (currSegment.getVertexBehavior() != -1 ? 2 : 0)
                            + PathSegment.TYPE_SEGMENT[currSegment.getType()].length() - 1;
                continue;
            }

            // '@' starts a formula reference. The digits that follow are appended to it as one
            // parameter. A comma before it has already saved the parameter it ends.
            if (c == '@') {
                saveParam();
                newParam();
                currParam.append("@");
            } else if (Character.isDigit(c) || c == '-') {
                currParam.append(c);
            } else if (c == ',') {
                // An empty value between commas becomes 0. For example, "l,5" gives parameters 0
                // and 5.
                if (currParam.length() != 0) {
                    saveParam();
                } else {
                    saveOmittedZeroParam();
                }

                // ,가 맨 끝에 나오는 경우도 자동 0 처리 해줌
                if (i == pathString.length() - 1) {
                    saveOmittedZeroParam();
                }
                newParam();
            }
        }

        // This flushes the final parameter and segment. The path string must contain a command
        // letter, since only newSegment sets currSegment.
        saveParam();
        saveSegment();
    }

    private boolean saveOmittedZeroParam() {
        return currParamList.add(new Argument(0));
    }

    /** save current parameter string into the parameter list. */
    private void saveParam() {
        if (currParam.length() != 0) {
            Argument argument = Argument.create(currParam.toString());
            currParamList.add(argument);
        }
    }

    /** set the parameters of the current segment and add it to the segment list. */
    private void saveSegment() {
        Argument[] params = (Argument[]) currParamList.toArray(new Argument[currParamList.size()]);
        currSegment.setParams(params);
        segments.add(currSegment);
    }

    @Override
    public synchronized PathSegment[] getAllSegment() {
        if (segmentArray == null) {
            parse();
            segmentArray = (PathSegment[]) segments.toArray(new VmlPathSegment[segments.size()]);
        }
        return segmentArray;
    }

    public String getPathString() {
        return pathString;
    }

    @Override
    public String toString() {
        return "Path String : " + pathString;
    }
}
