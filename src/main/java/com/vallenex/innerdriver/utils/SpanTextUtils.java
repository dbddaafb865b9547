/*
 * build appends the three texts to one builder in order. For each one it records the start offset
 * and puts a colour span over exactly that text's characters.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Three texts in their own colours joined into one; empty or null parts are left out.
 */
public class SpanTextUtils {

    public static SpannableStringBuilder build(Context context, String first, int firstColorRes,
                                               String second, int secondColorRes,
                                               String third, int thirdColorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(context, builder, first, firstColorRes);
        append(context, builder, second, secondColorRes);
        append(context, builder, third, thirdColorRes);
        return builder;
    }

    public static SpannableStringBuilder buildSpannable(Context context, String first, int firstColorRes,
                                                        String second, int secondColorRes,
                                                        String third, int thirdColorRes) {
        return build(context, first, firstColorRes, second, secondColorRes, third, thirdColorRes);
    }

    /**
     * An early return for null or empty text makes no zero-length span, and the next part starts
     * at the same offset.
     */
    private static void append(Context context, SpannableStringBuilder builder, String text, int colorRes) {
        if (text == null || text.length() == 0) {
            return;
        }
        // start is the length before appending. With first "12" and second "km", the spans are 0-2
        // and 2-4.
        int start = builder.length();
        builder.append(text);
        // colorRes is a colour resource id resolved through ContextCompat.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
