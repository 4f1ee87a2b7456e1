/*
 * Declares providers that read an oaid and a track-limit flag from an Android Context and return
 * both in a mutable OaidResult, which prints them through toString.
 */
package oaid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OaidProvider {
  String getName();

  /**
   * May return null, so callers must check before reading the oaid or trackLimit fields.
   */
  @Nullable
  OaidResult fetchOaidResult(@NonNull Context context);

  boolean isTrackLimited(Context context);

  public static class OaidResult {

    public String oaid;
    public boolean trackLimit;

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("Result{");
      sb.append("oaid='").append(oaid).append('\'');
      sb.append(", isTrackLimit=").append(trackLimit);
      sb.append('}');
      return sb.toString();
    }
  }
}
