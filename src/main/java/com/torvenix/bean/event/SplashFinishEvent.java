package com.torvenix.bean.event;

import com.torvenix.bean.placeholder.Placeholder;

/**
 * Posted on the EventBus when the splash ends. Being a Placeholder, it also colours the status bar.
 */
public class SplashFinishEvent extends Placeholder {
}
