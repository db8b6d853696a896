/*
 * Builds, on first use, a process-wide table of spreadsheet functions from a pipe-separated UTF-8
 * resource list, keyed by each function's order string, along with maps between names and orders.
 * When the UI language is not English, a locale-specific list supplies localized names and a
 * separate name-to-order map. If that list cannot be read, a fallback map handles the currency
 * function name for Korean, Japanese and Simplified Chinese application locales. Every lookup goes
 * through confirmFunctionInfo, which fills the shared static maps once under a class lock, and
 * name lookups try localized names before default names.
 */
package com.tf.cvcalc.doc.func;

import com.tf.base.Debug;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.func.FunctionParamDefList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * CVFunctionTable is a table of spread sheet function.
 */
public class CVFunctionTable implements FunctionParamDefList {

    /**
     * Localized name to order string, filled from the locale list or the CJK fallback. Otherwise
     * it is the very same object as defaultNameOrderMap, so edits to one show in the other.
     */
    protected static HashMap<String, String> localeNameOrderMap;

    /**
     * Default name to order string; for a name that appears on several lines, the first line wins.
     */
    protected static HashMap<String, String> defaultNameOrderMap;

    /**
     * Order string to default name; a later line with the same order overwrites the earlier one.
     */
    protected static HashMap<String, String> orderDefaultNameMap;

    /**
     * Order string to function info, built from the default list; a later duplicate order replaces
     * the earlier entry.
     */
    protected static HashMap<String, CVFunctionInfo> functionInfoMap;

    /**
     * Number of default-list lines whose order field parsed as an int.
     */
    private static int orderedFunctionCount = 0;

    /**
     * Largest numeric order seen in the default list, or 0 if none parsed.
     */
    private static int orderedFunctionMaxIndex = 0;

    /**
     * Volatile, so a thread that sees true on the unlocked fast path also sees the maps written
     * before it was set.
     */
    private static volatile boolean functionInfoLoaded = false;

    static {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        if (Debug.isDebug()) {
            System.out.println("functiontable inititalization durance =" + (end - start));
        }
    }

    /**
     * Picks the currency function name from the locale language, for example ko_KR gives "WON".
     * zh_TW keeps originalName because Chinese needs country CN.
     */
    private static final String confirmCurrencyFunctionName(Locale locale, String originalName) {

        return ("ko".equals(locale.getLanguage()) ? "WON"
                : "ja".equals(locale.getLanguage()) ? "YEN"
                        : "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry()) ? "RMB"
                                : originalName);
    }

    /**
     * Double-checked lazy load: the volatile flag skips the lock once loading is done, and the
     * inner null check stops a second thread from rebuilding the maps. The flag is set even when
     * reading threw, so a failed load is not retried.
     */
    private final void confirmFunctionInfo() {
        if (!functionInfoLoaded) {
            synchronized (CVFunctionTable.class) {
                if (functionInfoMap == null) {
                    functionInfoMap = new HashMap<String, CVFunctionInfo>();

                    orderDefaultNameMap = new HashMap<String, String>();

                    defaultNameOrderMap = new HashMap<String, String>();

                    Locale applicationLocale = TFLocale.getApplicationLocale();
                    boolean isApplicationCJK = isCJK(applicationLocale);

                    // load fuction list file.
                    InputStream inputStream = null;
                    // Each default-list line is
                    // category|type|order|name|paramGroup|descID|support, optionally followed by
                    // |visible or |visible|min|max. For example "1|0|4|SUM|0|12|1" yields support
                    // true, visible true, min 0, max 1.
                    try {
                        String FUNCTION_LIST = "/com/tf/cvcalc/doc/resources/FunctionList";

                        String fileName = FUNCTION_LIST + ".txt";
                        inputStream = CVFunctionTable.class.getResourceAsStream(fileName);
                        InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
                        BufferedReader bufferedReader = new BufferedReader(isr);
                        String input = null;

                        while ((input = bufferedReader.readLine()) != null) {
                            // Blank lines and lines starting with # are comments and are skipped.
                            if (input.length() == 0 || input.startsWith("#")) {
                                continue;
                            }

                            int firstIndex = input.indexOf('|');
                            // A malformed numeric field throws, and the outer catch ends the loop,
                            // so only the lines before it stay in the maps.
                            byte category = Byte.parseByte(input.substring(0, firstIndex));

                            // type
                            int lastIndex = input.indexOf('|', firstIndex + 1);
                            byte type = Byte.parseByte(input.substring(firstIndex + 1, lastIndex));

                            // order
                            firstIndex = lastIndex;
                            lastIndex = input.indexOf('|', firstIndex + 1);
                            String order = input.substring(firstIndex + 1, lastIndex);
                            // count numeric orders
                            try {
                                // A non-numeric order is still stored as a map key; it is only
                                // left out of the counts.
                                int intOrder = Integer.parseInt(order);
                                orderedFunctionCount++;
                                orderedFunctionMaxIndex = Math.max(orderedFunctionMaxIndex, intOrder);
                            } catch (Exception e) {}

                            // name
                            firstIndex = lastIndex;
                            lastIndex = input.indexOf('|', firstIndex + 1);
                            String name = input.substring(firstIndex + 1, lastIndex);

                            // param group
                            firstIndex = lastIndex;
                            lastIndex = input.indexOf('|', firstIndex + 1);
                            byte paramGroup = Byte.parseByte(input.substring(firstIndex + 1, lastIndex));

                            // description id
                            firstIndex = lastIndex;
                            lastIndex = input.indexOf('|', firstIndex + 1);
                            short descID = Short.parseShort(input.substring(firstIndex + 1, lastIndex));

                            // isSupported
                            firstIndex = lastIndex;
                            lastIndex = input.indexOf('|', firstIndex + 1);
                            // These are the defaults used when the optional trailing fields are
                            // absent.
                            boolean isSupport = true;
                            boolean isVisible = true;
                            int min = 0;
                            int max = 1;

                            // When no separator follows the support field, the rest of the line is
                            // the support flag. Only the exact text "1" means supported.
                            if (lastIndex > -1) {
                                isSupport = input.substring(firstIndex + 1, lastIndex).equals("1");

                                String substring = "";

                                // Reached only when text remains after the support separator. A
                                // visible field without a further separator is read to the end of
                                // the line, and only "0" hides the function.
                                if ((firstIndex = lastIndex + 1) < input.length()) {
                                    lastIndex = input.indexOf('|', firstIndex);
                                    if(lastIndex > -1) {
                                        substring = input.substring(firstIndex, lastIndex);
                                        isVisible = !substring.equals("0");

                                        firstIndex = lastIndex + 1;
                                        lastIndex = input.indexOf('|', firstIndex);
                                        substring = input.substring(firstIndex, lastIndex);
                                        min = Integer.parseInt(substring);

                                        firstIndex = lastIndex + 1;
                                        // max keeps its default of 1 when nothing follows the
                                        // separator after min. It is read up to the next separator
                                        // or to the end of the line.
                                        if (firstIndex < input.length()) {
                                            substring = "";
                                            if ((lastIndex = input.indexOf('|', firstIndex)) > -1) {
                                                substring = input.substring(firstIndex, lastIndex);
                                            } else {
                                                substring = input.substring(firstIndex, input.length());
                                            }
                                            max = Integer.parseInt(substring);
                                        }
                                    } else {
                                        isVisible = !input.substring(firstIndex, input.length()).equals("0"); 
                                    }
                                }
                            } else {
                                isSupport = input.substring(firstIndex + 1, input.length()).equals("1");
                            }

                            CVFunctionInfo functionInfo = createFunctionInfo(category,
                                    type, order, name, paramGroup,
                                    descID, isSupport, isVisible, min, max);

                            // All three maps are written from the same line, keeping order and
                            // default name paired.
                            functionInfoMap.put(order, functionInfo);

                            orderDefaultNameMap.put(order, name);

                            // containsKey keeps the first order for a duplicated name instead of
                            // overwriting it.
                            if (defaultNameOrderMap.containsKey(name) == false) {
                                defaultNameOrderMap.put(name, order);
                            }
                        }
                    } catch (Exception e) {
                        if (Debug.isDebug()) {
                            e.printStackTrace();
                        }
                    } finally {
                        // The stream is closed here so the same variable can be reused for the
                        // locale list below.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                                inputStream = null;
                            } catch (IOException ex) {
                            }
                        }
                    }

                    // if ui local is not english
                    boolean isSuccessToLoadLocaleFunctionList = false;
                    // For example, UI locale ko_KR reads FunctionList_ko_KR.txt, because
                    // Locale.toString joins language and country with an underscore.
                    if (!TFLocale.getUILocale().getLanguage().equals(Locale.ENGLISH.getLanguage())) {

                        boolean isUILocaleCJK = isCJK(TFLocale.getUILocale());
                        
                        String uiLocale = TFLocale.getUILocale().toString();

                        String FUNCTION_LOCALE_LIST = "/com/tf/cvcalc/doc/resources/FunctionList_";
                        Class lc = CVFunctionTable.class;

                        try {
                            inputStream = lc.getResourceAsStream(FUNCTION_LOCALE_LIST + uiLocale + ".txt");
                            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
                            BufferedReader bufferedReader = new BufferedReader(isr);
                            String input = null;                            
                            // A fresh map is made per load attempt; if reading fails partway, the
                            // fallback below replaces it.
                            localeNameOrderMap = new HashMap<String, String>();
                            while ((input = bufferedReader.readLine()) != null) {
                                if (input.length() == 0 || input.startsWith("#")) {
                                    continue;
                                }

                                // The locale list has the same layout, but only the order and name
                                // fields are read.
                                int firstIndex = input.indexOf('|');

                                // skip category and type
                                firstIndex = input.indexOf('|', firstIndex + 1);
                                // order
                                int lastIndex = input.indexOf('|', firstIndex + 1);
                                String order = input.substring(firstIndex + 1, lastIndex);

                                // name
                                firstIndex = lastIndex;
                                lastIndex = input.indexOf('|', firstIndex + 1);
                                String name = input.substring(firstIndex + 1, lastIndex);
                                
                                // Order 13 is the currency function. A CJK application locale
                                // forces its currency name, while a CJK UI locale with a non-CJK
                                // application locale forces "DOLLAR". For example, UI ja with
                                // application en gives "DOLLAR".
                                if (order.equals("13")) {
                                    if (isApplicationCJK) {
                                        name = confirmCurrencyFunctionName(applicationLocale, name);
                                    } else if (isUILocaleCJK) {
                                        // always first dollar
                                        name = "DOLLAR";
                                    }
                                }
                               
                                // The first localized name wins. Once order 13 is registered,
                                // "DOLLAR" is mapped to order 204, which overwrites the entry just
                                // made when the order-13 name is itself DOLLAR.
                                if (!localeNameOrderMap.containsKey(name)) {
                                    localeNameOrderMap.put(name, order);

                                    if (order.equals("13")) {
                                        if (!order.equals("DOLLAR")) {
                                            localeNameOrderMap.put("DOLLAR", "204");
                                        }
                                    }
                                }

                                // Each order in the locale list is expected to exist in the
                                // default list. A missing one makes this call throw, which ends
                                // the loop without setting the success flag, though names already
                                // set stay on their infos.
                                CVFunctionInfo functionInfo = functionInfoMap.get(order);
                                assert functionInfo != null;
                                functionInfo.setLocaledName(name);
                            }
                            // Reached only when the whole list was read. A missing resource makes
                            // the InputStreamReader constructor throw and lands in the silent
                            // catch.
                            isSuccessToLoadLocaleFunctionList = true;
                        } catch (Exception e) {
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                    inputStream = null;
                                } catch (IOException ex) {
                                }
                            }
                        }
                    }

                    // load failed
                    if (isSuccessToLoadLocaleFunctionList == false) {
                        if ("ko".equals(applicationLocale.getLanguage())) {
                            localeNameOrderMap = getLocaleNameOrderMapOfCJK();
                            //we changed currency localed name
                            localeNameOrderMap.put("WON", "13");
                            functionInfoMap.get("13").setLocaledName("WON");
                        } else if ("ja".equals(applicationLocale.getLanguage())) {
                            localeNameOrderMap = getLocaleNameOrderMapOfCJK();
                            //we changed currency localed name
                            localeNameOrderMap.put("YEN", "13");
                            functionInfoMap.get("13").setLocaledName("YEN");
                        } else if ("zh".equals(applicationLocale.getLanguage())
                                && "CN".equals(applicationLocale.getCountry())) {
                            localeNameOrderMap = getLocaleNameOrderMapOfCJK();
                            //we changed currency localed name
                            localeNameOrderMap.put("RMB", "13");
                            functionInfoMap.get("13").setLocaledName("RMB");
                        } else
                            localeNameOrderMap = defaultNameOrderMap;
                    }
                }
                // Set inside the lock after the maps are assigned, so the unlocked check never
                // sees true before the data is in place.
                functionInfoLoaded = true;
            }
        }
    }

    /**
     * A new map is returned on each call, so the caller's added currency entry does not leak
     * between loads.
     */
    private static final HashMap<String, String> getLocaleNameOrderMapOfCJK() {
        HashMap<String, String> ret = new HashMap<String, String>();
        ret.put("DOLLAR", "204");
        return ret;
    }

    /**
     * True for Korean, Japanese, or Chinese with country CN; zh_TW is false.
     */
    private static final boolean isCJK(Locale locale) {
        return ("ko".equals(locale.getLanguage()) || "ja".equals(locale.getLanguage())
                || "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry()));
    }

    /**
     * Factory hook used for every default-list line, so a subclass can store its own
     * CVFunctionInfo subtype in the table.
     */
    protected CVFunctionInfo createFunctionInfo(byte category, byte type, String order, String name, byte paramGroup,
            short descriptionID, boolean support, boolean visible, int min, int max) {
        return new CVFunctionInfo(category, type, order, name, paramGroup, descriptionID, support, visible, min, max);
    }

    /**
     * Returns null here; the method is public and not final, so a subclass can supply real
     * functions.
     */
    public Function getBasicFunction(int order) {
        return null;
    }

    public String getBasicFunctionName(int order) {
        confirmFunctionInfo();

        // The int order is turned into the string key the maps use, for example 13 → "13". The
        // result is null when no line had that order.
        CVFunctionInfo functionInfo = functionInfoMap.get("" + order);
        return functionInfo != null ? functionInfo.getName() : null;
    }

    /**
     * Get the order of basic function by name.
     * 
     * @param functionName
     *            function's name.
     * @return the order of basic function.
     */
    public final int getBasicFunctionNumber(String functionName) {
        // The name is upper-cased before lookup. An unknown name, or a function of type 2, gives
        // -1; otherwise the stored order string is parsed as an int.
        CVFunctionInfo functionInfo = getFunctionInfo(-1, functionName.toUpperCase());
        return (functionInfo == null || functionInfo.getType() == 2) ? -1 : Integer.parseInt(functionInfo.getOrder());
    }

    public Function getFunction(String funcName) {
        // Returns null here, like getBasicFunction, unless a subclass overrides it.
        return null;
    }

    /**
     * Get function information by order and name.
     * 
     * @param order
     *            an order of function
     * @param localedName
     *            a name of function. they are all locale dependent name.
     * @return function information
     */
    public CVFunctionInfo getFunctionInfo(int order, String localedName) {
        confirmFunctionInfo();

        CVFunctionInfo functionInfo = null;
        // A non-negative order takes precedence and the name is ignored. A negative order with a
        // null name returns null.
        if (order >= 0) {
            functionInfo = functionInfoMap.get("" + order);
        } else if (localedName != null) {
            // The variable now holds the order string. For example, "sum" becomes "SUM" and then
            // resolves through the name maps to its order.
            localedName = getOrderByFunctionName(localedName.toUpperCase());
            functionInfo = functionInfoMap.get(localedName);
        }
        return functionInfo;
    }

    public final String[] getFunctionList(int category) {
        confirmFunctionInfo();

        boolean isMatchedDollar = false;

        // Category -1 means every category. For -1 or 9, if the order-13 name equals the default
        // name of order 204, order 13 is skipped so that name is not listed twice.
        if (category == -1 || category == 9) {
            isMatchedDollar = functionInfoMap.get("13").getName().equals(orderDefaultNameMap.get("204"));
        }

        List<String> supportList = new LinkedList<String>();

        for (CVFunctionInfo functionInfo : functionInfoMap.values()) {
            // Only functions that are both supported and visible are listed.
            if (functionInfo.isSupport() && functionInfo.isVisible()) {
                if(isMatchedDollar && functionInfo.getOrder().equals("13")) {
                    continue;
                }
                if (category == -1 || functionInfo.getCategory() == category) {
                    supportList.add(functionInfo.getName());
                }
            }
        }

        // Names are sorted in String natural order before being copied into the array.
        Collections.sort(supportList);

        String[] functionList = new String[supportList.size()];
        supportList.toArray(functionList);

        return functionList;
    }

    /**
     * Get a max parameter count of specificated function.
     * 
     * @param order
     *            function's order
     * @param localedName
     *            function's localed name
     * @return the max parameter count
     */
    public final int getMaxParamCount(int order, String localedName) {
        // The info is used without a null check, so the order or name must resolve to a function.
        return getFunctionInfo(order, localedName).getMax();
    }

    /**
     * Get a minimum parameter count of specificated function.
     * 
     * @param order
     *            function's order
     * @param localedName
     *            function's localed name
     * @return the min parameter count
     */
    public final int getMinParamCount(int order, String localedName) {
        // Like getMaxParamCount, this needs an order or name that resolves, since the info is used
        // directly.
        return getFunctionInfo(order, localedName).getMin();
    }

    /**
     * Get a order by function's name.
     * 
     * @param name
     *            function's name
     * @return the order of function
     */
    protected String getOrderByFunctionName(String name) {
        confirmFunctionInfo();

        // Map keys are the names as written in the lists, so callers pass upper-case names; a miss
        // falls back to the default names.
        String ret = localeNameOrderMap.get(name);

        return ret != null ? ret : defaultNameOrderMap.get(name);
    }
}
