/*
 * Holds one sign status int; isEnabled is true only for 1, so every other value counts as not
 * enabled.
 */
package com.alnenor.bean.user;

public final class SignStatusEntity {

   private final int status;

   public SignStatusEntity(int status) {
      this.status = status;
   }

   public final int getStatus() {
      return this.status;
   }

   public final boolean isEnabled() {
      return this.status == 1;
   }
}
