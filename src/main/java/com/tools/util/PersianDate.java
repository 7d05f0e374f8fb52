/*
 * Maps a Gregorian Calendar date to a year, month and day in a calendar whose first six months
 * have 31 days and later months 30, computing them once at construction. computePersianDate fills
 * the day, month and year fields, which the string methods then read along with the month name
 * lookup. The time of day is read live from the stored Calendar each time.
 */
package com.tools.util;

import android.app.Activity;
import android.content.SharedPreferences;

import iv.nile.com.R;

import java.util.Calendar;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

public class PersianDate {
    private Calendar calendar;
    private int day;
    private int month;
    private int year;

    private int weekday;

    public PersianDate() {
        calendar = Calendar.getInstance();
        computePersianDate();
    }

    /**
     * The given Calendar is stored, not copied, so later changes to it alter getTimeString output
     * but not the date fields computed here.
     */
    public PersianDate(Calendar date){
        calendar = date;
        computePersianDate();
    }

    /**
     * Added to the day of the month, an entry gives the Gregorian day of the year: March 21 in a
     * common year is 59 + 21 = 80.
     */
    private int[] normalYearDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    private int[] leapYearDays = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

    private void computePersianDate(){
        int georgianYear = calendar.get(Calendar.YEAR);
        int georgianMonth = calendar.get(Calendar.MONTH) + 1;
        int georgianDay = calendar.get(Calendar.DATE);
        // Gives 0 for Sunday up to 6 for Saturday.
        weekday = calendar.get(Calendar.DAY_OF_WEEK)-1;


        int persianYear = 0,persianMonth=0,persianDay=0,pDay=0;

        if(georgianYear % 4 == 0) {//Leap Year
            pDay = leapYearDays[georgianMonth - 1] + georgianDay;
            int newYearDay = (georgianYear < 1996)?80:79;
            // Days after the threshold fall in the new year: for March 20, 2024, pDay is 60 + 20 =
            // 80, minus 79 leaves 1, giving month 1, day 1, year 2024 - 621 = 1403.
            if(pDay > newYearDay){
                pDay -= newYearDay;
                // The first 186 days form six months of 31 days; a remainder of zero means the
                // last day of the previous month, so pDay 62 gives month 2, day 31 rather than
                // month 3, day 0.
                if(pDay <= 186){
                    if(pDay % 31 == 0){
                        persianMonth = pDay/31;
                        persianDay = 31;
                    }else {
                        persianMonth = (pDay/31)+1;
                        persianDay = pDay%31;
                    }
                    persianYear = georgianYear - 621;
                }else{
                    // Past day 186 the months have 30 days and start at month 7: pDay 187 becomes
                    // 1, giving month 7, day 1.
                    pDay -= 186;
                    if(pDay % 30 == 0){
                        persianMonth = pDay/30 + 6;
                        persianDay = 30;
                    }else {
                        persianMonth = (pDay/30)+7;
                        persianDay= pDay%30;
                    }
                    persianYear = georgianYear - 621;
                }
            }else{
                // Days up to the threshold still belong to the previous year, so the offset moves
                // them into months 10 to 12 and the year subtracts 622.
                pDay += 10;
                if(pDay%30 == 0){
                    persianMonth = (pDay/30)+9;
                    persianDay = 30;
                }else {
                    persianMonth = (pDay/30)+10;
                    persianDay = pDay%30;
                }
                persianYear = georgianYear - 622;
            }
        }else{//Common year
            pDay = normalYearDays[georgianMonth - 1] + georgianDay;
            // Same split as the leap branch with a fixed threshold of 79: March 21, 2023 gives 59
            // + 21 - 79 = 1, so month 1, day 1, year 1402.
            if(pDay > 79){
                pDay -= 79;
                if(pDay <= 186){
                    if(pDay % 31 == 0){
                        persianMonth = pDay/31;
                        persianDay = 31;
                    }else {
                        persianMonth = (pDay/31)+1;
                        persianDay = pDay%31;
                    }
                    persianYear = georgianYear - 621;
                }else{
                    pDay -= 186;
                    if(pDay % 30 == 0){
                        persianMonth = pDay/30 + 6;
                        persianDay = 30;
                    }else {
                        persianMonth = (pDay/30)+7;
                        persianDay = pDay%30;
                    }
                    persianYear = georgianYear - 621;
                }

            }else{
                // Example: January 1, 2023 gives pDay 1, plus 10 is 11, so month 11/30 + 10 = 10,
                // day 11, year 1401.
                pDay += (georgianYear % 4 == 1 && georgianYear > 1996)?11:10;
                if(pDay%30 == 0){
                    persianMonth = (pDay/30)+9;
                    persianDay = 30;
                }else {
                    persianMonth = (pDay/30)+10;
                    persianDay = pDay%30;
                }
                persianYear = georgianYear - 622;
            }
        }

        year = persianYear;
        month = persianMonth;
        day = persianDay;
    }

    /**
     * Returns the fixed name for months 1 to 12 and an empty string for any other value.
     */
    public String getMonthName(){
        String monthName = "";
        switch (month){
            case 1:
                monthName = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
                break;
            case 2:
                monthName = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
                break;
            case 3:
                monthName = "\u062e\u0631\u062f\u0627\u062f";
                break;
            case 4:
                monthName = "\u062a\u064a\u0631";
                break;
            case 5:
                monthName = "\u0645\u0631\u062f\u0627\u062f";
                break;
            case 6:
                monthName = "\u0634\u0647\u0631\u064a\u0648\u0631";
                break;
            case 7:
                monthName = "\u0645\u0647\u0631";
                break;
            case 8:
                monthName = "\u0622\u0628\u0627\u0646";
                break;
            case 9:
                monthName = "\u0622\u0630\u0631";
                break;
            case 10:
                monthName = "\u062f\u064a";
                break;
            case 11:
                monthName = "\u0628\u0647\u0645\u0646";
                break;
            case 12:
                monthName = "\u0627\u0633\u0641\u0646\u062f";
                break;
        }
        return monthName;
    }

    public String getDateTimeString(){
        return day+" "+getMonthName()+" "+year+" "+ LocaleController.getString("Saat", R.string.Saat)+" "+getTimeString();
    }

    public String getDateString(){
        // Same as getDateTimeString but without the year.
        return day+" "+getMonthName()+" "+ LocaleController.getString("Saat", R.string.Saat)+" "+getTimeString();
    }

    public String getDayMonthString(){
        return day+" "+getMonthName()+" ";
    }

    /**
     * Numbers are not zero-padded and a trailing space is added, as in "1402/1/1 ".
     */
    public String getNumericDate(){
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("/");
        sb.append(month);
        sb.append("/");
        sb.append(day);
        sb.append(" ");
        return sb.toString();
    }

    public String getTimeString(){
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        boolean is24Hour = preferences.getBoolean("enable24HourFormat", false);
        // Uses the 24-hour field and pads each part to two digits, so 9:05 gives "09:05".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return ((hour<10)?("0"+hour):hour)+":"+((minute<10)?("0"+minute):minute);
    }

    @Override
    public String toString() {
        return getDateTimeString();
    }
}
