/*
 * Extends JCodec's FrameGrab to deliver decoded video frames as Android Bitmaps. Static helpers
 * build a grabber from a demuxer track, a byte channel or a file, seek by second or by frame
 * index, and convert the frame found there with toBitmap. The precise helpers decode up to the
 * exact target, while the getVideoFrame helpers use sloppy seeks that stop at a nearby key frame.
 */
package video.frame;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.specific.ContainerAdaptor;
import org.jcodec.common.AndroidUtil;
import org.jcodec.common.FileChannelWrapper;
import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.SeekableDemuxerTrack;

import org.jcodec.api.JCodecException;

public class FrameGrabber extends FrameGrab {

    /**
     * Opens the container from the channel; the grabber does not close it.
     */
    public FrameGrabber(SeekableByteChannel source) throws IOException, JCodecException {
        super(source);
    }

    public FrameGrabber(SeekableDemuxerTrack videoTrack, ContainerAdaptor options) {
        super(videoTrack, options);
    }

    public static Bitmap getFrameAtSecond(SeekableDemuxerTrack videoTrack, ContainerAdaptor options, double second)
            throws IOException, JCodecException {
        // The cast relies on the seek methods returning this same grabber.
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).seekToSecondPrecise(second)).toBitmap();
    }

    public static Bitmap getFrameAtIndex(SeekableDemuxerTrack videoTrack, ContainerAdaptor options, int frameNumber)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).seekToFramePrecise(frameNumber)).toBitmap();
    }

    /**
     * Sloppy seek: it is faster, but the frame may not be exactly at the requested second.
     */
    public static Bitmap getVideoFrameAtSecond(SeekableDemuxerTrack videoTrack, ContainerAdaptor options, double second)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).seekToSecondSloppy(second)).toBitmap();
    }

    public static Bitmap getVideoFrameAtIndex(SeekableDemuxerTrack videoTrack, ContainerAdaptor options, int frameNumber)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).seekToFrameSloppy(frameNumber)).toBitmap();
    }

    /**
     * The opened input is passed to NIOUtils.closeQuietly in finally, even when grabbing throws. If opening fails,
     * it is still null there.
     */
    public static Bitmap getFrameAtSecondFromFile(File mp4, double second) throws IOException, JCodecException {
        FileChannelWrapper in = null;
        try {
            in = NIOUtils.readableFileChannel(mp4);
            // The channel is closed only after toBitmap returns, so it stays open while the frame
            // is decoded.
            FrameGrabber fg = (FrameGrabber) new FrameGrabber(in).seekToSecondPrecise(second);
            return fg.toBitmap();
        } finally {
            NIOUtils.closeQuietly(in);
        }
    }

    /**
     * Unlike the file variants, this does not close the channel; the caller must close it.
     */
    public static Bitmap getFrameAtSecondFromSource(SeekableByteChannel source, double second) throws JCodecException, IOException {
        FrameGrabber grabber = (FrameGrabber) new FrameGrabber(source).seekToSecondPrecise(second);
        return grabber.toBitmap();
    }

    /**
     * Follows the same open, seek and close pattern as getFrameAtSecondFromFile, but by frame
     * index.
     */
    public static Bitmap getFrameAtIndexFromFile(File mp4, int frameNumber) throws IOException, JCodecException {
        FileChannelWrapper input = null;
        try {
            input = NIOUtils.readableFileChannel(mp4);
            FrameGrabber fg = (FrameGrabber) new FrameGrabber(input).seekToFramePrecise(frameNumber);
            return fg.toBitmap();
        } finally {
            NIOUtils.closeQuietly(input);
        }
    }

    public static Bitmap getFrameAtIndexFromSource(SeekableByteChannel source, int frameNumber) throws JCodecException, IOException {
        FrameGrabber grabber = (FrameGrabber) new FrameGrabber(source).seekToFramePrecise(frameNumber);
        return grabber.toBitmap();
    }

    public void writeFrame(Bitmap image) throws IOException {
        // Decodes the current frame into the caller's bitmap instead of allocating a new one.
        AndroidUtil.toBitmap(getNativeFrame(), image);
    }

    public Bitmap toBitmap() throws IOException {
        // Each call reads the next frame, so repeated calls walk forward through the video.
        return AndroidUtil.toBitmap(getNativeFrame());
    }
}
