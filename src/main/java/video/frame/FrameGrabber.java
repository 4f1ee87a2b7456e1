package video.frame;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import of.l_2;
import of.r_2;
import of.v_2;
import of.w_2;

import org.jcodec.api.JCodecException;

/**
 * Each static helper builds a new grabber per call, so grabbing many frames repeats setup each
 * time.
 */
public class FrameGrabber extends ke.a_2 {

    public FrameGrabber(v_2 source) throws IOException, JCodecException {
        super(source);
    }

    public FrameGrabber(w_2 videoTrack, me.b options) {
        super(videoTrack, options);
    }

    public static Bitmap getFrameAtSecond(w_2 videoTrack, me.b options, double second)
            throws IOException, JCodecException {
        // The cast relies on t, r, u and s returning this same grabber.
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).t(second)).toBitmap();
    }

    public static Bitmap getFrameAtIndex(w_2 videoTrack, me.b options, int frameNumber)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).r(frameNumber)).toBitmap();
    }

    public static Bitmap getVideoFrameAtSecond(w_2 videoTrack, me.b options, double second)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).u(second)).toBitmap();
    }

    public static Bitmap getVideoFrameAtIndex(w_2 videoTrack, me.b options, int frameNumber)
            throws IOException, JCodecException {
        return ((FrameGrabber) new FrameGrabber(videoTrack, options).s(frameNumber)).toBitmap();
    }

    /**
     * The opened input is passed to r_2.e in finally, even when grabbing throws. If opening fails,
     * it is still null there.
     */
    public static Bitmap getFrameAtSecondFromFile(File mp4, double second) throws IOException, JCodecException {
        l_2 in = null;
        try {
            in = r_2.G(mp4);
            FrameGrabber fg = (FrameGrabber) new FrameGrabber(in).t(second);
            return fg.toBitmap();
        } finally {
            r_2.e(in);
        }
    }

    /**
     * The source is not closed here; the caller keeps ownership of it.
     */
    public static Bitmap getFrameAtSecondFromSource(v_2 source, double second) throws JCodecException, IOException {
        FrameGrabber grabber = (FrameGrabber) new FrameGrabber(source).t(second);
        return grabber.toBitmap();
    }

    public static Bitmap getFrameAtIndexFromFile(File mp4, int frameNumber) throws IOException, JCodecException {
        l_2 input = null;
        try {
            input = r_2.G(mp4);
            FrameGrabber fg = (FrameGrabber) new FrameGrabber(input).r(frameNumber);
            return fg.toBitmap();
        } finally {
            r_2.e(input);
        }
    }

    public static Bitmap getFrameAtIndexFromSource(v_2 source, int frameNumber) throws JCodecException, IOException {
        FrameGrabber grabber = (FrameGrabber) new FrameGrabber(source).r(frameNumber);
        return grabber.toBitmap();
    }

    public void writeFrame(Bitmap image) throws IOException {
        of.a_2.b(g(), image);
    }

    public Bitmap toBitmap() throws IOException {
        return of.a_2.a(g());
    }
}
