/*
 * Hands every click event to a single static RequestDispatcher shared by all callers.
 */
package com.umeng.stats;

/**
 * 事件发送器
 *
 */
public class EventSender {

    private static RequestDispatcher dispatcher  = new RequestDispatcher();

    public static void send(ClickEvent clickEvent){
        dispatcher.dispatch(clickEvent);

    }
}
