package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

public class GmailAttachment {
    /**
     * Names for the URI path segments, matched by position; for messages/acct/42/attachments/0.1,
     * segment 1 becomes "account", segment 2 "messageId" and segment 4 "partId". Segments after
     * the seventh are ignored.
     */
    private static final String[] URI_PARTS = new String[] {
        "messages",
        "account",
        "messageId",
        "attachments",
        "partId",
        "rendition",
        "saveToSd"
    };

    /**
     * Names for the pipe-separated fields of one attachment line, in order; fields after the
     * seventh are dropped.
     */
    private static final String[] ATTACHMENT_INFO_PARTS = new String[] {
        "partId",
        "name",
        "contentType",
        "size",
        "simpleContentType",
        "origin",
        "originExtras"
    };
    
    /**
     * fetchInfo reads these columns by index: 0 as the message id, 1 as the conversation id, and 2
     * as the newline-joined attachment lines.
     */
    private static final String[] QUERY_PROJECTION = new String[] {
        "messageId",
        "conversation",
        "joinedAttachmentInfos"
    };

    private ContentResolver resolver;
    private Uri uri;
    private AbstractMap<String, String> uriMap;
    private Uri query;
    private AbstractMap<String, String> attachmentMap;
    /**
     * Becomes true only after a fetchInfo call returns true.
     */
    private boolean fetched;
    private int size;
    private long conversationId;
    private long messageId;
    
    private GmailAttachment(ContentResolver resolver, Uri uri,
            AbstractMap<String, String> uriMap, Uri query) {
        // -1 marks values not yet fetched; they stay -1 if no row or no matching part is found.
        this.size = -1;
        this.conversationId = -1;
        this.messageId = -1;
        this.resolver = resolver;
        this.uri = uri;
        this.uriMap = uriMap;
        this.query = query;
        this.attachmentMap = new HashMap<String, String>();
    }

    public static GmailAttachment create(ContentResolver resolver,
            Uri uri) {
        if (isGmailUri(uri) == false) {
            throw new IllegalArgumentException("not a gmail attachment uri: " + uri);
        }
        
        AbstractMap<String, String> map = new HashMap<String, String>();
        fillUriMap(map, uri);
        
        Uri query = makeQuery(map);
        if (query == null) {
            throw new IllegalArgumentException("failed to make query from: " + uri);
        }
        
        return new GmailAttachment(resolver, uri, map, query);
    }

    /**
     * A failed fetch leaves fetched false, so every later getter call queries the resolver again.
     */
    private void ensureFetchInfo() {
        if (fetched == false) {
            fetched = fetchInfo();
        }
    }
    
    private static void fillUriMap(AbstractMap<String, String> map, Uri uri) {
        List<String> parts = uri.getPathSegments();
        int partCount = parts.size();
        // A short path leaves later keys unset; for example, without a third segment "messageId"
        // is missing, makeQuery returns null and create throws.
        for (int i = 0; i < partCount && i < URI_PARTS.length; ++i) {
            map.put(URI_PARTS[i], parts.get(i));
        }
    }
    
    public static boolean isGmailUri(Uri uri) {
        return IntentUtils.isGmailUri(uri);
    }

    private static Uri makeQuery(AbstractMap<String, String> map) {
        String account = map.get("account");
        String messageId = map.get("messageId");
        Uri tmp = null;
        if (account != null && messageId != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("content://gmail-ls/messages");
            sb.append('/').append(account);
            sb.append('/').append(messageId);
            tmp = Uri.parse(sb.toString());
        }
        
        return tmp;
    }
    
    public boolean fetchInfo() {
        final Cursor cursor = resolver.query(query, QUERY_PROJECTION, null, null, null);
        try {
        // Only the first row of the result is used.
        if (cursor != null && cursor.moveToNext()) {
            this.messageId = cursor.getLong(0);
            this.conversationId = cursor.getLong(1);
            
            TextUtils.SimpleStringSplitter fsplitter = 
                new TextUtils.SimpleStringSplitter('\n');
            
            String infos = cursor.getString(2);
            fsplitter.setString(infos);
            String mid = null;
            // The trailing pipe keeps part "1" from matching a line that starts with "10|".
            String partId = getPartId() + "|";
            while (fsplitter.hasNext()) {
                String line = fsplitter.next();
                if (line.startsWith(partId)) {
                    mid = line;
                    break;
                }
            }
             
            if (mid == null) {
                return false;
            }
            
            fsplitter = new TextUtils.SimpleStringSplitter('|');
            fsplitter.setString(mid);
            
            AbstractMap<String, String> map = this.attachmentMap;
            int idx = 0;
            // Fields are assigned in ATTACHMENT_INFO_PARTS order, so a line with fewer fields
            // leaves the later keys absent.
            while (fsplitter.hasNext() && idx < ATTACHMENT_INFO_PARTS.length) {
                map.put(ATTACHMENT_INFO_PARTS[idx++], fsplitter.next());
            }
            // "size" is the fourth field; if it is absent or not numeric, parseInt throws here,
            // after messageId and conversationId have already been set.
            this.size = Integer.parseInt(map.get("size"));
            
            return true;
        }
        return false;
        } finally {
            // The finally block closes the cursor on every path, including both early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    public String getAccount() {
        return uriMap.get("account");
    }
    
    public long getMessageId() {
        ensureFetchInfo();
        return messageId;
    }
    
    public String getName() {
        ensureFetchInfo();
        return attachmentMap.get("name");
    }
    
    public String getPartId() {
        return uriMap.get("partId");
    }
    
    public String toString() {
        // Building the string can trigger a resolver query through the lazy fetch.
        ensureFetchInfo();
        StringBuilder sb = new StringBuilder();
        sb.append("uri=").append(uri.toString());
        sb.append(", query=").append(query.toString());
        sb.append(", attachmentInfo=").append(attachmentMap.toString());
        return sb.toString();
    }
}
