/*
 * Describes which kinds of orders a driver accepts: appointment, real-time, midway and intercity
 * flags, an appointment time window, and up to two start and two end locations for the intercity
 * line. Each location is its own nested type holding a code and a name, and every type in the
 * graph is Serializable, so the object can be serialized as one unit. The class only stores values
 * and checks nothing, such as the order of the two times or whether a location is set when its
 * flag is on.
 */
package com.vallenex.innerdriver.order2;

import java.io.Serializable;

public class IntercityOrderState implements Serializable {
    /**
     * The appointment window bounds are free-form strings in whatever format the caller stores,
     * and they are null until set.
     */
    private String appointmentEndTime;
    /**
     * The order flags are ints rather than booleans, so any value fits, and each reads 0 until
     * set.
     */
    private int appointmentOrder;//是否接预约单
    private String appointmentStartTime;
    private int driverId;
    /**
     * Each location field has its own type even though all four share the same two fields, so a
     * StartLocate cannot be stored in an end slot; moving a place between slots means copying its
     * code and name into a new object.
     */
    private EndLocate intercityEndLocate;//中巴结束位置
    /**
     * The second start and end locations are separate fields, not a list, so a third cannot be
     * stored, and unset ones come back null from their getters.
     */
    private SecondEndLocate intercityEndLocateTwo;//中巴第二个结束位置
    private int intercityOrder;//是否接中巴线路
    private StartLocate intercityStartLocate;//中巴出发位置
    private SecondStartLocate intercityStartLocateTwo;//中巴第二个出发位置
    private int intercityTakeAndSendOrder;//中巴是否接送
    private int midwayOrder;//是否接顺路单
    private int realTimeOrder;//是否接即时单

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public void setAppointmentEndTime(String appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }

    public int getAppointmentOrder() {
        return appointmentOrder;
    }

    public void setAppointmentOrder(int appointmentOrder) {
        this.appointmentOrder = appointmentOrder;
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public EndLocate getIntercityEndLocate() {
        return intercityEndLocate;
    }

    public void setIntercityEndLocate(EndLocate intercityEndLocate) {
        this.intercityEndLocate = intercityEndLocate;
    }

    public SecondEndLocate getIntercityEndLocateTwo() {
        return intercityEndLocateTwo;
    }

    public void setIntercityEndLocateTwo(SecondEndLocate intercityEndLocateTwo) {
        this.intercityEndLocateTwo = intercityEndLocateTwo;
    }

    public int getIntercityOrder() {
        return intercityOrder;
    }

    public void setIntercityOrder(int intercityOrder) {
        this.intercityOrder = intercityOrder;
    }

    public StartLocate getIntercityStartLocate() {
        return intercityStartLocate;
    }

    public void setIntercityStartLocate(StartLocate intercityStartLocate) {
        this.intercityStartLocate = intercityStartLocate;
    }

    public SecondStartLocate getIntercityStartLocateTwo() {
        return intercityStartLocateTwo;
    }

    public void setIntercityStartLocateTwo(SecondStartLocate intercityStartLocateTwo) {
        this.intercityStartLocateTwo = intercityStartLocateTwo;
    }

    public int getIntercityTakeAndSendOrder() {
        return intercityTakeAndSendOrder;
    }

    public void setIntercityTakeAndSendOrder(int intercityTakeAndSendOrder) {
        this.intercityTakeAndSendOrder = intercityTakeAndSendOrder;
    }

    public int getMidwayOrder() {
        return midwayOrder;
    }

    public void setMidwayOrder(int midwayOrder) {
        this.midwayOrder = midwayOrder;
    }

    public int getRealTimeOrder() {
        return realTimeOrder;
    }

    public void setRealTimeOrder(int realTimeOrder) {
        this.realTimeOrder = realTimeOrder;
    }

    /**
     * Like the other three location types, this holds a code and a name that are set
     * independently, and nothing keeps the two consistent.
     */
    public static class SecondStartLocate implements Serializable {
        private String locateCode;
        private String locateName;

        public String getLocateCode() {
            return locateCode;
        }

        public void setLocateCode(String locateCode) {
            this.locateCode = locateCode;
        }

        public String getLocateName() {
            return locateName;
        }

        public void setLocateName(String locateName) {
            this.locateName = locateName;
        }
    }

    /**
     * Location type used only by intercityStartLocate, with the same shape as the other three.
     */
    public static class StartLocate implements Serializable {
        private String locateCode;
        private String locateName;

        public String getLocateCode() {
            return locateCode;
        }

        public void setLocateCode(String locateCode) {
            this.locateCode = locateCode;
        }

        public String getLocateName() {
            return locateName;
        }

        public void setLocateName(String locateName) {
            this.locateName = locateName;
        }
    }

    /**
     * Location type used only by intercityEndLocateTwo, with the same shape as the other three.
     */
    public static class SecondEndLocate implements Serializable {
        private String locateCode;
        private String locateName;

        public String getLocateCode() {
            return locateCode;
        }

        public void setLocateCode(String locateCode) {
            this.locateCode = locateCode;
        }

        public String getLocateName() {
            return locateName;
        }

        public void setLocateName(String locateName) {
            this.locateName = locateName;
        }
    }

    /**
     * Location type used only by intercityEndLocate, with the same shape as the other three.
     */
    public static class EndLocate implements Serializable {
        private String locateCode;
        private String locateName;

        public String getLocateCode() {
            return locateCode;
        }

        public void setLocateCode(String locateCode) {
            this.locateCode = locateCode;
        }

        public String getLocateName() {
            return locateName;
        }

        public void setLocateName(String locateName) {
            this.locateName = locateName;
        }
    }
}
