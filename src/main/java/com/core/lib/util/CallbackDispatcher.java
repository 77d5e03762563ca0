package com.core.lib.util;

import com.core.lib.wiget.listener.StepListener;

/**
 * Runs a listener's four steps in order.
 */
public class CallbackDispatcher {

    public static void dispatch(StepListener listener) {
        listener.onFirstStep();
        listener.onSecondStep();
        listener.onThirdStep();
        listener.onFourthStep();
    }
}
