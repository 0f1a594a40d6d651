/*
 * Declares the fragment-scoped component that depends on ApplicationComponent and FragmentModule.
 * It exposes the module's activity and fragment and injects five fragment types, and
 * DaggerFragmentComponent implements every method.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.dagger.module.FragmentModule;
import com.welvelio.youtubemusic.dagger.scope.PerFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalAlbumFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalArtistsFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalFavoriteFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalSongsFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * In DaggerFragmentComponent, repeated calls on one component return the same instance.
     */
    BaseActivity activity();

    BaseFragment fragment();

    void inject(LocalFavoriteFragment inject);

    /**
     * The implementing component has nothing to inject into this type, so the call does nothing.
     */
    void inject(LocalAlbumFragment inject);

    void inject(LocalArtistsFragment inject);

    void inject(LocalSongsFragment inject);

    void inject(LocalPlaylistFragment inject);
}
