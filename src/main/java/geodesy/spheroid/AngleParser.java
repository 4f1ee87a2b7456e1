package geodesy.spheroid;

import org.osgeo.proj4j.units.AngleFormat;

public class AngleParser {
  /**
   * One shared instance with pattern "DdM" is used by every parseDegMin call.
   */
  public static final AngleFormat DEG_MIN_FORMAT = new AngleFormat("DdM", true);

  /**
   * Parses an angle specified in Degrees,Minutes format.
   *
   * @param str the angle representation to parse
   * @return the numeric value of the angle
   */
  public static double parseDegMin(String str) {
    return DEG_MIN_FORMAT.parse(str, null).doubleValue();
  }

}
