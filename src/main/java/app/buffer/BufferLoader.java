/*
 * A single-method contract that loads a FloatBuffer and may throw IOException.
 */
package app.buffer;

import java.io.IOException;
import java.nio.FloatBuffer;

public interface BufferLoader {
  void load(FloatBuffer input) throws IOException;
}
