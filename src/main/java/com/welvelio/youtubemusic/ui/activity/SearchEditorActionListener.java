/*
 * Handles the keyboard's search action for LocalSearchMusicActivity's search box. When the trimmed
 * text is non-blank and a presenter exists, it hides the soft keyboard and asks the presenter for
 * the search list.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvelio.youtubemusic.util.InputMethidUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

  final LocalSearchMusicActivity activity;

  SearchEditorActionListener(LocalSearchMusicActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == EditorInfo.IME_ACTION_SEARCH) {
      String searchKey = activity.mSearchEdit.getText().toString();
      if (activity.mPresenter != null && !TextUtils.isEmpty(searchKey.trim())) {
        InputMethidUtils.hideSoft(activity.mSearchEdit);
        activity.mPresenter.getSearchList(searchKey.trim());

      }
    }
    // Returns false in every case, so the event is never reported as consumed and the editor's
    // default action handling still runs.
    return false;
  }
}
