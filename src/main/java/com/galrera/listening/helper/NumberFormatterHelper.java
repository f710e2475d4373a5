/*
 * Formats numbers for display: byte sizes as KB, MB or GB text, millisecond durations as
 * colon-separated timers, and sample rates in kHz. It also parses user-entered decimals under the
 * device locale. All methods are static and keep no state.
 */
package com.galrera.listening.helper;

import app.util.CommonUtils;

import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Formatter;
import java.util.Locale;

public class NumberFormatterHelper {

    public static String formatFileSize(long size) {
        double fileSize =  size;
        double kiloByte = fileSize/1024;
        double megaByte = kiloByte/1024;
        double gigaByte = megaByte/1024;
        StringBuilder strBuf = new StringBuilder();
        Formatter format = new Formatter(strBuf);

        // A size of 1000 MB or more prints in GB; 1,024,000 bytes (1000 KB) or more prints in MB;
        // anything smaller prints in KB. For 1,048,576 bytes megaByte is 1.0, giving "1.00 MB";
        // 500,000 bytes gives "488.28 KB". Locale.ENGLISH keeps the dot as the decimal separator.
        if(megaByte >= 1000){
            format.format(Locale.ENGLISH, "%.2f GB",gigaByte);
        }else if(fileSize >= 1024000){
            format.format(Locale.ENGLISH, "%.2f MB",megaByte);
        } else{
            format.format(Locale.ENGLISH, "%.2f KB",kiloByte);
        }
        return strBuf.toString();
    }

    public static String milliSecondsToTimer(long milliseconds) {
        StringBuilder stringBuffer = new StringBuilder();
        String finalTimerString;
        String secondsString;
        String minsString;
        String hoursString = "";
        // For 3,725,000 ms this gives 1 hour, 2 minutes and 5 seconds; taking the remainder by one
        // hour keeps minutes and seconds below 60.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Below one hour the hour part stays empty, which later selects the shorter
        // minutes:seconds layout.
        if (hours > 0) {
            if(hours < 10)
                hoursString = CommonUtils.concatWithInt(hours, "0");
            else
                hoursString = "" + hours;
        }

        if(minutes < 10)
            minsString = CommonUtils.concatWithInt(minutes,"0");
        else
            minsString = CommonUtils.concatWithInt(minutes,"");

        if(seconds < 10)
            secondsString = CommonUtils.concatWithInt(seconds,"0");
        else
            secondsString = CommonUtils.concatWithInt(seconds,"");

        if(hoursString.isEmpty()){
            stringBuffer.append(minsString);
            stringBuffer.append(":");
            stringBuffer.append(secondsString);
            finalTimerString = stringBuffer.toString();
        }else {
            stringBuffer.append(hoursString);
            stringBuffer.append(":");
            stringBuffer.append(minsString);
            stringBuffer.append(":");
            stringBuffer.append(secondsString);
            finalTimerString = stringBuffer.toString();
        }
        return finalTimerString;
    }

    public static float formatSampleRate(int samplingRate){
        float rate = (float) samplingRate / 1000; // 44100 / 1000 = 44.1
        if (rate % 1 == 0) { // no decimal remains
            rate = Math.round(rate);
        } else { // ensure only 1 decimal is displayed
            // This truncates rather than rounds: 22050 gives 22.05, floor(220.5) is 220, so the
            // result is 22.0.
            rate = (float) Math.floor(rate * 10) / 10;
        }
        return rate;
    }

    public static float formatToFloatLocale(String value) {
        String strValue;
        // Before parsing, the separator is swapped one way or the other depending on the
        // LocaleHelper check on the device language.
        if (LocaleHelper.INSTANCE.isDecimalOperator(Locale.getDefault().getLanguage())) {
            strValue = value.replace(",", ".");
        } else {
            strValue = value.replace(".", ",");
        }

        Locale locale = Locale.getDefault();
        // For Arabic locales the number is parsed with the English format instead of the locale's own
        NumberFormat format =
                LocaleHelper.INSTANCE.isArabicLocale(locale) ? getEnglishNumberFormat() : NumberFormat.getInstance(locale);
        try {
            // NumberFormat.parse reads the longest leading number and throws ParseException only
            // when the text does not start with one.
            Number number = format.parse(strValue);
            if (null != number) {
                return number.floatValue();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached after a ParseException or a null result; Float.parseFloat throws
        // NumberFormatException if the text is still not a plain number.
        return Float.parseFloat(strValue);
    }

    public static NumberFormat getEnglishNumberFormat() {
        return NumberFormat.getInstance(Locale.ENGLISH);
    }
}
