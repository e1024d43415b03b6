/*
 * Plays one of four preloaded prompt sounds at a time. play starts a sound at once when none is
 * active; otherwise it queues the sound's index. Each player's completion listener then starts the
 * next queued sound. Two flags gate all of this, and both must be true at play time and at each
 * hand-off. soundEnabled starts false, so nothing plays until setSoundEnabled(true) is called.
 */
package com.garvora.tikbee.utils;

import android.media.MediaPlayer;

import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * description : 音频提示类{可以立刻播放指定期望音频，在之后队列可以播放其他音频}
 */

public class OrderSoundPlayer {

    /**
     * Each index picks the player at the same position in players, so 0 to 3 must stay in step
     * with the array order built below.
     */
    public enum SoundType{
        STORE_ORDER("你有新的快鸟订单", 0),
        STORE_GAB("快鸟骑手有新的订单可以抢", 1),
        CHANGE_STATE("有订单取消或调整时间,请到App查看", 2),
        STORE_CROWD("快鸟有新的众包可抢了", 3);

        int index;
        SoundType(String content, int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }

    private static volatile boolean isPlaying = false;
    private static volatile boolean soundEnabled = false;
    private static volatile boolean soundAllowed = true;
    /**
     * Pending indices are held as strings and parsed back with Integer.parseInt when dequeued.
     */
    private static Queue<String> pendingQueue = new LinkedList<>();
    private static MediaPlayer[] players;

    static {

        // Runs once, when the class is first used, so MyApplication.getContext() must already
        // return a context by then.
        players = new MediaPlayer[]{
                MediaPlayer.create(MyApplication.getContext(), R.raw.store_order),
                MediaPlayer.create(MyApplication.getContext(), R.raw.gab_order),
                MediaPlayer.create(MyApplication.getContext(), R.raw.rider_cancel),
                MediaPlayer.create(MyApplication.getContext(), R.raw.order_take),
        };
        for (int i = 0; i < players.length; i++) {
            players[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    isPlaying = false;
                    if (!pendingQueue.isEmpty()) {
                        // If either flag was turned off while a sound played, every queued sound
                        // is dropped instead of played.
                        if (!(soundEnabled && soundAllowed)) {
                            pendingQueue.clear();
                        } else {
                            players[Integer.parseInt(pendingQueue.poll())].start();
                            isPlaying = true;
                        }

                    }

                }
            });
        }
    }

    /**
     * 播放声音
     */
    public synchronized static void play(SoundType soundType) {
        if (!(soundEnabled && soundAllowed)) {
            return;
        }
        // A null type leaves the index at -1, so the method returns without playing or queueing
        // anything.
        int soundIndex = -1;
        if (soundType != null) {
            soundIndex = soundType.getIndex();
        }
        if (!isPlaying) {
            if (soundIndex == -1) {
                return;
            }
            if (!(soundEnabled && soundAllowed)) {
                return;
            }
            players[soundIndex].start();
            isPlaying = true;
        } else {
            // 加入队列
            if (soundIndex == -1) {
                return;
            }
            if (!(soundEnabled && soundAllowed)) {
                return;
            }
            pendingQueue.offer(String.valueOf(soundIndex));
        }
    }

    public static void setSoundAllowed(boolean soundAllowed) {
        OrderSoundPlayer.soundAllowed = soundAllowed;
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        OrderSoundPlayer.soundEnabled = soundEnabled;
    }


}
