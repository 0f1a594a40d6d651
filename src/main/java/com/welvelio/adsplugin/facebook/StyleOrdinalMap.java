/*
 * Builds, once at class initialization, a table indexed by AdStyle ordinal that gives each of the
 * five listed constants a case number from 1 to 5, Style1 giving 1 and StyleForTranslate 5. Each
 * store catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing
 * the whole initializer.
 */
package com.welvelio.adsplugin.facebook;

// Switch case indices for the AdStyle constants.
class StyleOrdinalMap {
    static final int[] $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle = new int[AdStyle.values().length];

    static {
        try {
            $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle[AdStyle.Style1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle[AdStyle.Style2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle[AdStyle.Style3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle[AdStyle.Style4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$welvelio$adsplugin$facebook$AdStyle[AdStyle.StyleForTranslate.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
