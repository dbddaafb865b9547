/*
 * Shared mutable static place name and coordinates, null and 0.0 until assigned.
 */
package com.hyphenate.easeui.xiaoma;

public class XiaomaConstant {

    public static String localName;


    public static double mLatitude ;//纬度

    public static double mLongitude ;//经度


}
