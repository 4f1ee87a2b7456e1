package video.frame;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class BitmapFileWriter extends ke.b {

	public BitmapFileWriter(File outDir) throws IOException {
		super(outDir);
	}

	/**
	 * Converts the bitmap with kg.a_2.a before handing it to the inherited a.
	 */
	public void writeBitmap(Bitmap pic) throws IOException {
		a(kg.a_2.a(pic));
	}

}
