/*
 * Carries an RF power index, 30 by default, and a frequency index list, null by default.
 */
package com.telrovex;

public class HandsetWorkParam {
    int RF_PowerIndex = 30;
    int[] RF_FreqIndexs = null;
}
