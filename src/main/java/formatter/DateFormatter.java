package formatter;

/**
 * Wheel text for the birthday picker: the number with its unit, e.g. 1990年, 3月, 5日.
 */
public class DateFormatter implements com.github.gzuliyujiang.wheelpicker.contract.DateFormatter {
    @Override
    public String formatYear(int year) {
        return year + "年";
    }

    @Override
    public String formatMonth(int month) {
        return month + "月";
    }

    @Override
    public String formatDay(int day) {
        return day + "日";
    }
}
