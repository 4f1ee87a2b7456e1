/*
 * Pairs a BufferFormat with a decode step into a FloatBuffer that returns an int.
 */
package app.buffer;

import java.io.IOException;
import java.nio.FloatBuffer;

import format.BufferFormat;

public interface BufferEncoder {
  BufferFormat getFormat();
  int decode(FloatBuffer buffer) throws IOException;
}
