/*
 * Holds a lazily created shared instance and declares a three-method callback interface for JSON
 * request results; the class itself sends no requests.
 */
package com.alnenor.service;

import org.json.JSONObject;

public class RequestManager2 {

  public static class Holder {

    public static final RequestManager2 instance = new RequestManager2();

    public static RequestManager2 getInstance() {
      return instance;
    }
  }

  public static RequestManager2 getInstance() {
    return Holder.getInstance();
  }



  public interface ResultCallback {

    void onResponse(JSONObject response);

    void onSuccess();

    void onFail();
  }
}
