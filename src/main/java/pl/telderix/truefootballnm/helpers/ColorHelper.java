/*
 * Maps game values to Android color ints: a 0-to-100 scale to a red-white-green gradient, player
 * condition to a grey, and position codes to fixed row and badge colors.
 */
package pl.telderix.truefootballnm.helpers;

import android.graphics.Color;

import pl.telderix.truefootballnm.enums.Position;

public class ColorHelper {

    /**
     * Gives red at 0, white at 50 and green at 100. For 75: green is 382, clamped to 255; dev is
     * 25; red is 255-127=128; blue is 128; result (128,255,128). For 0: red is 510, clamped to
     * 255, and green and blue are 0.
     */
    public static int getColor(byte value) {
        int red = 0, green = 0, blue = 0;
        green = value * 2 * 255 / 100;
        int dev = (value - 50);
        red = 255 - dev * 255 / 50;
        blue = 255 - Math.abs(dev) * 255 / 50;
        return Color.rgb(Math.max(0, Math.min(red, 255)), Math.min(green, 255), Math.max(0, Math.min(blue, 255)));
    }

    public static int getRedColor() {
        // Gives (255, 85, 0).
        return Color.rgb(255, (255 - 170), 0);
    }

    public static int getConditionColor(byte condition) {
        // The grey drops 2 levels per point below 100 and stops at 155: condition 80 gives 215,
        // and any condition at or below 50 gives 155.
        int value = Math.max(155, (255 - (100 - condition) * 2));
        return Color.rgb(value, value, value);
    }

    /**
     * The #AARRGGBB strings are translucent black, with alpha 0x55 for goalkeepers and midfield
     * and 0x11 for defence and CF, so adjacent lines alternate; SUB and unknown codes get opaque
     * white.
     */
    public static int getBackgroundColor(String position) {
        if (position.equals("GK")) {
            return Color.parseColor("#55000000");
        } else if (position.equals("LB") || position.equals("CB") || position.equals("RB") || position.equals("SW") || position.equals("LWB") || position.equals("RWB")) {
            return Color.parseColor("#11000000");
        } else if (position.equals("LM") || position.equals("CM") || position.equals("RM") || position.equals("DM") || position.equals("AM") || position.equals("LW") || position.equals("RW")) {
            return Color.parseColor("#55000000");
        } else if (position.equals("CF")) {
            return Color.parseColor("#11000000");
        } else if (position.equals("SUB")) {
            return Color.rgb(255, 255, 255);
        } else {
            return Color.rgb(255, 255, 255);
        }
    }

    public static int getEditedPlayerColor() {
        return Color.rgb(255, 255, 200);
    }

    /**
     * Relies on the enum's toString matching the codes compared below.
     */
    public static int getPositionColor(Position position) {
        return getPositionColor(position.toString());
    }

    public static int getPositionColor(String position) {
        if (position.equals("GK")) {
            return Color.rgb(15, 240, 42);
        } else if (position.equals("LB") || position.equals("CB") || position.equals("RB") || position.equals("SW") || position.equals("LWB") || position.equals("RWB")) {
            return Color.rgb(224, 209, 0);
        } else if (position.equals("LM") || position.equals("CM") || position.equals("RM") || position.equals("DM") || position.equals("AM") || position.equals("LW") || position.equals("RW")) {
            return Color.rgb(101, 181, 243);
        } else if (position.equals("CF")) {
            return Color.rgb(253, 101, 45);
        } else if (position.equals("SUB")) {
            return Color.rgb(255, 255, 255);
        } else {
            return Color.rgb(255, 255, 255);
        }
    }

    /**
     * Pads each component to two hex digits, e.g. (255, 8, 0) gives "#ff0800".
     */
    static String colorDecToHex(int red, int green, int blue) {
        String redHex = Integer.toHexString(red);
        String greenHex = Integer.toHexString(green);
        String blueHex = Integer.toHexString(blue);
        if (redHex.length() == 1) redHex = "0" + redHex;
        if (greenHex.length() == 1) greenHex = "0" + greenHex;
        if (blueHex.length() == 1) blueHex = "0" + blueHex;
        return "#" + redHex + greenHex + blueHex;
    }
}
