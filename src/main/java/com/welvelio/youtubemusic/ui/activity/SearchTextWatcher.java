/*
 * Watches LocalSearchMusicActivity's search box. Each non-blank change asks the presenter for
 * suggestions 300 ms later on the main thread. After every edit it shows or hides the delete
 * controls and clears the results list when the text is empty.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.welvelio.youtubemusic.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

class SearchTextWatcher implements TextWatcher {

  final LocalSearchMusicActivity activity;

  SearchTextWatcher(LocalSearchMusicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Blank or whitespace-only text requests no suggestions.
    if (charSequence == null || TextUtils.isEmpty(charSequence.toString().trim())) {
      return;
    }

    String key = charSequence.toString().trim();
    // Each change schedules its own delayed request with the key captured at that moment, and
    // earlier ones are not cancelled. Typing "a" then "ab" within 300 ms therefore calls
    // getTipList twice, with "a" and then "ab".
    Flowable.just(key)
        .delay(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(v -> {
          activity.mPresenter.getTipList(v);
        });
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // This tests the raw text without trimming, so text made only of spaces still shows the delete
    // icon even though no suggestions were requested.
    if (!TextUtils.isEmpty(editable)) {
      activity.mSearchDeleteImg.setVisibility(View.VISIBLE);
    } else {
      activity.mLocalSongAdapter.setData(null);
      activity.mSearchDeleteImg.setVisibility(View.GONE);
    }
    // The delete text view always copies the delete image's visibility just set above.
    activity.findViewById(R.id.search_delete_tx).setVisibility(activity.mSearchDeleteImg.getVisibility());
  }
}
