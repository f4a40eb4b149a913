/*
 * Adds or multiplies two decimal strings exactly with BigDecimal: "1.10" plus "2.205" gives
 * "3.305". Null or non-numeric input throws.
 */
package com.velritia.microstore.util;

import java.math.BigDecimal;

public class DecimalMath {
    public static String add2(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);

        return bd1.add(bd2).toString();
    }

    public static String multiply2(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.multiply(bd2).toString();
    }
}
