/*
 * Turns a base URL plus parameters into a GET URL. Device ip, name and mac are added first, then
 * the caller's parameters, and the values are URL-encoded into the query string.
 */
package com.umeng.stats;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.umeng.util.DeviceInfo;

/**
 * 参数化url
 *
 */
public class ParamRequest extends BaseRequest {

    protected Map<String, String> params  = new HashMap<String, String>();
    public ParamRequest(String url) {
        super(url);
    }

    public void putParam(String key, String value){
        params.put(key, value);
    }

    @Override
    public String buildUrl() {
        // Prints a marker to standard output on every build.
        System.out.println("toGetUrl=");
        Map<String, Object> allParams = buildParams();
        return buildFullUrl(getUrl(), allParams);
    }

    protected Map<String, Object> buildParams() {
        Map<String, Object> allParams = new HashMap<String, Object>();
        allParams.put("ip", DeviceInfo.getIp());
        allParams.put("name",  DeviceInfo.getName());
        allParams.put("mac",DeviceInfo.getMac());
        // Added after the device fields, so a caller parameter named "ip", "name" or "mac"
        // replaces the device value.
        allParams.putAll(params);

        return allParams;
    }

    private String buildFullUrl(String url, Map<String, Object> params){
        StringBuilder fullUrl = new StringBuilder(url);
        // A "?" starts the query if the url has none and an "&" joins an existing one, so "a/b"
        // becomes "a/b?k=v" and "a/b?x=1" becomes "a/b?x=1&k=v".
        if(!url.endsWith("?")){
            fullUrl.append(url.contains("?") ? "&" : "?");
        }
        fullUrl.append(encodeParams(params));
        return fullUrl.toString();
    }

    private String encodeParams(Map<String, Object> params){
        StringBuilder paramsSb = new StringBuilder();
        Set<String> keys = params.keySet();
        // HashMap iteration order is unspecified, so the order of parameters in the URL can vary
        // between builds.
        for(String key : keys){
            // Null values are skipped, so that key does not appear in the query at all.
            if(params.get(key)!=null){
                // Only values are encoded, using the one-argument URLEncoder.encode with the
                // platform default charset; keys are appended as they are.
                paramsSb.append(key+"="+ URLEncoder
                        .encode(params.get(key).toString()) +"&");
            }
        }
        // Drops the trailing "&", so "a=1&b=2&" becomes "a=1&b=2". If every value is null the
        // builder is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
        return paramsSb.substring(0, paramsSb.length() -1).toString();

    }


}
