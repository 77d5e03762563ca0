/*
 * Stats request for a click: the constructor records the event type "click" and the event name as
 * URL parameters, and the setters add source and target ids.
 */
package com.umeng.stats;

import com.umeng.util.StatsKeys;

/**
 * 点击事件
 *
 */
public class ClickEvent extends ParamRequest{


    public ClickEvent(String url, String eventName){
        super(url);
        putParam(StatsKeys.EVENT_TYPE, "click");
        putParam(StatsKeys.EVENT_NAME, eventName);
    }

    public void setSourceId(String sourceId){
        putParam(StatsKeys.SOURCE_ID, sourceId);
    }

    public void setTargetId(String targetId){
        putParam(StatsKeys.TARGET_ID, targetId);
    }
}
