package com.vallenex.innerdriver.bean.entity;

import java.io.Serializable;

/**
 * Distance, time and trace of a running order (reply 10015). No field of it is read.
 */
public class DriverScheduleInfo implements Serializable {
}
