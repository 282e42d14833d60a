// Stand-in for the Baidu doc reader SDK's BDocInfo: the document to show. Its setters
// setPassword, setTotalPage (page count), setExtraParam, setPageMode and setStartPage (first page)
// each return the info. The token, password, extra parameter and page mode are for Baidu's doc
// service, which the stand-in doesn't call.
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

    public BDocInfo setPassword(String password) {
        return this;
    }

    public BDocInfo setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo setExtraParam(String extraParam) {
        return this;
    }

    public BDocInfo setPageMode(int pageMode) {
        return this;
    }

    public BDocInfo setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }
}
