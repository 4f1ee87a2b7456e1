/*
 * Immutable pair of an int level and an int type, fixed by the constructor and only readable
 * afterwards.
 */
package com.alnenor.entity;

public final class Subinfo {
   private final int level;
   private final int type;

   public Subinfo(int level, int type) {
      this.level = level;
      this.type = type;
   }

   public final int getLevel() {
      return this.level;
   }

   public final int getType() {
      return this.type;
   }
}
