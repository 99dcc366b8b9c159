/*
 * Interface with two methods: play a given text, and stop speaking.
 */
package cn.velrelin.ishequ.androidpos.callback;

public interface TTS {
    void playText(String text);
    void stopSpeak();
}
