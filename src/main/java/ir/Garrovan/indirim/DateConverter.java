/*
 * Converts a Gregorian date to the Persian calendar with integer arithmetic only.
 * gregorianToPersian stores the result in the three fields and toString prints them, so it must
 * run first; before that, toString gives 0-0-0.
 */
package ir.Garrovan.indirim;

/**
 * Gregorian to Persian (Jalali) dates; toString gives year-month-day without padding.
 */
public class DateConverter {

    private int year, month, day;

    public void gregorianToPersian(int gy, int gm, int gd) {
        int[] g_d_m = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        // For example, 2024-03-20 gives days 1094997. Thirty-three-year cycles of 12053 days leave
        // jy 1375 with remainder 10227, which is exactly seven 1461-day cycles, so jy is 1403 and
        // days is 0. That yields month 1, day 1.
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + g_d_m[gm - 1];
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = jy;
        if (days < 186) {
            month = 1 + days / 31;
            day = 1 + days % 31;
        } else {
            month = 7 + (days - 186) / 30;
            day = 1 + (days - 186) % 30;
        }
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
