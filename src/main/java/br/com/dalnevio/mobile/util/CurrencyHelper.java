package br.com.dalnevio.mobile.util;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyHelper {

    /** An amount in reais, e.g. "R$ 1.500,00". */
    public static String format(double value) {
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(value);
    }
}
