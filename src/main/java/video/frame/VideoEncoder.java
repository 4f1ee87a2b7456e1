/*
 * Muxes a sequence of image files into an MP4 file with one video track at timescale 25. Construct
 * it with the output file, call addFrame once per image in display order, then call finish, which
 * adds the sample entry, writes the header and closes the file.
 */
package video.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import org.jcodec.common.FileChannelWrapper;
import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.Size;

import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.TrackType;

import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

public class VideoEncoder {

	public FramesMP4MuxerTrack videoTrack;
	public SeekableByteChannel source;
	public MP4Muxer muxer;
	public Size frameSize;
	public int frameCount;

	public VideoEncoder(File out) throws IOException {
		source = NIOUtils.writableFileChannel(out);
		// The cast relies on writableFileChannel returning a FileChannelWrapper.
		muxer = new MP4Muxer((FileChannelWrapper) source, Brand.MP4);
		videoTrack = muxer.addTrack(TrackType.VIDEO, 25);
	}

	public void addFrame(File image) throws IOException {
		if (frameSize == null) {
			Bitmap decodeFile = BitmapFactory.decodeFile(image.getAbsolutePath());
			// The size comes from the first image only; later images are not checked against it.
			frameSize = new Size(decodeFile.getWidth(), decodeFile.getHeight());
		}
		// Image bytes are stored unchanged, each as a key frame with pts and frame number equal to
		// frameCount and a duration of 1 at timescale 25, so frame n starts at n/25 seconds.
		videoTrack.addFrame(new MP4Packet(
				NIOUtils.fetchFrom(image),
				frameCount,
				25L,
				1L,
				frameCount,
				true,
				null,
				frameCount,
				0
		));
		frameCount++;
	}

	public void finish() throws IOException {
		// The "png " tag declares the stored samples as PNG images, using the size taken from the
		// first frame.
		videoTrack.addSampleEntry(MP4Muxer.videoSampleEntry("png ", frameSize, "JCodec"));
		muxer.writeHeader();
		NIOUtils.closeQuietly(source);
	}
}
