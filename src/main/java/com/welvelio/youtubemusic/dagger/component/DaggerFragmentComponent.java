/*
 * Builds the fragment-level object graph. A Builder collects a FragmentModule and an
 * ApplicationComponent, and build() checks both and runs initialize(). initialize() creates every
 * provider and members injector once, and the inject and accessor methods then only delegate to
 * those fields. The GreenDAOHelper comes from the ApplicationComponent through
 * FragmentGreenDAOHelperFactory and is shared by the injectors for four of the fragment types. The
 * activity and fragment come from FragmentModule and are memoized per component.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.dagger.module.FragmentModule;
import com.welvelio.youtubemusic.dagger.module.FragmentModule_ActivityFactory;
import com.welvelio.youtubemusic.dagger.module.FragmentModule_FragmentFactory;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.ui.fragment.LocalAlbumFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalArtistsFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalArtistsFragment_MembersInjector;
import com.welvelio.youtubemusic.ui.fragment.LocalFavoriteFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalFavoriteFragment_MembersInjector;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment_MembersInjector;
import com.welvelio.youtubemusic.ui.fragment.LocalSongsFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalSongsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<GreenDAOHelper> greenDAOHelperProvider;

  private MembersInjector<LocalFavoriteFragment> localFavoriteFragmentMembersInjector;

  private MembersInjector<LocalArtistsFragment> localArtistsFragmentMembersInjector;

  private MembersInjector<LocalSongsFragment> localSongsFragmentMembersInjector;

  private MembersInjector<LocalPlaylistFragment> localPlaylistFragmentMembersInjector;

  private Provider<BaseActivity> activityProvider;

  private Provider<BaseFragment> fragmentProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned first, because the four members injectors below are created with this
    // provider and would capture null if it were set later.
    this.greenDAOHelperProvider =
      new FragmentGreenDAOHelperFactory(this, builder);

    this.localFavoriteFragmentMembersInjector =
      LocalFavoriteFragment_MembersInjector.create(greenDAOHelperProvider);

    this.localArtistsFragmentMembersInjector =
      LocalArtistsFragment_MembersInjector.create(greenDAOHelperProvider);

    this.localSongsFragmentMembersInjector =
      LocalSongsFragment_MembersInjector.create(greenDAOHelperProvider);

    this.localPlaylistFragmentMembersInjector =
      LocalPlaylistFragment_MembersInjector.create(greenDAOHelperProvider);

    // DoubleCheck keeps the first result, so every activity() call on this component returns the
    // same BaseActivity from the module.
    this.activityProvider =
        DoubleCheck.provider(FragmentModule_ActivityFactory.create(builder.fragmentModule));

    // The fragment is memoized the same way, and both providers read builder.fragmentModule, which
    // build() has already checked is set.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentModule_FragmentFactory.create(builder.fragmentModule));
  }

  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  @Override
  public BaseFragment fragment() {
    return fragmentProvider.get();
  }

  /**
   * Fills the fragment's injected members, including a GreenDAOHelper requested from the
   * application component at the moment of the call.
   */
  @Override
  public void inject(LocalFavoriteFragment fragment) {
    localFavoriteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LocalAlbumFragment fragment) {
    // LocalAlbumFragment has no members to inject here, so this call leaves the fragment
    // unchanged.
    MembersInjectors.<LocalAlbumFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LocalArtistsFragment fragment) {
    localArtistsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LocalSongsFragment fragment) {
    localSongsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LocalPlaylistFragment fragment) {
    localPlaylistFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs through chainable setters. build() may be called more than
   * once, and each call makes a new component from the fields as they are at that moment.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    /**
     * Package-private so that FragmentGreenDAOHelperFactory can read it during initialize().
     */
    ApplicationComponent applicationComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Example: builder().applicationComponent(app).build() throws IllegalStateException with the
      // FragmentModule canonical name followed by " must be set".
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here with NullPointerException, while build() only catches a setter
      // that was never called.
      Preconditions.checkNotNull(fragmentModule);
      this.fragmentModule = fragmentModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
