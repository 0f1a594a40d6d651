/*
 * Base for fragments that inflates a subclass-chosen layout, binds its views with ButterKnife,
 * runs the subclass injector and theme setup, and defers the subclass's one-time onCreated until
 * the view exists and the fragment is visible to the user. Two paths can reach onCreated:
 * onViewCreated when the fragment is already visible, or setUserVisibleHint when it becomes
 * visible after its view was made. mIsInit is set on both paths and never reset, so onCreated runs
 * once per instance. Rx disposables added by subclasses are disposed when the view is destroyed.
 */
package com.welvelio.youtubemusic.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.dagger.component.DaggerFragmentComponent;
import com.welvelio.youtubemusic.dagger.component.FragmentComponent;
import com.welvelio.youtubemusic.dagger.module.FragmentModule;
import com.welvelio.youtubemusic.util.skin.ThemeUtils;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    protected View mRootView;
    protected Context mContext;

    private Bundle mSaveInstanceState;
    //是否第一次加载
    private boolean mIsInit = false;
    private boolean mIsVisibleToUser = false;
    /**
     * True only between the end of onViewCreated and onDestroyView; tells setUserVisibleHint
     * whether mRootView can be handed to onCreated yet.
     */
    private boolean mIsViewCreated = false;

    private CompositeDisposable mCompositeSubscription;
    private Unbinder mUnbinder;
    protected SlidingTabLayout tab_layout;
    /**
     * True from onDestroyView until the next onViewCreated, so callers can skip work on a
     * torn-down view.
     */
    private  boolean mIsDestroy  = false;

    /**
     * 添加订阅者
     */
    protected void addSubscribe(Disposable subscription) {
        // Created lazily; since unSubscribe nulls it, a later add gets a fresh container instead
        // of a disposed one.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }

        mCompositeSubscription.add(subscription);
    }

    protected FragmentComponent getFragmentComponent() {
        // Builds a new component on every call from the application-wide component plus this
        // fragment's module.
        return DaggerFragmentComponent.builder().applicationComponent(MusicApplication.getInstance().getApplicationComponent())
                .fragmentModule(getFragmentModule()).build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }

    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
            this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the subclass has none, so the default Fragment view (null) is
        // returned.
        if (getLayout() != 0) {
            return inflater.inflate(getLayout(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Flags are reset before disposing, so a failure while disposing or unbinding still leaves
        // the fragment marked destroyed.
        try{
                mIsDestroy = true;
                mRootView = null;
                mIsViewCreated = false;
                mSaveInstanceState = null;
                unSubscribe();
                if (mUnbinder != null) {
                    mUnbinder.unbind();
                    mUnbinder = null;
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsDestroy = false;
        mRootView = view;
        mSaveInstanceState = savedInstanceState;
        // Views are bound before the injector and onCreated run, so both can use the bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initializeInjector();
        setFragmentTheme();
        // Example: the first page of a pager is already visible here, so onCreated runs now; a
        // hidden page waits for setUserVisibleHint(true).
        if (getUserVisibleHint() && !mIsInit) {
            onCreated(mRootView, mSaveInstanceState);
            mIsInit = true;
        }

        mIsViewCreated = true;
    }

    /**
     * 取消订阅
     */
    protected void removeSubscribe(Disposable subscription) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.remove(subscription);
        }
    }

    public abstract int getLayout();

    public abstract void initializeInjector();

    public abstract void onCreated(View view, Bundle savedInstanceState);

    /**
     * 切换主题，重写该方法处理特殊情况,切换tab颜色使用这个.子类如果没有特殊情况就不用override
     */
    public void setFragmentTheme() {
        inflateThemeView();
        // The tab layout is only recoloured when a subclass has assigned tab_layout and the
        // activity is present and not finishing.
        if (tab_layout != null && getActivity() != null && !getActivity().isFinishing()) {
            ThemeUtils.setTablayoutColors(getActivity(), tab_layout);
        }
    }

    public void inflateThemeView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Covers a hint arriving after the view exists; a hint that arrives earlier is handled in
        // onViewCreated through getUserVisibleHint.
        if (mIsVisibleToUser && !mIsInit && mIsViewCreated) {
            mIsInit = true;
            onCreated(mRootView, mSaveInstanceState);
        }
        // Runs on every hint change, whether or not onCreated has run.
        changeUserVisibleHint(isVisibleToUser);
    }

    /**
     * 可见性变化时回调，子类按需重写
     */
    public void changeUserVisibleHint(boolean visibleToUser) {

    }


    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // Disposing cancels every added subscription; nulling lets addSubscribe start a new
            // container.
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }
}
