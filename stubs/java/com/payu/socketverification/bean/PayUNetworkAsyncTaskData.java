// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.bean;

public class PayUNetworkAsyncTaskData {
    private String httpMethod = "GET";
    private String url;
    private String postData;
    private String contentType;

    public String getHttpMethod() { return httpMethod; }
    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPostData() { return postData; }
    public void setPostData(String postData) { this.postData = postData; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
}
