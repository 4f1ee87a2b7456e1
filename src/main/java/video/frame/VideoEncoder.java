package video.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import of.r_2;
import of.v_2;

import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.TrackType;

import rf.l_2;

import wf.d_2;

public class VideoEncoder {

	public ag.b videoTrack;
	public v_2 source;
	public ag.c_2 muxer;
	public l_2 frameSize;
	public int frameCount;

	public VideoEncoder(File out) throws IOException {
		source = r_2.O(out);
		muxer = new ag.c_2((of.l_2) source, Brand.MP4);
		videoTrack = muxer.e(TrackType.VIDEO, 25);
	}

	/**
	 * The size is read only from the first image, and later images are not checked against it.
	 * decodeFile returns null for an unreadable file, so the first image must decode.
	 */
	public void addFrame(File image) throws IOException {
		if (frameSize == null) {
			Bitmap decodeFile = BitmapFactory.decodeFile(image.getAbsolutePath());
			frameSize = new l_2(decodeFile.getWidth(), decodeFile.getHeight());
		}
		videoTrack.r(new d_2(
				r_2.j(image),
				frameCount,
				25L,
				1L,
				frameCount,
				true,
				null,
				frameCount,
				0
		));
		// frameCount is the index written into the sample above, so it advances once per added
		// frame.
		frameCount++;
	}

	/**
	 * Requires at least one addFrame call, otherwise frameSize is still null. Writes the track,
	 * finishes the muxer, then closes the source, in that order.
	 */
	public void finish() throws IOException {
		videoTrack.b(ag.c_2.s("png ", frameSize, "JCodec"));
		muxer.t();
		r_2.e(source);
	}
}
