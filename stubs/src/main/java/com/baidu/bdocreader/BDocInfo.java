// Stand-in for the Baidu doc reader SDK's BDocInfo: the document to show. The jx code calls its
// setters by their obfuscated names: a(String) password, a(int) page count, b(String) extra
// parameter, b(int) page mode, c(int) first page; each returns the info.
package com.baidu.bdocreader;

public class BDocInfo {
    final String host;
    final String docId;
    final String docType;
    final String token;
    String password;
    String extraParam;
    int totalPage = 1;
    int pageMode;
    int startPage = 1;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
        this.token = token;
    }

    public BDocInfo a(String password) {
        this.password = password;
        return this;
    }

    public BDocInfo a(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo b(String extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    public BDocInfo b(int pageMode) {
        this.pageMode = pageMode;
        return this;
    }

    public BDocInfo c(int startPage) {
        this.startPage = startPage;
        return this;
    }
}
