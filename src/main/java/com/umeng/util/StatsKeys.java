/*
 * Parameter names for stats events: the event's type and name, and the source and target ids.
 */
package com.umeng.util;

/**
 * 统计参数名
 *
 */
public class StatsKeys {

    public static final String EVENT_TYPE = "type";

    public static final String EVENT_NAME = "event";

    public static final String SOURCE_ID = "source";

    public static final String TARGET_ID = "target";
}
