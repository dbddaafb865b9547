/*
 * Checks the static rules in AccountValidator, MoneyUtil and StringUtils on sample inputs,
 * including what each gives for null or unparsable text.
 */
package com.vallenex.innerdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input and money rules that login, certification and withdrawal rest on. */
public class InputRulesTest {

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(AccountValidator.isMobile("13812345678"));
        // A number starting 12 and one of ten digits are both refused; null is refused rather than
        // throwing.
        assertFalse(AccountValidator.isMobile("12812345678"));
        assertFalse(AccountValidator.isMobile("1381234567"));
        assertFalse(AccountValidator.isMobile(null));
        assertTrue(AccountValidator.isValidPassword("abc123"));
        // Five characters is too short, and a space is refused.
        assertFalse(AccountValidator.isValidPassword("abc12"));
        assertFalse(AccountValidator.isValidPassword("abc 123"));
    }

    @Test
    public void idCardCheckDigit() {
        assertTrue(AccountValidator.isValidIdCard("11010519491231002X"));
        assertTrue(AccountValidator.isValidIdCard("11010519491231002x"));
        // The same number with 1 as check character fails; a 15-digit number passes, while 17
        // digits fail.
        assertFalse(AccountValidator.isValidIdCard("110105194912310021"));
        assertTrue(AccountValidator.isValidIdCard("110105491231002"));
        assertFalse(AccountValidator.isValidIdCard("11010519491231002"));
    }

    @Test
    public void moneyAndNumbersParse() {
        // toYuan divides by 100 with two decimals: 12345 gives 123.45, and null gives 0.00.
        assertEquals("123.45", MoneyUtil.toYuan(12345));
        assertEquals("0.00", MoneyUtil.toYuan(null));
        assertEquals("12.50", StringUtils.formatMoney("12.5"));
        assertEquals("0.00", StringUtils.formatMoney("abc"));
        // Unparsable text gives 0, and surrounding spaces are trimmed before parsing.
        assertEquals(0, StringUtils.parseInt("x1"));
        assertEquals(42, StringUtils.parseInt(" 42 "));
        assertEquals(2.5, StringUtils.parseDouble(2.5f), 0);
    }

    @Test
    public void masking() {
        assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
        // A string too short for a phone number masks to "" rather than to a partial mask.
        assertEquals("", StringUtils.maskPhone("123456"));
        assertEquals("张*", StringUtils.maskText("张三"));
        assertEquals("张*丰", StringUtils.maskText("张三丰"));
        assertEquals("a*c@x.com", StringUtils.maskAccount("abc@x.com"));
    }
}
