/*
 * Compiles and links OpenGL ES 2.0 shader programs and returns the result as a name-to-integer
 * map. The key "program" holds the program handle, or 0 on failure, and each other key is an
 * active attribute or uniform name mapped to its location. createProgram calls compileShader once
 * per stage and deletes the handles made so far when compiling or linking fails. Calls need a
 * current GL context on the calling thread.
 */
package com.alnenor.shader;

import android.opengl.GLES20;

import com.alnenor.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ShaderProgram {

  public static Map<String, Integer> createProgram(String vertexShaderSource,
      String fragmentShaderSource) {
    Map<String, Integer> dictionary = new HashMap<>(4);
    // Preset to 0 so every early return signals failure through this key.
    dictionary.put("program", 0);

    int program = GLES20.glCreateProgram();
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);

    if (vertexShader == 0) {
      GLES20.glDeleteProgram(program);
      return dictionary;
    }

    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
    if (fragmentShader == 0) {
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteProgram(program);
      return dictionary;
    }

    if (program != 0) {
      GLES20.glAttachShader(program, vertexShader);
      GLES20.glAttachShader(program, fragmentShader);
      GLES20.glLinkProgram(program);
      // These calls only flag the shaders for deletion; GL keeps them alive while they remain
      // attached to the program.
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteShader(fragmentShader);

      int[] linkStatus = new int[1];
      GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);

      if (linkStatus[0] != GLES20.GL_TRUE) {
        LogUtils.logError("ES20_ERROR", "Could not link program: ");
        LogUtils.logError("ES20_ERROR", GLES20.glGetProgramInfoLog(program));
        GLES20.glDeleteProgram(program);
        return dictionary;
      }

      dictionary.put("program", program);

      int[] len = new int[1];
      int[] type = new int[1];

      GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, len, 0);
      int count = len[0];
      for (int i = 0; i < count; i++) {
        // The array size and type outputs are discarded; only the returned name is used to look up
        // the location.
        len[0] = 1;
        type[0] = 0;
        String name = GLES20.glGetActiveAttrib(program, i, len, 0, type, 0);
        dictionary.put(name, GLES20.glGetAttribLocation(program, name));
      }

      // len is reused here to read the uniform count.
      GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_UNIFORMS, len, 0);
      count = len[0];
      for (int i = 0; i < count; i++) {
        len[0] = 1;
        type[0] = 0;
        String name = GLES20.glGetActiveUniform(program, i, len, 0, type, 0);
        dictionary.put(name, GLES20.glGetUniformLocation(program, name));
      }
    }

    return dictionary;
  }

  /**
   * Returns the shader handle, or 0 if creation fails or GL_COMPILE_STATUS reports failure; in
   * that case the info log is written out and the shader deleted.
   */
  public static int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    if (shader != 0) {
      GLES20.glShaderSource(shader, source);
      GLES20.glCompileShader(shader);
      int[] compiled = new int[1];
      GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
      if (compiled[0] == 0) {
        LogUtils.logError("ES20_ERROR", "Could not compile shader " + type + ":");
        LogUtils.logError("ES20_ERROR", GLES20.glGetShaderInfoLog(shader));
        GLES20.glDeleteShader(shader);
        shader = 0;
      }
    }
    return shader;
  }
}
