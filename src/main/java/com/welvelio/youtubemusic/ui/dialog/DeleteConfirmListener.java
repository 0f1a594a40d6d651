package com.welvelio.youtubemusic.ui.dialog;

/**
 * The song menu's delete confirmation: only the delete (right) button deletes.
 */
class DeleteConfirmListener implements SimpleMusicDialog.OnClickListener {
    final LocalMusicMenuDialog dialog;

    DeleteConfirmListener(LocalMusicMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        dialog.rightClick();
    }

    @Override
    public void onBack() {
    }
}
