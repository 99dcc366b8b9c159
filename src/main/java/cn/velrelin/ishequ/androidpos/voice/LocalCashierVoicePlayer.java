/*
 * Plays a payment announcement offline by joining raw 16-bit PCM from the WAV slices in the app's
 * voice assets into one WAV file and playing it with MediaPlayer. The single instance keeps the
 * application context and starts a background thread that strips the header of every .wav slice
 * into mPcmCache. playAmount then runs on the main thread: it asks CashierVoiceConverter for the
 * slice list and loads any slice still missing. It writes a fresh 44-byte header plus the joined
 * PCM to one file in the cache directory and prepares it asynchronously. Each new announcement
 * stops and releases the previous player first, because the same file is overwritten.
 */
package cn.velrelin.ishequ.androidpos.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 离线收银语音播放引擎
 * 在内存中提取 PCM，拼接后以倍速播放
 */
public class LocalCashierVoicePlayer {
    private static final String TAG = "CashierVoicePlayer";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocalCashierVoicePlayer sInstance;

    private final Context mContext;
    private final Handler mMainHandler;
    
    // 内存 PCM 音频裸流缓存
    private final Map<String, byte[]> mPcmCache = new ConcurrentHashMap<>();
    
    private MediaPlayer mMediaPlayer;
    private boolean mIsPlaying = false;

    // 倍速播放系数
    private static final float PLAY_SPEED = 1.1f;
    /**
     * The joined audio is labelled with these values instead of the source headers, so every slice
     * must be 22050 Hz mono 16-bit or it will not play back as recorded.
     */
    private static final int SAMPLE_RATE = 22050;
    private static final int CHANNELS = 1;

    private LocalCashierVoicePlayer(Context context) {
        mContext = context;
        mMainHandler = new Handler(Looper.getMainLooper());
        preloadAssetsAsync();
    }

    public static LocalCashierVoicePlayer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocalCashierVoicePlayer.class) {
                if (sInstance == null) {
                    // Only the application context is kept, so the singleton holds no Activity.
                    sInstance = new LocalCashierVoicePlayer(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 异步预提取所有语音切片裸流到内存
     */
    private void preloadAssetsAsync() {
        // Runs off the main thread; if playAmount starts before it finishes, loadPcmFromAsset
        // reads the missing slices on demand.
        new Thread(() -> {
            try {
                String[] list = mContext.getAssets().list("voice");
                if (list != null) {
                    for (String fileName : list) {
                        if (fileName.endsWith(".wav")) {
                            loadPcmFromAsset(fileName);
                        }
                    }
                }
                XLog.d(TAG + ": 预载完成 " + mPcmCache.size() + " 个语音切片");
            } catch (Exception e) {
                XLog.w(TAG + ": 预载语音切片异常: " + e.getMessage());
            }
        }).start();
    }

    /**
     * 提取单个语音切片的纯 PCM 16bit 裸流
     */
    private byte[] loadPcmFromAsset(String fileName) {
        // A failed read returns an empty array without caching it, so the slice is tried again on
        // its next use and is left out of that announcement.
        if (mPcmCache.containsKey(fileName)) {
            return mPcmCache.get(fileName);
        }
        try (InputStream is = mContext.getAssets().open("voice/" + fileName);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            
            byte[] buf = new byte[4096];
            int count;
            while ((count = is.read(buf)) != -1) {
                bos.write(buf, 0, count);
            }
            byte[] fullWav = bos.toByteArray();
            
            // 剥离 WAV 44或非标准 Header 后的 PCM 数据
            byte[] pcm = extractPcm(fullWav);
            mPcmCache.put(fileName, pcm);
            return pcm;
            
        } catch (Exception e) {
            XLog.e(TAG + ": 读取切片失败: " + fileName + ", " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * WAV 头部剥离，返回 16bit PCM 数据块
     */
    private byte[] extractPcm(byte[] wavData) {
        if (wavData == null || wavData.length <= 44) {
            return new byte[0];
        }
        // 查询 "data" chunk 的位置以获得准确的 PCM 偏移量
        for (int i = 12; i < wavData.length - 8; i++) {
            if (wavData[i] == 'd' && wavData[i + 1] == 'a' && wavData[i + 2] == 't' && wavData[i + 3] == 'a') {
                // Little-endian 32-bit chunk size, capped by the bytes actually present so a
                // truncated file still yields what it has.
                int dataSize = (wavData[i + 4] & 0xFF) | ((wavData[i + 5] & 0xFF) << 8)
                             | ((wavData[i + 6] & 0xFF) << 16) | ((wavData[i + 7] & 0xFF) << 24);
                int dataStart = i + 8;
                int actualLen = Math.min(dataSize, wavData.length - dataStart);
                byte[] pcm = new byte[actualLen];
                System.arraycopy(wavData, dataStart, pcm, 0, actualLen);
                return pcm;
            }
        }
        // 找不到 data chunk 标记，回退到默认 44 字节偏移
        byte[] pcm = new byte[wavData.length - 44];
        System.arraycopy(wavData, 44, pcm, 0, pcm.length);
        return pcm;
    }

    /**
     * 拼接语音切片并倍速播放
     */
    public synchronized void playAmount(String amountStr) {
        // synchronized covers only the posting; all work runs later on the main looper, so
        // announcements are handled one at a time in arrival order.
        mMainHandler.post(() -> {
            try {
                List<String> trackList = CashierVoiceConverter.convert(amountStr);
                XLog.i(TAG + ": 准备无缝播放收款到账: amount=" + amountStr + ", 切片序列=" + trackList);

                // 0. 打断之前的音频
                stop();

                // 1. 获取并拼接 PCM 数据
                ByteArrayOutputStream combinedPcmBos = new ByteArrayOutputStream();
                // Slices are joined in converter order; an empty or unreadable slice is skipped so
                // the rest still plays.
                for (String track : trackList) {
                    byte[] pcm = loadPcmFromAsset(track);
                    if (pcm != null && pcm.length > 0) {
                        combinedPcmBos.write(pcm);
                    }
                }
                byte[] totalPcm = combinedPcmBos.toByteArray();
                if (totalPcm.length == 0) {
                    XLog.w(TAG + ": 合并后 PCM 为空，放弃播放");
                    return;
                }

                // 2. 写入标准 WAV Header 以供原生解析播放
                byte[] wavWithHeader = buildWavHeader(totalPcm.length, SAMPLE_RATE, CHANNELS);
                // The fixed name means each announcement overwrites the last file, which is why
                // the earlier player is stopped and released before writing.
                File tmpFile = new File(mContext.getCacheDir(), "velrelin_cashier_announcement.wav");
                try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    fos.write(wavWithHeader);
                    fos.write(totalPcm);
                }

                // 3. 配置播放器
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(tmpFile.getAbsolutePath());
                // Speed is set once prepared and before start; PlaybackParams needs API 23, and
                // any failure is ignored so playback then runs at normal speed.
                mMediaPlayer.setOnPreparedListener(mp -> {
                    mIsPlaying = true;
                    // 设置倍速播放
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PlaybackParams params = mp.getPlaybackParams();
                            if (params == null) {
                                params = new PlaybackParams();
                            }
                            params.setSpeed(PLAY_SPEED);
                            mp.setPlaybackParams(params);
                        } catch (Exception ignored) {}
                    }
                    mp.start();
                });
                // Completion and error both release the player; the error listener returns true to
                // mark the error handled.
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mIsPlaying = false;
                    releaseMediaPlayer();
                    XLog.i(TAG + ": 收款语音播放完成");
                });
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    XLog.w(TAG + ": 语音播放错误 what=" + what + ", extra=" + extra);
                    mIsPlaying = false;
                    releaseMediaPlayer();
                    return true;
                });
                // Preparation is asynchronous, so the posted task returns before any sound;
                // playback begins in the prepared listener.
                mMediaPlayer.prepareAsync();

            } catch (Exception e) {
                XLog.e(TAG + ": 播放收款语音异常: " + e.getMessage(), e);
            }
        });
    }

    private byte[] buildWavHeader(int pcmLen, int sampleRate, int channels) {
        // The RIFF size is the file length minus 8, i.e. the 36 remaining header bytes plus the
        // PCM; for 22050 Hz mono, byteRate = 22050 × 1 × 2 = 44100 and block align is 2.
        int totalDataLen = pcmLen + 36;
        long byteRate = (long) sampleRate * channels * 2; // 16bit = 2bytes
        byte[] header = new byte[44];
        
        // RIFF header
        header[0] = 'R'; header[1] = 'I'; header[2] = 'F'; header[3] = 'F';
        // Every multi-byte field is written little-endian, lowest byte first, as WAV requires.
        header[4] = (byte) (totalDataLen & 0xFF);
        header[5] = (byte) ((totalDataLen >> 8) & 0xFF);
        header[6] = (byte) ((totalDataLen >> 16) & 0xFF);
        header[7] = (byte) ((totalDataLen >> 24) & 0xFF);
        header[8] = 'W'; header[9] = 'A'; header[10] = 'V'; header[11] = 'E';
        
        // fmt chunk
        header[12] = 'f'; header[13] = 'm'; header[14] = 't'; header[15] = ' ';
        header[16] = 16; header[17] = 0; header[18] = 0; header[19] = 0; // Subchunk1Size
        header[20] = 1; header[21] = 0; // PCM format
        header[22] = (byte) channels; header[23] = 0;
        header[24] = (byte) (sampleRate & 0xFF);
        header[25] = (byte) ((sampleRate >> 8) & 0xFF);
        header[26] = (byte) ((sampleRate >> 16) & 0xFF);
        header[27] = (byte) ((sampleRate >> 24) & 0xFF);
        header[28] = (byte) (byteRate & 0xFF);
        header[29] = (byte) ((byteRate >> 8) & 0xFF);
        header[30] = (byte) ((byteRate >> 16) & 0xFF);
        header[31] = (byte) ((byteRate >> 24) & 0xFF);
        header[32] = (byte) (channels * 2); header[33] = 0; // block align
        header[34] = 16; header[35] = 0; // bits per sample
        
        // data chunk
        header[36] = 'd'; header[37] = 'a'; header[38] = 't'; header[39] = 'a';
        header[40] = (byte) (pcmLen & 0xFF);
        header[41] = (byte) ((pcmLen >> 8) & 0xFF);
        header[42] = (byte) ((pcmLen >> 16) & 0xFF);
        header[43] = (byte) ((pcmLen >> 24) & 0xFF);
        return header;
    }

    public synchronized void stop() {
        mIsPlaying = false;
        releaseMediaPlayer();
    }

    private synchronized void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            } catch (Exception ignored) {
            } finally {
                // The field is cleared even when stop or release throws, so later calls do nothing
                // and a new player can be created.
                mMediaPlayer = null;
            }
        }
    }
}
