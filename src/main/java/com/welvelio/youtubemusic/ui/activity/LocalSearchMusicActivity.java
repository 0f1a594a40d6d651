/*
 * Lets the user search local songs. Typing in the search field or using its editor action reaches
 * listener objects built around this activity. Result lists come back through showSearchList and
 * showTipList, which load them into one LocalSongAdapter. onCreated sets up the bus, creates and
 * attaches a LocalSearchPresenter, then wires the list and the field, and onDestroy detaches that
 * presenter. The delete icon clears the query and the cancel text closes the screen.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.presenter.LocalSearchPresenter;
import com.welvelio.youtubemusic.presenter.contract.LocalSearchContract;
import com.welvelio.youtubemusic.ui.adapter.LocalSongAdapter;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.LogUtil;

import java.util.List;

public class LocalSearchMusicActivity extends BaseActivity implements LocalSearchContract.MvpView{
    private static final String TAG = "LocalSearchMusicActivity";
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_delete_img)
    ImageView mSearchDeleteImg;
    @BindView(R.id.search_cancel_tx)
    LatoTextView mSearchCancelTx;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.search_history_title_shadow_view)
    View mSearchHistoryTitleShadowView;
    @BindView(R.id.iv_titlelayout)
    ImageView mIvTitlelayout;
    LocalSearchPresenter mPresenter;
    LocalSongAdapter mLocalSongAdapter;
    /**
     * Built during field initialization with a reference to this activity, and attached to the
     * search field only in initView.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new SearchEditorActionListener(this);


    @Override
    public int getLayout() {
        return R.layout.local_search;
    }

    @Override
    public void inflateThemeView() {
        super.inflateThemeView();
        // Hands the bound title image to the base class field iv_titlelayout after the base
        // version has run.
        iv_titlelayout = mIvTitlelayout;
    }

    @Override
    public void initializeInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes delete and cancel clicks to onClick through the
        // view binding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView made in initPresenter.
        mPresenter.detachView();
    }

    private void initPresenter() {
        mPresenter = new LocalSearchPresenter();
        mPresenter.attachView(this);
    }

    private void initView(){
        mLocalSongAdapter=new LocalSongAdapter(this,getSupportFragmentManager());
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mLocalSongAdapter);
        mSearchEdit.setOnEditorActionListener(mEditorActionListener);
        mSearchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @OnClick({R.id.search_delete_img,R.id.search_cancel_tx})
    @Optional
    void onClick(View view) {
        // Clearing the text also fires the text watcher added in initView. Ids other than the two
        // bound ones do nothing.
        switch (view.getId()) {
            case R.id.search_delete_img:
                mSearchEdit.setText("");
                break;
            case R.id.search_cancel_tx:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreated(@Nullable Bundle bundle) {
        initRxBus();
        // The presenter exists before initView attaches listeners to the search field.
        initPresenter();
        initView();
        AnalysisUtils.logEvent("\u81ea\u5b9a\u4e49\u6d3b\u8dc3", "\u672c\u5730\u97f3\u4e50\u641c\u7d22\u754c\u9762");

    }

    @Override
    public void showSearchList(List<LocalSongBean> data) {
        // Logs the result count, counting null as 0.
        LogUtil.e("Search",(data==null?0:data.size())+"");
        // A null or empty result leaves the previous list on screen rather than clearing it, and
        // results that arrive before initView are dropped.
        if (data!=null&&data.size()>0){
            if (mLocalSongAdapter!=null){
                mLocalSongAdapter.setData(data);
            }
        }
    }

    @Override
    public void showTipList(List<LocalSongBean> data) {
        if (data!=null&&data.size()>0&&mLocalSongAdapter!=null){
            mLocalSongAdapter.setData(data);
        }
    }

}
