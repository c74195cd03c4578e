/*
 * Colour helpers that format an ARGB int as a #rrggbb string, parse colour strings with a green
 * fallback, and pick a random colour from a palette. The palette is a public, mutable list that
 * the static block fills with 25 opaque colours. The Random behind randomPresetColor is created on
 * first use and then shared.
 */
package com.belderix.schedule.iystools;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ColorUtil {

    private static Random random;

    public static List<Integer> presetColors = new ArrayList<Integer>();

    static {
        presetColors.add(0xfffbafaf);
        presetColors.add(0xffff8686);
        presetColors.add(0xfff15353);

        presetColors.add(0xffdf5656);
        presetColors.add(0xffad5a5a);
        presetColors.add(0xffffe7b2);

        presetColors.add(0xfff9d7b6);
        presetColors.add(0xfff5c6a6);
        presetColors.add(0xffefb790);

        presetColors.add(0xfff8ab76);
        presetColors.add(0xffc6c8f3);
        presetColors.add(0xff989ae1);

        presetColors.add(0xffbf84d8);
        presetColors.add(0xffea7ce4);
        presetColors.add(0xffa868c0);

        presetColors.add(0xff69c9aa);
        presetColors.add(0xff6ed48b);
        presetColors.add(0xff41b575);

        presetColors.add(0xff45caa0);
        presetColors.add(0xff41b590);
        presetColors.add(0xffa8e7f7);

        presetColors.add(0xffa8dcf7);
        presetColors.add(0xff89baf4);
        presetColors.add(0xff628fe2);
        presetColors.add(0xff4495d4);
    }

    public static String toHexColor(int color) {
        Locale locale = Locale.getDefault();

        // Alpha is dropped. Each channel becomes lowercase hex, and single digits are zero-padded
        // below so each channel takes two characters. Example: 0xff0a1b2c gives red "a" → "0a",
        // green "1b" and blue "2c", so the result is "#0a1b2c".
        String red = Integer.toHexString(Color.red(color)).toLowerCase(locale);
        String green = Integer.toHexString(Color.green(color)).toLowerCase(locale);
        String blue = Integer.toHexString(Color.blue(color)).toLowerCase(locale);

        red = red.length() == 1 ? "0" + red : red;
        green = green.length() == 1 ? "0" + green : green;
        blue = blue.length() == 1 ? "0" + blue : blue;

        return "#" + red + green + blue;
    }

    /**
     * Null or empty input, or any string Color.parseColor rejects with IllegalArgumentException,
     * yields getDefaultColor instead of throwing.
     */
    public static int parseColor(String hexColor) {
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                return Color.parseColor(hexColor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return getDefaultColor();
    }

    /**
     * The opaque green used wherever a colour is missing.
     */
    public static int getDefaultColor() {
        return 0xff3eba6c;
    }

    /**
     * Creation on first use has no lock, so first calls on two threads may each build a Random.
     */
    public static Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    /**
     * nextInt needs a positive bound, so presetColors must hold at least one entry or this
     * throws.
     */
    public static int randomPresetColor() {
        return presetColors.get(getRandom().nextInt(presetColors.size()));
    }
}
