package com.alnenor.util;

import android.graphics.Bitmap;

import com.alnenor.popwindow.LoadingPopup;
import com.alnenor.view.GifEncoder;

import java.io.File;

/**
 * gif encoder
 */
public class GifRecorder {

    public GifEncoder gifEncoder = null;

    public Bitmap currentFrame;

    public Bitmap firstFrame;




    /**
     * currentFrame is updated before encoding, so it holds this frame even if encoding throws.
     * Every exception is swallowed, including a null encoder when initGifEncoder was not called
     * or failed.
     */
    public void addFrame(Bitmap frame) {
        try {
            currentFrame = frame;
            gifEncoder.addFrame(frame);
        } catch (Exception t) {

        }
    }

    public void reset() {
        currentFrame = null;
        firstFrame = null;
    }

    public void initGifEncoder(String path, int height, int width) {
        try {
            File gifFile = new File(path);
            if (gifFile.getParentFile() != null && !gifFile.getParentFile().exists()) {
                gifFile.getParentFile().mkdirs();
            }

            // If construction throws, gifEncoder is left null.
            gifEncoder = new GifEncoder(gifFile, height, width);
        } catch (Throwable t) {
            gifEncoder = null;
            t.printStackTrace();
        }

    }

    public boolean finishRecording(LoadingPopup loadingPopup) {
        try {
            if(loadingPopup != null){
                loadingPopup.updateProgress(98);
            }
            // The last frame is written twice more, which keeps it on screen longer at the end.
            // Any failure, including a null encoder, gives false.
            gifEncoder.addFrame(currentFrame);
            gifEncoder.addFrame(currentFrame);

            gifEncoder.finish();
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    public void setFirstFrame(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }


    public Bitmap getFirstFrame() {
        return firstFrame;
    }


    public Bitmap getCurrentFrame() {
        return currentFrame;
    }
}
