/*
 * Plays one of four bundled step sounds through a single MediaPlayer held by a lazily created
 * shared instance. play() resets the existing player or builds a new one on the music stream, then
 * loads the chosen raw resource, prepares it synchronously and starts it. stop() halts playback
 * but keeps the player for the next play(), while release() frees it and clears the reference so
 * the next play() builds a fresh one.
 */
package com.meldetra.module.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.meldetra.mobile.chl.bodecoder.R;

import java.io.IOException;

public class Sound {
    /**
     * Step codes accepted by play(); any other value loads no sound.
     */
    public static final int STEP1 = 1;
    public static final int STEP2 = 2;
    public static final int STEP3 = 3;
    public static final int STEP4 = 4;

    private static Sound instance;
    private MediaPlayer mediaPlayer;
    private final float BEEP_VOLUME = 1.0f;

    /**
     * 构造函数
     */
    public Sound() {

    }

    /**
     * 获取Sound类实例
     *
     * @return Sound
     */
    public static Sound getInstance() {
        // Created on first call with no locking; because the constructor is public, other
        // instances with their own players can also exist.
        if (instance == null) {
            instance = new Sound();
        }
        return instance;
    }

    /**
     * 播放音频文件
     *
     * @param context
     * @param step 步骤编号，STEP1 ~ STEP4
     */
    public void play(Context context, int step) {
        // 已有实例则重置，否则新建实例
        if (mediaPlayer != null) {
            // reset() returns a used player to the idle state, the only state in which
            // setDataSource is allowed.
            mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        AssetFileDescriptor file = null;
        try {
            if (step == STEP1) {
                Log.d("test","mira>> paly step1");
                file = context.getResources().openRawResourceFd(R.raw.bodycode_step1);
            } else if (step == STEP2) {
                Log.d("test","mira>> paly step2");
                file = context.getResources().openRawResourceFd(R.raw.bodycode_step2);
            } else if (step == STEP3) {
                Log.d("test","mira>> paly step3");
                file = context.getResources().openRawResourceFd(R.raw.bodycode_step3);
            } else if (step == STEP4) {
                file = context.getResources().openRawResourceFd(R.raw.bodycode_step4);
            }
            // For a step outside STEP1 to STEP4 file stays null, so the player is left reset and
            // nothing plays.
            if (file != null) {
                // 设置音频文件路径
                try {
                    // The offset and length pick this sound's bytes out of the packaged file that
                    // the descriptor points into.
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                } finally {
                    // 释放文件描述符
                    file.close();
                }
                // 设置音量，参数一左声道，参数二右声道
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // 准备音频文件
                mediaPlayer.prepare();
                // 播放音频文件
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The player is released and the reference dropped, so the next play() builds a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 停止播放，不释放资源
     */
    public void stop() {
        if (mediaPlayer != null) {
            Log.d("test","mira>> sound stop");
            // The player stays allocated in a stopped state; the next play() resets it before
            // reuse.
            if (mediaPlayer.isPlaying()) {
                // 停止
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Calling this twice is harmless since the second call finds no player; a later play() creates
     * a new one.
     */
    public void release() {
        if (mediaPlayer != null) {
            Log.d("test","mira>> sound release");
            if (mediaPlayer.isPlaying()) {
                // 停止
                mediaPlayer.stop();
            }
            // 释放
            mediaPlayer.release();
            // 重新设置为null
            mediaPlayer = null;
        }
    }

}
