/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welvelio.adsplugin.facebook;

class EmptyHolder {
}
