/*
 * Wraps primitive arrays in direct NIO buffers that use the platform's native byte order, so
 * native graphics calls can read them in place. Each create method sizes a direct ByteBuffer as
 * element count times element width, fills it with a relative put, then rewinds it so reading
 * starts at the first element.
 */
package com.alnenor.shader

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

internal object NativeBufferFactory {

    /**
     * Width of one float or int. Used to size the float and int buffers.
     */
    const val BYTES_PER_WORD = 4

    const val BYTES_PER_SHORT = 2

    /**
     * Allocates a buffer with the given number of bytes.
     */
    fun allocateBuffer(size: Int): Buffer {
        val byteBuffer = ByteBuffer.allocateDirect(size)
        byteBuffer.order(ByteOrder.nativeOrder())

        // A freshly allocated direct buffer is already at position 0 and zero-filled. The result
        // is the same ByteBuffer, typed as Buffer.
        return byteBuffer.position(0)
    }

    /**
     * Creates a byte based buffer.
     */
    fun createByteBuffer(array: ByteArray): ByteBuffer {
        val bb = ByteBuffer.allocateDirect(array.size)
        bb.order(ByteOrder.nativeOrder())

        bb.put(array)

        // The put left the position at the end. Without this rewind, a consumer reading from the
        // current position would see no remaining data.
        bb.position(0)

        return bb
    }

    /**
     * Creates a float based buffer.
     */
    fun createFloatBuffer(array: FloatArray): FloatBuffer {
        // Example: a 3-element array needs 12 bytes and gives a FloatBuffer view of capacity 3.
        // The view takes the native order set on the bytes before asFloatBuffer.
        val fb = ByteBuffer.allocateDirect(array.size * BYTES_PER_WORD)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()

        fb.put(array)

        fb.position(0)

        return fb
    }

    /**
     * Creates a integer based buffer.
     */
    fun createIntBuffer(array: IntArray): IntBuffer {
        val ib = ByteBuffer.allocateDirect(array.size * BYTES_PER_WORD)
                .order(ByteOrder.nativeOrder()).asIntBuffer()

        ib.put(array)

        ib.position(0)

        return ib
    }

    /**
     * Creates a shorts based buffer.
     */
    fun createShortBuffer(array: ShortArray): ShortBuffer {
        val sb = ByteBuffer.allocateDirect(array.size * BYTES_PER_SHORT)
                .order(ByteOrder.nativeOrder()).asShortBuffer()

        sb.put(array)

        sb.position(0)

        return sb
    }
}
