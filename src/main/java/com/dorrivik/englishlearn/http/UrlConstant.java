/*
 * Holds shared string constants: a server base address, a relative service path, three full page
 * addresses on that server, and a page size stored as text.
 */
package com.dorrivik.englishlearn.http;

public interface UrlConstant {

    String BASE = "https://203.0.113.10/";

    /**
     * No leading slash, so appending it to BASE, which ends in one, gives a single slash between
     * them.
     */
    String CONTENT = "yingyuapp/api/service";
    String XIEYI = "https://203.0.113.10/yingyuapp/a/argement/argement/disPlayDetail?id=8f9be4bdb2134e8a813d6e8214618e5d";
    String JIFEN = "https://203.0.113.10/yingyuapp/a/argement/argement/disPlayDetail?id=ce3b166c6c444aee8c8e4f3f2b404fd5";
    String ABOUT = "https://203.0.113.10/yingyuapp/a/argement/argement/disPlayDetail?id=06bb9a57547349a58451547a95903f89";

    /**
     * Stored as a String, so callers needing a number must parse it.
     */
    String pageCount = "10";

}
