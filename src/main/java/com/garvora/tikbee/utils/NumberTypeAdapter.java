/*
 * Gson adapter for Number fields that stores each JSON number, or numeric string, as its raw text
 * in a StringNumber and parses it only when a typed value is requested. JSON null reads as null,
 * and any other token is rejected with JsonSyntaxException. Because conversion waits until it is
 * needed, a string such as "abc" reads without error and throws NumberFormatException only when a
 * value method is called.
 */
package com.garvora.tikbee.utils;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public final class NumberTypeAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
            case STRING:
                // A quoted value such as "12" is accepted the same way as 12, and the text is kept
                // exactly as sent.
                return new StringNumber(in.nextString());
            default:
                throw new com.google.gson.JsonSyntaxException("Expecting number, got: " + jsonToken);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    class StringNumber extends Number {

        /**
         * Raw token text; every conversion below parses it again.
         */
        String defaultValue;

        public StringNumber(String value) {
            this.defaultValue = value;
        }

        public String trimTrailingZeros() {
            /**
             * 处理多零的问题，例如：5.00 返回5，5.11 返回5.11
             */
            if (defaultValue.contains(".")) {
                // Keeps the text when the fraction has a nonzero digit, so 5.10 stays 5.10, and
                // drops the fraction when all its digits are zero, so 5.00 becomes 5; a fraction
                // that is not all digits, such as 5E3 in 1.5E3, falls through unchanged.
                String s[] = defaultValue.split("\\.");
                if (TextUtils.isDigitsOnly(s[1]) && new BigDecimal(s[1]).signum() > 0) {
                    return defaultValue;
                } else if (TextUtils.isDigitsOnly(s[1]) && new BigDecimal(s[1]).signum() <= 0) {
                    return s[0];
                }
            }
            return defaultValue;
        }

        @Override
        public double doubleValue() {
            return Double.parseDouble(defaultValue);
        }

        @Override
        public float floatValue() {
            return Float.parseFloat(defaultValue);
        }

        @Override
        public int intValue() {
            try {
                return Integer.parseInt(defaultValue);
            } catch (NumberFormatException nfe) {
                try {
                    // A value outside int range is narrowed from long, which keeps only the low 32
                    // bits.
                    return (int) Long.parseLong(defaultValue);
                } catch (NumberFormatException nfe1) {
                    // Decimal text lands here and the fraction is discarded, so 3.9 gives 3.
                    return new BigDecimal(defaultValue).intValue();
                }
            }
        }

        @Override
        public long longValue() {
            try {
                return Long.parseLong(defaultValue);
            } catch (NumberFormatException nfe) {
                return new BigDecimal(defaultValue).longValue();
            }
        }

        @Override
        public String toString() {
            // Returns the trimmed form, so 5.00 prints as 5.
            return trimTrailingZeros();
        }

    }

}
