/*
 * Six ad style constants; the enum has no fields or methods.
 */
package com.welvelio.adsplugin.facebook;

public enum AdStyle {
    StyleNull,
    Style1,
    Style2,
    Style3,
    Style4,
    StyleForTranslate
}
