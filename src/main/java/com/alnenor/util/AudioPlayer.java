/*
 * Wraps a single MediaPlayer that plays either a raw resource from the app package or a file path,
 * and records the last request in rawId or filePath so callers can ask what is loaded. Every play
 * method does nothing while audio is already playing; otherwise it resets the player, sets the new
 * source, prepares synchronously and starts. The no-argument constructor installs listeners that
 * set rawId to -1 and filePath to an empty string on completion, error or stop. IOExceptions are
 * logged, not rethrown.
 */
package com.alnenor.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.alnenor.utils.AppLog;

import java.io.IOException;

/**
 * 支持加载res目录下的音频文件与本地文件的播放
 *
 * @Package com.alnenor.util
 */
public class AudioPlayer {
    public MediaPlayer player;
    /**
     * Set before the playing check, so it can name a resource that was requested but never
     * started.
     */
    public int rawId;

    public interface PlaybackStopListener {
        void onStop();
    }

    /**
     * With this constructor rawId starts at 0 and filePath at null, and clearing them on
     * completion or stop is left to the caller's listeners.
     */
    public AudioPlayer(MediaPlayer.OnCompletionListener listener, MediaPlayer.OnErrorListener errorListener, PlaybackStopListener playbackStopListener) {
        player = new MediaPlayer();
        player.setOnCompletionListener(listener);
        player.setOnErrorListener(errorListener);
        stopListener = playbackStopListener;
    }

    public boolean isPlaying() {
        // Only this method checks for a null player; the others call it directly.
        if (player == null)
            return false;

        return player.isPlaying();
    }

    public void playRawResource(Context context, int rawId) {
        this.rawId = rawId;
        AssetFileDescriptor afd = null;
        try {
            // Opened before the playing check so that the finally block also closes it on the
            // early return.
            afd = context.getResources().openRawResourceFd(rawId);
            if (player.isPlaying()) {
                return;
            }

            // Reset returns the reused player to its idle state, which setDataSource needs after
            // an earlier track.
            player.reset();
            // The descriptor refers to the packaged file that holds the resource, so the offset
            // and length pick out just its bytes.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Synchronous prepare: the call blocks until the source is ready, which start
            // requires.
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLog.logError("play audio error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            closeQuietly(afd);
        }
    }

    public void playRawResourceWithListeners(Context context, int rawId, MediaPlayer.OnCompletionListener listener, MediaPlayer.OnErrorListener errorListener) {
        this.rawId = rawId;
        AssetFileDescriptor afd = null;
        try {
            afd = context.getResources().openRawResourceFd(rawId);
            if (player.isPlaying()) {
                return;
            }

            player.reset();
            // These listeners replace the ones from the constructor and stay in force for later
            // plays.
            player.setOnCompletionListener(listener);
            player.setOnErrorListener(errorListener);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLog.logError("play audio error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            closeQuietly(afd);
        }
    }

    private static void closeQuietly(AssetFileDescriptor afd) {
        if (afd == null) {
            return;
        }
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void playFile(String path) {
        // Recorded even when the call returns early because audio is already playing.
        filePath = path;
        try {
            if (player.isPlaying()) {
                return;
            }

            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLog.logError("play audio error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void playFileWithListeners(String path, MediaPlayer.OnCompletionListener listener, MediaPlayer.OnErrorListener errorListener) {
        filePath = path;
        try {
            if (player.isPlaying()) {
                return;
            }

            player.reset();
            player.setOnCompletionListener(listener);
            player.setOnErrorListener(errorListener);
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLog.logError("play audio error:" + e.getMessage());
            e.printStackTrace();
        }
    }


    public boolean stop() {
        // The stop listener runs only when something was playing; the method returns true in
        // either case.
        if (player.isPlaying()) {
            player.stop();
            if (stopListener != null)
                stopListener.onStop();
        }

        return true;
    }



    // 播放文件saveFilePath
    public String filePath;
    //播放器停止回调
    public PlaybackStopListener stopListener;

    public AudioPlayer() {


        player = new MediaPlayer();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                rawId = -1;
                filePath = "";

            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                rawId = -1;
                filePath = "";
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener above also runs.
                return false;
            }
        });

        stopListener = new PlaybackStopListener() {
            @Override
            public void onStop() {
                filePath = "";
                rawId = -1;
            }
        };
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRawId() {
        return rawId;
    }

    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public void setMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

}
