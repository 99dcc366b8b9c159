/*
 * Stand-in for the iFlytek MSC speech SDK: the cloud text-to-speech synthesizer. There is no speech
 * engine here; it keeps the texts it was asked to speak. Written for this project from its
 * callers; not the vendor's code.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaks nothing: {@link #startSpeaking} keeps the text, which tests read with
 * {@link #getSpokenTexts()}, and tells the listener onSpeakBegin then onCompleted(null) before it
 * returns.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private static final List<String> spokenTexts = new ArrayList<>();

    private SpeechSynthesizer() {
    }

    /** Returns a ready synthesizer; the listener, if any, is told onInit(0) before this returns. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    /** Only logged: the stand-in has no voice, speed or audio settings. */
    public boolean setParameter(String key, String value) {
        Log.d(TAG, "setParameter " + key + "=" + value);
        return true;
    }

    /** Returns 0 (success). */
    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (SpeechSynthesizer.class) {
            spokenTexts.add(text);
        }
        Log.i(TAG, "startSpeaking " + text);
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    /** Every text spoken in this process so far, oldest first. */
    public static synchronized List<String> getSpokenTexts() {
        return new ArrayList<>(spokenTexts);
    }

    public static synchronized void clear() {
        spokenTexts.clear();
    }
}
