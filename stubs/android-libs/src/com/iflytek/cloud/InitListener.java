/*
 * Stand-in for the iFlytek MSC speech SDK: the listener told when a synthesizer is ready.
 * Written for this project from its callers; not the vendor's code.
 */
package com.iflytek.cloud;

/**
 * Told once by {@link SpeechSynthesizer#createSynthesizer}; code 0 means ready.
 */
public interface InitListener {

    void onInit(int code);
}
