/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.welvelio.youtubemusic.dagger.component;

class PlaceholderComponent {
}
