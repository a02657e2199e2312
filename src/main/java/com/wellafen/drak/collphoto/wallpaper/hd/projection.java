/*
 * Turns a comma list into ad limits. Fields 0 to 5 are showLimit, delay, clickLimit, initialDelay,
 * period and maxCount; field 6 is the network, lowercased; field 7 is the ad unit. Spaces are
 * removed from every field. For example, "3, 0, 2, 60, 0, 5, Net, id" gives showLimit 3,
 * clickLimit 2, period 1 after the clamp, and network "net".
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

public class projection {

    long showLimit;
    long clickLimit;
    long initialDelay;
    long delay;
    long period;
    long maxCount;
    String network;
    String adUnit;

    // Parses a comma-separated list of at least eight values
    public projection(String config) {

        String[] fields = config.split(",");

        // Fewer than eight fields gives all zeros and empty strings. This includes the single
        // field an empty string splits into. Fields after index 7 are ignored.
        if (fields.length > 7) {
            // Fields 0–5 must be numbers, else all fall back.
            if (!(isNumeric(fields[0].replace(" ", "")) &&
                    isNumeric(fields[1].replace(" ", "")) &&
                    isNumeric(fields[2].replace(" ", "")) &&
                    isNumeric(fields[3].replace(" ", "")) &&
                    isNumeric(fields[4].replace(" ", "")) &&
                    isNumeric(fields[5].replace(" ", "")))) {

                showLimit = 0;
                delay = 0;
                clickLimit = 0;
                initialDelay = 0;
                period = 0;
                maxCount = 0;
                network = "";
                adUnit = "";

            } else {

                showLimit = Long.parseLong(fields[0].replace(" ", ""));
                delay = Long.parseLong(fields[1].replace(" ", ""));
                clickLimit = Long.parseLong(fields[2].replace(" ", ""));
                initialDelay = Long.parseLong(fields[3].replace(" ", ""));
                period = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed period of 0 or below becomes 1; only the fallback paths leave it at 0.
                period = period < 1 ? 1 : period;
                maxCount = Long.parseLong(fields[5].replace(" ", ""));
                network = fields[6].replace(" ", "").toLowerCase();
                adUnit = fields[7].replace(" ", "");
            }
        } else {
            showLimit = 0;
            delay = 0;
            clickLimit = 0;
            initialDelay = 0;
            period = 0;
            maxCount = 0;
            network = "";
            adUnit = "";

        }
    }

    /**
     * True when Long.parseLong accepts the text. A sign is allowed; decimals, empty text and
     * values beyond the long range are not.
     */
    public boolean isNumeric(String str) {

        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;

    }
}
