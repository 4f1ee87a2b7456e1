/*
 * Converts between Celsius and the unit shown to the user, which DataProvider reports through
 * isCelsiusUnit. In Celsius mode no conversion is applied; otherwise Celsius becomes Fahrenheit as
 * value times 1.8 plus 32 and goes back as value minus 32, times 5, over 9. The rounding methods
 * convert first and then round.
 */
package com.alnenor.util;

import com.alnenor.provider.DataProvider;

import app.range.MathUtils2;

public final class TemperatureUtils {

  /**
   * 根据摄氏度计算后的取整结果
   * @param celsius 摄氏度
   * @return 结果温度
   */
  public static final int roundDisplayTemperature(double celsius) {
    double value = celsius;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      value = value * 1.8F + 32;
    }

    // A negative value ending in exactly .5 is floored, so -2.5 becomes -3; other values go to
    // MathUtils2.roundToInt.
    if (value % 1 == -0.5) {
      return (int) Math.floor(value);
    }

    return MathUtils2.roundToInt(value);
  }

  /**
   * 根据摄氏度计算后的取整结果
   * @param celsius 摄氏度
   * @return 结果温度
   */
  public static final int roundDisplayTemperatureFloat(float celsius) {
    float value = celsius;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      value = value * 1.8F + 32;
    }

    if (value % 1 == -0.5F) {
      return (int) Math.floor(value);
    }

    return MathUtils2.roundToInt(value);
  }

  /**
   * 计算温度
   * @param fahrenheit 当前温度
   * @return 温度
   */
  public static final int displayToCelsiusRounded(int fahrenheit) {
    int result = fahrenheit;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      // Example: 77 gives 5 times 45 over 9, which is 25.
      result = MathUtils2.roundToInt(5F * (result - 32) / 9);
    }

    return result;
  }

  public static final double celsiusToDisplayUnit(double celsius) {
    double result = celsius;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      result = result * 1.8F + 32;
    }

    return result;
  }

  public static final double celsiusToDisplayUnitValue(double celsius) {
    double result = celsius;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      result = result * 1.8F + 32;
    }

    return result;
  }

  public static final double displayToCelsius(double fahrenheit) {
    double result = fahrenheit;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      result = (result - 32) * 5 / 9;
    }

    return result;
  }

  public static final float displayToCelsiusFloat(float fahrenheit) {
    float result = fahrenheit;
    if (!DataProvider.getInstance().isCelsiusUnit()) {
      result = (result - 32) * 5 / 9;
    }

    return result;
  }
}
