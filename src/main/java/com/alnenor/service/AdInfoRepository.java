/*
 * Lazily created shared instance that maps an ad position code to one of two AdInfo values held as
 * static fields on AppInitializer.
 */
package com.alnenor.service;

import com.alnenor.entity.AdInfo;

import app.AppInitializer;

public class AdInfoRepository {

  public static class Holder {

    public static final AdInfoRepository instance = new AdInfoRepository();

    public static AdInfoRepository getInstance() {
      return instance;
    }
  }

  public static AdInfoRepository getInstance() {
    return Holder.getInstance();
  }

  /**
   * Matching ignores case; any other code returns null, and a null adPosition throws
   * NullPointerException.
   */
  public AdInfo findAdInfo(String adPosition) {
    if (adPosition.equalsIgnoreCase("A02")) {
      return AppInitializer.homeAdInfo;
    } else if (adPosition.equalsIgnoreCase("003")) {
      return AppInitializer.floatAdInfo;
    } else {
      return null;
    }
  }
}
