/*
 * Declares the keys for mail merge settings kept in the inherited Properties store, covering the
 * main document type, the data source and query, and mail delivery and error checking. Each key
 * pairs an attribute name with null. No typed accessors are given, so callers read and write these
 * settings through the inherited methods using these keys.
 */
package com.tf.write.model.struct;

import com.tf.write.model.properties.Properties;

public class MailMergeProeprties extends Properties {
    public static final Key MAIN_DOCUMENT_TYPE = new Key("mainDocumentType", null);

    public static final Key INK_TO_QUERY = new Key("inktoQuery", null);

    /** 연결 대화 상자에서 지정한 연결 또는 결과 집합의 종류. */
    public static final Key DATA_TYPE = new Key("dataType", null);

    /** 데이터 소스에 대한 기본 쿼리를 나타냄. */
    public static final Key DEFAULT_SQL = new Key("defaultSQL", null);

    /** 주 문서와 연결된 데이터 소스에 대한 연결 정보를 저장함. */
    public static final Key CONNECT_STRING = new Key("connectString", null);

    public static final Key QUERY = new Key("query", null);

    public static final Key DATA_SOURCE = new Key("dataSource", null);

    public static final Key HEADER_SOURCE = new Key("headerSource", null);

    /**
     * The name string is doNotSupressBlankLines, with a single p, so any match by name must use
     * that exact spelling.
     */
    public static final Key DO_NOT_SUPPRESS_BLANK_LINES = new Key("doNotSupressBlankLines", null);

    public static final Key DESTINATION = new Key("destination", null);

    public static final Key ADDRESS_FIELD_NAME = new Key("addressFieldName", null);

    public static final Key MAIL_SUBJECT = new Key("mailSubject", null);

    public static final Key MAIL_AS_ATTACHMENT = new Key("mailAsAttachment", null);

    public static final Key VIEW_MERGED_DATA = new Key("viewMergedData", null);

    public static final Key ACTIVE_RECORD = new Key("activeRecord", null);

    public static final Key CHECK_ERRORS = new Key("checkErrors", null);

    public static final Key ODSO = new Key("odso", null);

}
