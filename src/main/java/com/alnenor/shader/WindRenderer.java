/*
 * Draws an animated wind-particle layer over an AMap view with OpenGL ES 2.0 as a GLSurfaceView
 * renderer. Particle state lives in a square RGBA texture. Each frame the update program writes
 * new state into a second texture and the two are swapped. The draw program renders points into an
 * off-screen texture, which is faded and swapped the same way. Wind vectors come from a bitmap in
 * ImageCache, and a per-row latitude texture built from the map projection is passed to the update
 * program. onSurfaceCreated builds the programs and buffers, onSurfaceChanged sizes the screen
 * textures and particles, and onDrawFrame relies on both having run.
 */
package com.alnenor.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.alnenor.cache.ImageCache;
import com.alnenor.container.maplayer.service.MapDataService;
import com.alnenor.entity.WindEntity;
import com.alnenor.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WindRenderer implements GLSurfaceView.Renderer {

  public static final String TAG = "WindRender";

  public Context context;

  public AMap map;

  public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
  }

  /**
   * When true, onDrawFrame draws even if paused or if the map service zoom level is neither 15 nor
   * 1.
   */
  public boolean ignoreVisibility = false;
  public float fadeOpacity = 0.96f; // how fast the particle trails fade on each frame
  public float speedFactor = 0.98f; // how fast the particles move
  /**
   * dropRate and dropRateBump are passed unchanged to the update program as u_drop_rate and
   * u_drop_rate_bump.
   */
  public float dropRate = 0.003f;
  public float dropRateBump = 0.01f;
  /**
   * Maps from ShaderProgram.createProgram; each holds "program" plus attribute and uniform
   * locations, which are read by name at draw time.
   */
  public Map<String, Integer> particleProgram;
  public Map<String, Integer> screenProgram;

  public Map<String, Integer> updateProgram;
  /**
   * Holds two triangles covering the unit square, drawn as 6 vertices by both full-quad passes.
   */
  public int quadBuffer;
  public int framebuffer;
  /**
   * screenTexture holds the last composed trail image and backScreenTexture receives the next one;
   * drawFade swaps them after each frame.
   */
  public int screenTexture;
  public int backScreenTexture;
  public int particleIndexBuffer;
  /**
   * Both are particleRes by particleRes RGBA; updateParticles renders into the next one and then
   * swaps them.
   */
  public int particleStateTexture;
  public int nextParticleStateTexture;
  /**
   * particleRes is the side of the state texture and particleCount is its square; for example,
   * 1000 requested particles give ceil(sqrt(1000)) = 32 and 1024.
   */
  public int particleRes;
  public int particleCount;
  public int windImageTexture;
  public int colorRampTexture;
  public int latitudeTexture;
  public int viewWidth;
  public int viewHeight;
  public WindEntity windEntity;
  /**
   * Starts above any latitude, so the first updateLatitudeTexture call gets past its equality
   * check.
   */
  public Double lastLatitude = 99.99;
  /**
   * Camera zoom at the last particle rebuild; any change triggers initParticles in onDrawFrame.
   */
  public float zoom;
  public boolean cameraChanging = false;
  public boolean paused = false;
  /**
   * One-shot: it is cleared once the next drawn frame delivers its capture.
   */
  public BitmapCallback bitmapCallback;

  public WindRenderer(Context context, AMap map) {
    this.context = context;
    this.map = map;
    // Seeding from the current camera means the first frame rebuilds particles only if the zoom
    // has moved since construction.
    zoom = this.map.getCameraPosition().zoom;
  }

  /**
   * Returns the asset text with a newline before each line, or an empty string if reading fails.
   */
  public static String readAsset(Context context, String uri) {
    String result = "";
    try (InputStreamReader inputStreamReader = new InputStreamReader(
          context.getResources().getAssets().open(uri));
        BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
      String line = "";

      while ((line = bufReader.readLine()) != null) {
        result += "\n";
        result += line;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
    return result;
  }

  /**
   * Reads the current framebuffer into an ARGB_8888 bitmap. Rows are flipped because GL rows start
   * at the bottom, and red and blue are swapped because RGBA bytes read as little-endian ints come
   * out as ABGR. Returns null on GLException, and large sizes can throw OutOfMemoryError.
   */
  public Bitmap captureBitmap(int width, int height, GL10 gl) throws OutOfMemoryError {
    int[] screenShotBuffer = new int[width * height];
    int[] screenShotBufferFlipped = new int[width * height];
    IntBuffer screenShotIntBuffer = IntBuffer.wrap(screenShotBuffer);
    screenShotIntBuffer.position(0);
    try {
      gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
          screenShotIntBuffer);

      int i = 0;
      int argb = 0;
      for (int r = 0; r < height; r++) {
        i = r * width;
        for (int j = 0; j < width; j++) {
          argb = screenShotBuffer[i + j];
          // Keeps alpha and green and swaps bits 0-7 with bits 16-23; for example, 0xFF0000FF as
          // read becomes 0xFFFF0000, and source row r lands at row height-r-1.
          screenShotBufferFlipped[(height - r - 1) * width + j] =
              (argb & 0xff00ff00) | ((argb << 16) & 0x00ff0000) | ((argb >> 16) & 0x000000ff);
        }
      }
    } catch (GLException glException) {
      return null;
    }
    return Bitmap.createBitmap(screenShotBufferFlipped, width, height, Bitmap.Config.ARGB_8888);
  }

  /**
   * Order matters: the latitude texture must be current before updateParticles, and unit 1 must
   * hold the current state while drawFade draws particles, because updateParticles swaps the state
   * textures afterwards.
   */
  public void renderFrame() {
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    updateLatitudeTexture();
    TextureHelper.INSTANCE.bindTextureUnit(windImageTexture, 0);
    TextureHelper.INSTANCE.bindTextureUnit(particleStateTexture, 1);
    drawFade();
    updateParticles();
  }

  /**
   * Draws one point per particle into whichever framebuffer is bound. Wind is read from unit 0,
   * state from unit 1 and the ramp from unit 2; components 0 and 2 give the wind minimum and 1 and
   * 3 the maximum.
   */
  public final void drawParticles() {
    GLES20.glUseProgram(particleProgram.get("program"));
    TextureHelper.INSTANCE.bindAttributeBuffer(particleIndexBuffer,
        particleProgram.get("a_index"), 1);
    TextureHelper.INSTANCE.bindTextureUnit(colorRampTexture, 2);

    GLES20.glUniform1i(particleProgram.get("u_wind"), 0);
    GLES20.glUniform1i(particleProgram.get("u_particles"), 1);
    GLES20.glUniform1i(particleProgram.get("u_color_ramp"), 2);

    GLES20.glUniform1f(particleProgram.get("u_particles_res"), particleRes);
    GLES20.glUniform2f(particleProgram.get("u_wind_min"), windEntity.getWindSpeedComponent0(),
        windEntity.getWindSpeedComponent2());
    GLES20.glUniform2f(particleProgram.get("u_wind_max"), windEntity.getWindSpeedComponent1(),
        windEntity.getWindSpeedComponent3());

    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particleCount);
  }

  /**
   * Composes into backScreenTexture the previous image, drawn with fadeOpacity, plus the new
   * particles. It then draws that result onto the default framebuffer and swaps the two textures.
   */
  public final void drawFade() {
    TextureHelper.INSTANCE.attachFramebufferTexture(framebuffer,
        backScreenTexture);

    GLES20.glViewport(0, 0, viewWidth, viewHeight);

    drawScreenTexture(screenTexture, fadeOpacity);
    drawParticles();

    TextureHelper.INSTANCE.attachFramebufferTexture(0, 0);

    // Blending is enabled only for this on-screen draw; the off-screen passes run with it
    // disabled.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    drawScreenTexture(backScreenTexture, 1.0f);
    GLES20.glDisable(GLES20.GL_BLEND);

    int temp = screenTexture;
    screenTexture = backScreenTexture;
    backScreenTexture = temp;
  }

  /**
   * Uses texture unit 2, the same unit as the color ramp, which is why drawParticles rebinds the
   * ramp on every call.
   */
  public final void drawScreenTexture(int texture, float opacity) {
    GLES20.glUseProgram(screenProgram.get("program"));

    TextureHelper.INSTANCE.bindAttributeBuffer(quadBuffer,
        screenProgram.get("a_pos"), 2);
    TextureHelper.INSTANCE.bindTextureUnit(texture, 2);

    GLES20.glUniform1i(screenProgram.get("u_screen"), 2);
    GLES20.glUniform1f(screenProgram.get("u_opacity"), opacity);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
  }

  /**
   * Renders a 256-pixel horizontal gradient and repacks its pixels row-major into a 16 by 16
   * bitmap, so gradient pixel x lands at row x/16, column x%16. Both stops are the same color, so
   * every entry matches.
   */
  public final Bitmap createColorRamp() {
    LinearGradient linearGradient = new LinearGradient(0, 0.5f, 255, 0.5f,
        new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
        new float[]{0f, 1f},
        LinearGradient.TileMode.CLAMP);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(linearGradient);

    Bitmap bitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bitmap);

    Rect rect = new Rect(0, 0, 256, 1);
    c.drawRect(rect, paint);

    int[] pixel = new int[256];

    bitmap.getPixels(pixel, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return Bitmap.createBitmap(pixel, 16, 16, Bitmap.Config.ARGB_8888);
  }

  /**
   * The base side is 68 on views wider than 400 pixels, else 42; it is scaled by 3/zoom with
   * integer math and then squared. For example, width 1080 at zoom 5 gives 68*3/5 = 40, which is
   * 1600 particles. Zoom must be at least 1, since it is truncated to int and used as a divisor.
   */
  public final int computeParticleCount() {
    int numParticles = viewWidth > 400 ? 68 : 42;
    numParticles = numParticles * 3 / (int) zoom;
    return numParticles * numParticles;
  }

  /**
   * Builds a 1 by viewHeight RGBA texture whose red byte at row i is the share of the visible
   * latitude span from the top edge down to screen row i, scaled to 0-255. It is skipped when the
   * north bound is unchanged or the span is zero.
   */
  public void updateLatitudeTexture() {
    double maxLatitude = map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude;
    if (lastLatitude == maxLatitude) {
      return;
    }
    lastLatitude = maxLatitude;
    // Despite its name, minLatitude holds the north-to-south span.
    double minLatitude =
        maxLatitude - map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude;
    if (minLatitude == 0) {
      return;
    }
    byte[] uint8Array = new byte[viewHeight * 4];
    byte red = 0;
    int offset = 0;
    for (int i = 0; i < viewHeight; i++) {
      offset = i * 4;
      // For example, north 40, span 10 and a row latitude of 35 give (40-35)/10*255 = 127.5,
      // stored as 127. Values above 127 become negative bytes but keep the same unsigned bits.
      red = (byte) (int) ((float) ((maxLatitude
          - map.getProjection().fromScreenLocation(new Point(0, i)).latitude)
          / minLatitude) * 255.0f);
      uint8Array[offset] = red;
      uint8Array[offset + 1] = 0;
      uint8Array[offset + 2] = 0;
      // -1 is 0xFF, which is full alpha.
      uint8Array[offset + 3] = -1;
    }
    ByteBuffer byteBuffer = NativeBufferFactory.INSTANCE.createByteBuffer(uint8Array);
    // Deleting name 0 is ignored by GL, so the first build is fine.
    GLES20.glDeleteTextures(1, new int[]{latitudeTexture}, 0);
    latitudeTexture = TextureHelper.INSTANCE.createTexture(GLES20.GL_NEAREST, 1,
        viewHeight, byteBuffer, GLES20.GL_RGBA);
  }

  /**
   * Rounds the count up to a square grid, fills both state textures with the same random bytes and
   * builds an index buffer 0..particleCount-1 for a_index.
   */
  public final void initParticles(int numParticles) {
    particleRes = (int) Math.ceil(Math.sqrt(numParticles));
    particleCount = particleRes * particleRes;

    byte[] particleState = new byte[particleCount * 4];

    for (int i = 0; i < particleState.length; i++) {
      particleState[i] = (byte) Math.floor(Math.random() * 256);
    }

    ByteBuffer bitmap = NativeBufferFactory.INSTANCE.createByteBuffer(particleState);
    // Releases the previous objects so that rebuilding on zoom or resize replaces them instead of
    // adding more.
    GLES20.glDeleteTextures(2, new int[]{particleStateTexture, nextParticleStateTexture}, 0);
    GLES20.glDeleteBuffers(1, new int[]{particleIndexBuffer}, 0);
    particleStateTexture = TextureHelper.INSTANCE.createTexture(
        GLES20.GL_NEAREST, particleRes, particleRes, bitmap, GLES20.GL_RGBA);

    // Rewinds the buffer, which the first upload may have advanced, so the second texture gets the
    // same bytes.
    bitmap.position(0);
    nextParticleStateTexture = TextureHelper.INSTANCE.createTexture(
        GLES20.GL_NEAREST, particleRes, particleRes, bitmap, GLES20.GL_RGBA);

    float[] particleIndices = new float[particleCount];
    for (int i = 0; i < particleCount; i++) {
      particleIndices[i] = i;
    }
    particleIndexBuffer = TextureHelper.INSTANCE.createVertexBuffer(particleIndices);
  }

  /**
   * Draws a full quad into nextParticleStateTexture with a particleRes by particleRes viewport, so
   * each fragment is one particle. It then swaps, so particleStateTexture holds the new state.
   */
  public final void updateParticles() {
    TextureHelper.INSTANCE.attachFramebufferTexture(framebuffer,
        nextParticleStateTexture);
    GLES20.glViewport(0, 0, particleRes, particleRes);

    GLES20.glUseProgram(updateProgram.get("program"));

    TextureHelper.INSTANCE.bindAttributeBuffer(quadBuffer,
        updateProgram.get("a_pos"), 2);
    TextureHelper.INSTANCE.bindTextureUnit(latitudeTexture, 3);

    GLES20.glUniform1i(updateProgram.get("u_wind"), 0);
    GLES20.glUniform1i(updateProgram.get("u_particles"), 1);
    GLES20.glUniform1i(updateProgram.get("u_latitudes"), 3);

    GLES20.glUniform1f(updateProgram.get("u_rand_seed"), (float) Math.random());
    // A fixed grid size given to the program; it is not read from the wind bitmap.
    GLES20.glUniform2f(updateProgram.get("u_wind_res"), 361, 181);
    GLES20.glUniform2f(updateProgram.get("u_wind_min"), windEntity.getWindSpeedComponent0(),
        windEntity.getWindSpeedComponent2());
    GLES20.glUniform2f(updateProgram.get("u_wind_max"), windEntity.getWindSpeedComponent1(),
        windEntity.getWindSpeedComponent3());
    GLES20.glUniform1f(updateProgram.get("u_speed_factor"), speedFactor);
    GLES20.glUniform1f(updateProgram.get("u_drop_rate"), dropRate);
    GLES20.glUniform1f(updateProgram.get("u_drop_rate_bump"), dropRateBump);
    // Corners come from the screen edges: bottom-left for south-west and top-right for north-east,
    // sent as longitude, latitude pairs.
    LatLng southWest = map.getProjection().fromScreenLocation(new Point(0, viewHeight));
    LatLng northEast = map.getProjection().fromScreenLocation(new Point(viewWidth, 0));
    GLES20.glUniform2f(updateProgram.get("u_south_west"), (float) southWest.longitude,
        (float) southWest.latitude);
    GLES20.glUniform2f(updateProgram.get("u_north_east"), (float) northEast.longitude,
        (float) northEast.latitude);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

    int temp = particleStateTexture;
    particleStateTexture = nextParticleStateTexture;
    nextParticleStateTexture = temp;

    TextureHelper.INSTANCE.attachFramebufferTexture(0, 0);
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    // Clearing first means every early return leaves an empty, transparent layer.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    // Drawing goes ahead only when not paused and the service zoom level is 15 or 1, unless
    // ignoreVisibility overrides both checks.
    if ((paused || (MapDataService.getInstance().getCurrentZoomLevel() != 15
        && MapDataService.getInstance().getCurrentZoomLevel() != 1))
        && !ignoreVisibility) {
      return;
    }
    if (cameraChanging) {
      return;
    }
    // An exact float comparison, so any change in camera zoom rebuilds the particles at the new
    // density.
    if (map.getCameraPosition().zoom != zoom) {
      zoom = map.getCameraPosition().zoom;
      initParticles(computeParticleCount());
    }
    WindEntity wind = ImageCache.getInstance().windEntity;
    if (wind == null) {
      return;
    }
    // TextUtils.equals treats two null urls as equal; a different url replaces the wind texture.
    if (windEntity == null || !TextUtils.equals(windEntity.url, wind.url)) {
      windEntity = wind;
      if (windEntity.bitmapDescriptor != null) {
        synchronized (this) {
          GLES20.glDeleteTextures(1, new int[]{windImageTexture}, 0);
          windImageTexture = TextureHelper.INSTANCE.createTextureFromBitmap(GLES20.GL_LINEAR,
              windEntity.bitmapDescriptor.getBitmap());
        }
      }
    }
    // Without a bitmap no wind texture has been created, so nothing is drawn.
    if (windEntity == null || windEntity.bitmapDescriptor == null) {
      return;
    }
    renderFrame();
    // The capture reads the default framebuffer after renderFrame has drawn onto it.
    if (bitmapCallback != null) {
      bitmapCallback.onBitmapReady(captureBitmap(viewWidth, viewHeight, gl));
      bitmapCallback = null;
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // These must be set before computeParticleCount, which reads viewWidth.
    viewWidth = width;
    viewHeight = height;

    Buffer bitmap =
        NativeBufferFactory.INSTANCE.allocateBuffer(viewWidth * viewHeight * 4);
    GLES20.glDeleteTextures(2, new int[]{screenTexture, backScreenTexture}, 0);
    screenTexture = TextureHelper.INSTANCE.createTexture(GLES20.GL_NEAREST, width, height,
        bitmap, GLES20.GL_RGBA);
    // Rewinds so the second texture is created from the same bytes.
    bitmap.position(0);
    backScreenTexture = TextureHelper.INSTANCE.createTexture(GLES20.GL_NEAREST, width, height,
        bitmap, GLES20.GL_RGBA);
    initParticles(computeParticleCount());
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    LogUtils.logDebug(TAG, "onSurfaceCreated");
    // Names from a previous context are not valid in this one.
    screenTexture = backScreenTexture = latitudeTexture = 0;
    particleStateTexture = nextParticleStateTexture = particleIndexBuffer = 0;
    String drawVertexShader = readAsset(context, "shaders/draw.vert.glsl");
    String drawFragShader = readAsset(context, "shaders/draw.frag.glsl");
    String quadVertexShader = readAsset(context, "shaders/quad.vert.glsl");
    String screenFragShader = readAsset(context, "shaders/screen.frag.glsl");
    String updateFragShader = readAsset(context, "shaders/update.frag.glsl");

    particleProgram = ShaderProgram.createProgram(drawVertexShader, drawFragShader);
    screenProgram = ShaderProgram.createProgram(quadVertexShader, screenFragShader);
    // The screen and update programs share the quad vertex shader.
    updateProgram = ShaderProgram.createProgram(quadVertexShader, updateFragShader);

    quadBuffer = TextureHelper.INSTANCE.createVertexBuffer(new float[]{0,
        0, 1, 0, 0, 1, 0, 1, 1, 0,
        1, 1});

    int[] framebufferBuffer = new int[1];
    GLES20.glGenFramebuffers(1, framebufferBuffer, 0);
    framebuffer = framebufferBuffer[0];
    colorRampTexture = TextureHelper.INSTANCE.createTextureFromBitmap(GLES20.GL_LINEAR,
        createColorRamp());
    // A fully transparent clear color, used by the clear at the start of each frame.
    GLES20.glClearColor(0, 0, 0, 0);
  }

  /**
   * Takes effect on the next drawn frame and is used only once.
   */
  public void setBitmapCallback(BitmapCallback bitmapReadyCallbacks) {
    this.bitmapCallback = bitmapReadyCallbacks;
  }

  /**
   * While this is true, onDrawFrame clears the frame and returns without drawing.
   */
  public void setCameraChanging(boolean cameraChanging) {
    this.cameraChanging = cameraChanging;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }
}
