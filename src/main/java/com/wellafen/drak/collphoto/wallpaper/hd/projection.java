package com.wellafen.drak.collphoto.wallpaper.hd;

/**
 * Limits and arguments parsed from one comma-separated config string.
 */
public class projection {

    long botLimit;
    long pneumoniaLimit;
    long ordering;
    long paragraph;
    long peppers;
    long perception;
    String machiningArg;
    String warrantedArg;

    // Parses a comma-separated list of at least eight values
    public projection(String dataS) {

        // split drops trailing empty fields, so "1,2,3,4,5,6,7," yields 7 parts and the fallback.
        String[] dataA = dataS.split(",");

        if (dataA.length > 7) {
            // Fields 0–5 must be numbers, else all fall back.
            if (!(isNumeric(dataA[0].replace(" ", "")) &&
                    isNumeric(dataA[1].replace(" ", "")) &&
                    isNumeric(dataA[2].replace(" ", "")) &&
                    isNumeric(dataA[3].replace(" ", "")) &&
                    isNumeric(dataA[4].replace(" ", "")) &&
                    isNumeric(dataA[5].replace(" ", "")))) {

                botLimit = 0;
                paragraph = 0;
                pneumoniaLimit = 0;
                ordering = 0;
                peppers = 0;
                perception = 0;
                machiningArg = "";
                warrantedArg = "";

            } else {

                botLimit = Long.parseLong(dataA[0].replace(" ", ""));
                paragraph = Long.parseLong(dataA[1].replace(" ", ""));
                pneumoniaLimit = Long.parseLong(dataA[2].replace(" ", ""));
                ordering = Long.parseLong(dataA[3].replace(" ", ""));
                peppers = Long.parseLong(dataA[4].replace(" ", ""));
                // At least 1 when parsed; the fallback leaves 0.
                peppers = peppers < 1 ? 1 : peppers;
                perception = Long.parseLong(dataA[5].replace(" ", ""));
                machiningArg = dataA[6].replace(" ", "").toLowerCase();
                warrantedArg = dataA[7].replace(" ", "");
            }
        } else {
            botLimit = 0;
            paragraph = 0;
            pneumoniaLimit = 0;
            ordering = 0;
            peppers = 0;
            perception = 0;
            machiningArg = "";
            warrantedArg = "";

        }
    }

    public boolean isNumeric(String str) {

        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;

    }
}
