package app.typhoon;

import base.AlertStateBase;

/**
 * Alert-state item carrying a height fixed at construction.
 */
public final class FixedHeightItem extends AlertStateBase {
  public final int height;

  public FixedHeightItem(int height) {
    this.height = height;
  }

  public final int getHeight() {
    return height;
  }
}
