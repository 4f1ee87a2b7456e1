package com.alnenor.view;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import video.frame.BitmapFileWriter;

/**
 * Writes bitmaps one after another as the frames of a video file (through jcodec's sequence
 * encoder); the frames are scaled to the size given here.
 */
public class GifEncoder {
    private final BitmapFileWriter writer;
    private final int height;
    private final int width;

    public GifEncoder(File out, int height, int width) throws IOException {
        this.writer = new BitmapFileWriter(out);
        this.height = height;
        this.width = width;
    }

    public void addFrame(Bitmap frame) throws IOException {
        writer.writeBitmap(Bitmap.createScaledBitmap(frame, width, height, true));
    }

    public void finish() throws IOException {
        writer.finish();
    }
}
