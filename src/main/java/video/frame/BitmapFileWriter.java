package video.frame;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.scale.BitmapUtil;

public class BitmapFileWriter extends SequenceEncoder {

	public BitmapFileWriter(File outDir) throws IOException {
		super(outDir);
	}

	/**
	 * Converts the bitmap with BitmapUtil.fromBitmap before handing it to the inherited encodeNativeFrame.
	 */
	public void writeBitmap(Bitmap pic) throws IOException {
		encodeNativeFrame(BitmapUtil.fromBitmap(pic));
	}

}
