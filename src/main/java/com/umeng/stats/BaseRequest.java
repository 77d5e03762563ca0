/*
 * Base for stats requests: keeps the target URL and leaves it to subclasses to turn that URL into
 * a complete request URL. The HTTP method is GET unless a subclass overrides it.
 */
package com.umeng.stats;

/**
 * 抽象statsRequest
 *
 */
public abstract class BaseRequest {

    protected String url;

    protected static String postMethod = "POST";

    protected static String getMethod = "GET";

    public String statsKey = "sdkstats";

    public BaseRequest(String url){
        this.url = url;
    }

    protected String getHttpMethod(){
        return getMethod;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void flush(){
    }

    public abstract String buildUrl();


}
