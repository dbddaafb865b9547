package com.vallenex.innerdriver.bean.particulars;

import java.io.Serializable;

/**
 * One line of the income statement (reply 20004). No field of it is read yet.
 */
public class IncomeParticular implements Serializable {
}
