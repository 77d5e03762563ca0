package com.core.lib.wiget.listener;

/**
 * The four step hooks that CallbackDispatcher runs in order.
 */
public interface StepListener {

    void onFirstStep();

    void onSecondStep();

    void onThirdStep();

    void onFourthStep();
}
