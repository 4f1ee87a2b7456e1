package app.typhoon;

import base.ListItemModel;

/**
 * List row carrying a height fixed at construction.
 */
public final class FixedHeightItem extends ListItemModel {
  public final int height;

  public FixedHeightItem(int height) {
    this.height = height;
  }

  public final int getHeight() {
    return height;
  }
}
