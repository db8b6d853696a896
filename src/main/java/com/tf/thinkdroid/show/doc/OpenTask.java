/*
 * Opens a presentation. doInBackground takes a DocumentSession and a file path from its parameters
 * and builds a reader for the session's binary data and that path. It republishes every parse and
 * slide-loaded event as progress and returns the document the reader produces. Any exception,
 * including a missing session or a non-string path, is published as a ShowParserEvent wrapping it,
 * and the result is then null.
 */
package com.tf.thinkdroid.show.doc;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowReaderFactory;
import com.tf.show.filter.event.ShowParserEvent;
import com.tf.show.filter.event.ShowParserListener;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.seltatec.io.DocumentSession;

class OpenTask extends CallbackAsyncTask<Object, ShowParserEvent, ShowDoc> {
    
    OpenTask() {
    }
    
    private ShowDoc open(DocumentSession documentSession, String filePath) throws Exception {
        if(documentSession == null) {
            throw new NullPointerException("DocumentSession is null");
        }
        
        IShowReader reader = ShowReaderFactory.createReader(documentSession.getBinary(), filePath);
        reader.setSession(documentSession);
        // Events are forwarded unchanged, in the order the reader emits them.
        reader.addParserListener(new ShowParserListener() {
            @Override
            public void parsePPT(ShowParserEvent event) {
                publishProgress(event);
            }

            @Override
            public void slideLoaded(ShowParserEvent event) {
                publishProgress(event);
            }
            
        });
        
        System.currentTimeMillis();
        return reader.read(documentSession.getBinary());
    }
    
    @Override
    protected ShowDoc doInBackground(Object... params) {
        Object result;
        
        try {
            DocumentSession documentSession=null;
            String filePath=null;
            
            int len = params.length;
            // With fewer than two parameters both stay null, so open throws its
            // NullPointerException, which is reported as an error event rather than thrown.
            if (len >= 2) {
                if(params[0] instanceof DocumentSession) {
                    documentSession = (DocumentSession) params[0];
                }
                filePath = (String) params[1];
            }
            
            result = open(documentSession, filePath);
        } catch (Exception e) {
            result = e;
        }
        
        ShowDoc showDoc = null;
        if (result instanceof ShowDoc) {
            showDoc = (ShowDoc) result;
        } else if (result instanceof Throwable) {
            Throwable t = (Throwable) result;
            publishProgress(new ShowParserEvent(t));
        }
        
        return showDoc;
    }
}
