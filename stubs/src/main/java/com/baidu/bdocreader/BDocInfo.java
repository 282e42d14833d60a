// Stand-in for the Baidu doc reader SDK's BDocInfo: the document to show. The jx code calls its
// setters by their obfuscated names: a(String) password, a(int) page count, b(String) extra
// parameter, b(int) page mode, c(int) first page; each returns the info. The token, password,
// extra parameter and page mode are for Baidu's doc service, which the stand-in doesn't call.
package com.baidu.bdocreader;

public class BDocInfo {
    final String host;
    final String docId;
    final String docType;
    int totalPage = 1;
    int startPage = 1;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
    }

    public BDocInfo a(String password) {
        return this;
    }

    public BDocInfo a(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo b(String extraParam) {
        return this;
    }

    public BDocInfo b(int pageMode) {
        return this;
    }

    public BDocInfo c(int startPage) {
        this.startPage = startPage;
        return this;
    }
}
