/*
 * Wraps one immutable int as a list item model, read through getValue.
 */
package app.value;

import base.ListItemModel;

public final class IntValue extends ListItemModel {
  public final int value;

  public IntValue(int i) {
    this.value = i;
  }

  public final int getValue() {
    return this.value;
  }
}
