package com.alnenor.shader

import android.graphics.Bitmap
import android.opengl.GLES20
import com.alnenor.utils.AppLog
import java.nio.Buffer

internal object TextureHelper {

    private val TAG = "TextureHelper"

    /**
     * Binds an array buffer to a shader attribute.
     */
    fun bindAttributeBuffer(handle: Int,
                            target: Int,
                            size: Int) {

        // sets the buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handle)

        // enables vertex attribute for the target
        GLES20.glEnableVertexAttribArray(target)

        // points to the correct offset of the buffer
        GLES20.glVertexAttribPointer(target,
                size,
                GLES20.GL_FLOAT,
                false,
                0,
                0)
    }

    /**
     * Attaches a frame buffer to a texture handle.
     */
    fun attachFramebufferTexture(framebuffer: Int,
                                 texture: Int) {
        // binds the framebuffer handle to the OpenGL context
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)

        // A texture of 0 only binds the framebuffer and leaves its color attachment as it was.
        if (texture != 0) {
            // associate the texture data to the framebuffer
            GLES20.glFramebufferTexture2D(
                    GLES20.GL_FRAMEBUFFER,
                    GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D,
                    texture,
                    0)
        }
    }

    /**
     * Binds a texture unit to a sampler.
     */
    fun bindTextureUnit(textureHandle: Int,
                        textureIndex: Int) {
        // bind the texture to the specified unit
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureIndex)
        // Binding goes to whichever unit glActiveTexture just selected, so the two calls must stay
        // in this order.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle)
    }

    /**
     * Converts a bitmap to a byte buffer.
     */
    fun bitmapToBuffer(bitmap: Bitmap): Buffer {
        // One packed ARGB int per pixel, with a row stride equal to the width.
        val pixels = IntArray(bitmap.height * bitmap.width)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        // Four bytes per pixel, so a 2x2 bitmap gives 16 bytes.
        val data = ByteArray(pixels.size * 4)
        var ai = 0
        for (i in 0..pixels.size - 1) {
            // Reorders each ARGB int into R, G, B, A bytes to match GL_RGBA with GL_UNSIGNED_BYTE,
            // so 0x80FF0000 becomes FF 00 00 80.
            data[ai++] = (pixels[i] shr 16 and 0xff).toByte() /* red */
            data[ai++] = (pixels[i] shr 8 and 0xff).toByte() /* green */
            data[ai++] = (pixels[i] and 0xff).toByte()       /* blue */
            data[ai++] = (pixels[i] shr 24 and 0xff).toByte() /* alpha */
        }

        return NativeBufferFactory.createByteBuffer(data)
    }

    /**
     * Creates a texture handle with the given image buffer.
     */
    fun createTexture(filterType: Int,
                      width: Int,
                      height: Int,
                      pixels: Buffer,
                      format: Int = GLES20.GL_RGBA): Int {
        val textureHandle = IntArray(1)

        // generates a texture handle
        GLES20.glGenTextures(textureHandle.size, textureHandle, 0)
        // glGenTextures leaves 0 when it fails, and callers get 0 back as the failure value.
        if (textureHandle[0] == 0) {
            AppLog.logWarn(TAG, "Could not generate a new OpenGL texture object.")
            return 0
        }

        // binds the generated texture handle to the OpenGL context
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])

        // sets the texture wrapping options
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE)
        // GLES 2.0 treats a non-power-of-two texture as incomplete unless it clamps on both axes
        // and uses no mipmap filter.
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE)

        // sets the texture filter options
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filterType)
        // The same filter is used for magnification, which only accepts GL_NEAREST or GL_LINEAR,
        // so filterType must be one of those.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filterType)

        // maps the pixel data onto the texture
        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                format,
                width,
                height,
                0,
                format,
                GLES20.GL_UNSIGNED_BYTE,
                pixels)

        // unbinds the texture handle from the OpenGL context
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        return textureHandle[0]
    }

    /**
     * Creates a texture from the specified bitmap image.
     */
    fun createTextureFromBitmap(filterType: Int,
                                bitmap: Bitmap): Int {
        // The bytes are in RGBA order, which matches the default GL_RGBA format of createTexture.
        val buffer = bitmapToBuffer(bitmap)

        return createTexture(filterType,
                bitmap.width,
                bitmap.height,
                buffer)
    }

    /**
     * Creates a vertex buffer handle from the given coordinate array.
     */
    fun createVertexBuffer(data: FloatArray): Int {
        // copies the buffer to the native heap
        val buffer = NativeBufferFactory.createFloatBuffer(data)

        // allocates a handle for the GPU buffer
        val handle = IntArray(1)
        GLES20.glGenBuffers(handle.size, handle, 0)

        // binds the buffer handle to the GPU
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handle[0])

        // copies the CPU bound buffer to the GPU
        GLES20.glBufferData(
                GLES20.GL_ARRAY_BUFFER,
                buffer.capacity() * 4,
                buffer,
                GLES20.GL_STATIC_DRAW)

        return handle[0]
    }

}
