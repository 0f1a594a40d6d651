package com.welvelio.youtubemusic.bean.music;

parcelable LocalMusicModel;
