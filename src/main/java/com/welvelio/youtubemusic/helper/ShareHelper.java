package com.welvelio.youtubemusic.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvelio.youtubemusic.util.RingUtils;

/**
 * Hands text or a local song file to the system share sheet.
 */
public class ShareHelper {

    /**
     * With withAppLink the store page of this app is appended to the text.
     */
    public static void shareContent(Context context, String content, boolean withAppLink) {
        if (withAppLink) {
            content = content + " https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareLocalMp3(Context context, String path) {
        Uri uri = RingUtils.getAudioUri(context, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
