/*
 * Wraps one speech synthesizer from the bundled speech SDK behind a lazily created shared
 * instance. Each startSpeaking call first sets the engine, voice, audio and output-file parameters
 * through setParam. It then clears the audio chunk list and starts synthesis with mTtsListener.
 * That listener records buffering and playing percentages, logs session ids, and appends each raw
 * audio chunk from the audio-data event to container. Because the list is cleared on every call,
 * container only collects chunks delivered after the latest start.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.MemoryFile;
import android.util.Log;
import android.widget.Toast;

import com.elvishew.xlog.XLog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.IOException;
import java.util.Vector;

public class TTSUtils {
    /**
     * Built by getInstance from the first caller's context; contexts passed on later calls are
     * ignored.
     */
    private static TTSUtils singleton = null;
    MemoryFile memFile;
    String texts = "";
    private SpeechSynthesizer mTts;

    // 默认云端发音人
    private String voicer="xiaoyan";

    // 引擎类型
    private String mEngineType = "cloud";
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue ;
    private Toast mToast;
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;

    /**
     * Running write offset for writeToFile, advanced by each written buffer's length.
     */
    public volatile long mTotalSize = 0;
    /**
     * Holds synthesized audio chunks in arrival order until the next startSpeaking clears it.
     */
    private Vector<byte[]> container= new Vector<byte[]>();

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }

    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onCompleted(SpeechError error) {
            XLog.e("oncompleted");
        }

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            Log.e("MscSpeechLog_", "percent ="+percent);
            mPercentForBuffering = percent;

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.e("MscSpeechLog_", "percent ="+percent);
            // 合成进度
            mPercentForPlaying = percent;

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 会话 ID 事件
            if (20001 == eventType) {
                String sid = obj.getString("session_id");

                 XLog.d("session id ="+sid);
            }

            // 合成音频数据事件
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis ="+buf.length);
                // Chunks are appended, not replaced, so one utterance may leave many buffers in
                // the list.
                container.add(buf);
            }
        }
    };



    public TTSUtils(Context context){
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
    }



    /**
     * 获取TTSUtils对象
     */
    public static TTSUtils getInstance(Context context){
        // Checks again under the class lock, so two threads racing on the first call still build
        // only one synthesizer.
        if (singleton == null) {
            synchronized (TTSUtils.class) {
                if (singleton == null) {
                    singleton = new TTSUtils(context);
                }
            }
        }
        return singleton;
    }

    public void startSpeaking(String content){

        // 设置参数
        setParam();

        // Clearing before the new synthesis starts keeps chunks from the previous utterance out of
        // this one.
        container.clear();

        mTts.startSpeaking(content, mTtsListener);
    }

    /**
     * 参数设置
     */
    private void setParam(){
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if(mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify","1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name",voicer);
            //设置合成语速
            mTts.setParameter("speed","50");
            //设置合成音调
            mTts.setParameter("pitch","50");
            mTts.setParameter("volume","50");
        }else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mTts.setParameter("voice_name","");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type","3");
        // 设置播放合成音频打断音乐播放，默认为true
        mTts.setParameter("request_audio_focus", "false");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "pcm");
        // Synthesized audio is also saved as PCM at one fixed path under the external storage
        // root.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    private void showTip(final String str){
        mToast.setText(str);
        mToast.show();
    }

    private void writeToFile(byte[] buffer) throws IOException {
        if (null == buffer || 0 == buffer.length) {
            return;
        }
        if (null == memFile) {
            Log.e("MscSpeechLog_", "ffffffffff");
            String path = Environment.getExternalStorageDirectory()+"/1.pcm";
            // Created once on first write with a fixed 1920000-byte capacity; later calls reuse
            // it.
            memFile = new MemoryFile(path, 1920000);
            memFile.allowPurging(false);
        }
        // Writes at the running offset and then advances it; two 640-byte buffers land at 0 and
        // 640, leaving mTotalSize at 1280.
        memFile.writeBytes(buffer, 0, (int)mTotalSize, buffer.length);
        mTotalSize += buffer.length;
    }
}
