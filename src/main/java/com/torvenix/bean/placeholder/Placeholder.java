/*
 * Empty marker type with only a no-argument constructor, posted on the event bus as a signal.
 */
package com.torvenix.bean.placeholder;

/**
 * 类描述：占位类，用作一些假类型(mock-like)
 *      e.g 在使用EventBus(RxBus)时，需要传递假事件
 */
public class Placeholder {

    public Placeholder() {

    }

}
