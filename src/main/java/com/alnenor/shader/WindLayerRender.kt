/*
 * onSurfaceCreated builds the shader program and the fixed texture-coordinate buffer and forgets
 * any earlier texture. onSurfaceChanged records the viewport size. onDrawFrame does the drawing.
 * On each frame it reads ImageCache's wind entity, uploads the bitmap as a texture only when the
 * bitmap object changes, and projects the two corners to screen pixels. It then rebuilds the
 * quad's vertex buffer and draws with the cache's alpha. A missing program, entity, bitmap,
 * corner, projection or shader location skips the frame.
 */
package com.alnenor.shader

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import com.alnenor.cache.ImageCache
import com.amap.api.maps.AMap
import com.amap.api.maps.CustomRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the current wind-speed image (ImageCache.windEntity) on the map as a textured quad between
 * the image's south-west and north-east corners, placed through the map's screen projection.
 */
class WindLayerRender(
    context: Context,
    private val map: AMap,
    width: Int,
    height: Int,
) : CustomRenderer {
    var renderWidth: Int = width
        private set
    var renderHeight: Int = height
        private set

    private var program: Map<String, Int>? = null
    private var texture = 0
    private var textureBitmap: Bitmap? = null
    private var quadBuffer = 0
    private var texCoordBuffer = 0

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = ShaderProgram.createProgram(VERTEX, FRAGMENT)
        // The vertex order matches the quad built in onDrawFrame, so the south-west corner takes
        // texture coordinate (0,1) and the north-east corner (1,0).
        texCoordBuffer = TextureHelper.createVertexBuffer(floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f))
        // Clearing textureBitmap makes the next frame upload the bitmap again into this surface's
        // context. The old texture id is dropped here, not deleted.
        texture = 0
        textureBitmap = null
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        renderWidth = width
        renderHeight = height
    }

    override fun onDrawFrame(gl: GL10?) {
        val p = program ?: return
        val handle = p["program"] ?: 0
        val wind = ImageCache.getInstance().windEntity ?: return
        val bitmap = wind.bitmapDescriptor?.bitmap ?: return
        val sw = wind.pointSouthWest ?: return
        val ne = wind.pointNorthEast ?: return
        // A handle of 0 means the program map held no program, and a recycled bitmap cannot be
        // uploaded. A zero size would make the pixel-to-device conversion below divide by zero.
        if (handle == 0 || bitmap.isRecycled || renderWidth <= 0 || renderHeight <= 0) return
        // The check is by identity. A new bitmap object deletes the previous texture and uploads
        // once, and later frames with the same object reuse it.
        if (bitmap !== textureBitmap) {
            if (texture != 0) GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
            texture = TextureHelper.createTextureFromBitmap(GLES20.GL_LINEAR, bitmap)
            textureBitmap = bitmap
        }
        val projection = map.projection ?: return
        val a = projection.toScreenLocation(sw)
        val b = projection.toScreenLocation(ne)
        // Screen pixels to normalized device coordinates; y grows downward on screen.
        val x0 = a.x * 2f / renderWidth - 1f
        // Example: renderHeight 1000 with a.y 250 gives 1 - 0.5 = 0.5; on the line above,
        // renderWidth 800 with a.x 200 gives 0.5 - 1 = -0.5.
        val y0 = 1f - a.y * 2f / renderHeight
        val x1 = b.x * 2f / renderWidth - 1f
        val y1 = 1f - b.y * 2f / renderHeight
        // The corners' screen positions change as the map pans or zooms, so the quad is rebuilt
        // every frame. The previous buffer is deleted first, so only one quad buffer exists at a
        // time.
        if (quadBuffer != 0) GLES20.glDeleteBuffers(1, intArrayOf(quadBuffer), 0)
        quadBuffer = TextureHelper.createVertexBuffer(floatArrayOf(x0, y0, x1, y0, x0, y1, x1, y1))

        GLES20.glUseProgram(handle)
        // Source-alpha blending lets the map show through transparent and partly transparent
        // texels. Blending is switched off again after the draw.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        // Both position and texture coordinate are two floats per vertex.
        TextureHelper.bindAttributeBuffer(quadBuffer, p["a_pos"] ?: return, 2)
        TextureHelper.bindAttributeBuffer(texCoordBuffer, p["a_tex"] ?: return, 2)
        TextureHelper.bindTextureUnit(texture, 0)
        GLES20.glUniform1i(p["u_image"] ?: return, 0)
        // An alpha of 0 or less in the cache falls back to 1, so an unset alpha does not hide the
        // layer.
        GLES20.glUniform1f(p["u_alpha"] ?: return, ImageCache.getInstance().alpha.takeIf { it > 0f } ?: 1f)
        // Four vertices as a triangle strip make the two triangles of the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    /**
     * Nothing is cached from the map, because the projection is read again on every frame.
     */
    override fun OnMapReferencechanged() {
    }

    private companion object {
        /**
         * Positions are already in normalized device coordinates, so the vertex shader passes them
         * through unchanged.
         */
        const val VERTEX = "attribute vec2 a_pos;\nattribute vec2 a_tex;\nvarying vec2 v_tex;\n" +
            "void main() {\n  v_tex = a_tex;\n  gl_Position = vec4(a_pos, 0.0, 1.0);\n}\n"
        /**
         * Only the texel's alpha is scaled by u_alpha; its colour is kept.
         */
        const val FRAGMENT = "precision mediump float;\nuniform sampler2D u_image;\nuniform float u_alpha;\n" +
            "varying vec2 v_tex;\nvoid main() {\n  vec4 c = texture2D(u_image, v_tex);\n  gl_FragColor = vec4(c.rgb, c.a * u_alpha);\n}\n"
    }
}
