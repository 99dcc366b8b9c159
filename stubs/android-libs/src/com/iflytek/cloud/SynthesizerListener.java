/*
 * Stand-in for the iFlytek MSC speech SDK: the listener of one utterance.
 * Written for this project from its callers; not the vendor's code.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * The stand-in synthesizer calls onSpeakBegin and then onCompleted(null); the other methods are
 * here because the app implements them.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
