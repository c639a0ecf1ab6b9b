/*
 * Shows the collections for the user id from UserHelper in a list backed by CollectionPresenter,
 * and deletes entries through a dialog. initView loads the first page. Pull-to-refresh and
 * load-more call the same presenter method with different page numbers, and getListSuccess merges
 * each response into the shared list. Both ways out of the page set result code 505 with an
 * isRefreshCollect extra of true.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.CollectionAdapter;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.custom_view.my_dg.CollectDialog;
import com.fentevel.app.cache.CollectionOverlays;
import com.fentevel.app.collection3.CollectionPresenter;
import com.fentevel.app.collection3.CollectionView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;

/**
 * Lists the user's collections one page at a time. Refresh and load-more share one list, so each
 * successful page is added after the items already shown, and a successful page 1 replaces them.
 */
public class Activity_MyCollections extends BaseActivity<CollectionPresenter>implements CollectionView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;



    /**
     * This list is shared with the adapter. It is cleared when page 1 loads successfully and only
     * appended to on success, so the adapter keeps seeing the same instance.
     */
    private ArrayList<Collection> list = new ArrayList<Collection>();

    /**
     * Created on the first successful page and reused afterwards, so later pages only notify it.
     */
    private CollectionAdapter myCollectionAdapter;
    /**
     * Remembered when a delete is requested from the dialog, so that deleteCollectionSuccess knows
     * which item to drop from the list and from CollectionOverlays.
     */
    private Collection deleteCollection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Loads page pageNo, which is 1 here. loadingPage also starts at 1, so getListSuccess
        // treats this response as page 1 and clears the list first.
        presenter.loadCollectionList(UserHelper.getUserId(this), pageSize, pageNo);
    }

    /**
     * pageNo is 1-based and is the last page loaded. Refresh asks for page 1 and load-more for the
     * page after pageNo; pageNo moves only when that page loads, so the first load-more asks for page 2.
     */
    int pageNo = 1;
    /**
     * Page of the request in flight. getListSuccess copies it into pageNo only when the response
     * status is true. Example: with pageNo 3, load-more sets this to 4; if that response reports
     * failure, pageNo stays 3 and the next load-more asks for page 4 again.
     */
    private int loadingPage = 1;
    int pageSize=100;
    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Same result as onBackPressed, so both ways out send the caller the
                // isRefreshCollect extra.
                Intent intent=new Intent();
                intent.putExtra("isRefreshCollect",true);
                setResult(505,intent);
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(Activity_MyCollections.this,Activity_SearchCollection.class));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared when the page-1 response arrives, so it is not appended after
                // the old items.
                loadingPage=1;
                presenter.loadCollectionList(UserHelper.getUserId(Activity_MyCollections.this), pageSize, loadingPage);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingPage=pageNo+1;
                presenter.loadCollectionList(UserHelper.getUserId(Activity_MyCollections.this), pageSize, loadingPage);

            }
        });

    }
private CollectDialog collectDialog;
    @Override
    public void deleteCollectionSuccess(SimpleResp simpleResp) {
        // The server's description is shown whatever the status, but the list changes only when
        // the status is true.
        ToastUtil.showToastTextLong(this,simpleResp.getDes());
        if (simpleResp.getStatus()){

            if (deleteCollection!=null){
                list.remove(deleteCollection);
                // The marker key is the collection id turned into a string, so the item's overlay
                // is removed along with its row.
                CollectionOverlays.getInstance().removeMarker(""+deleteCollection.getId());
            }
            if (myCollectionAdapter!=null)
                myCollectionAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getListSuccess(CollectionResp collectionResp) {
        // Both indicators are stopped before the status check, so neither spinner keeps running
        // when the response reports failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(collectionResp.isStatus()){
            CollectionResp.DataBean data=collectionResp.getData();
            if (data!=null){
                if (loadingPage==1){
                    list.clear();
                }
                pageNo=loadingPage;
                // An empty or missing page still counts as loaded: pageNo takes the new value and
                // the adapter is refreshed, but nothing is appended.
                if (collectionResp!=null&&data.getLists()!=null&&data.getLists().size()!=0){
                    list.addAll(data.getLists());
                }
                if(myCollectionAdapter==null){
                    myCollectionAdapter = new CollectionAdapter(this,list);
                    listview.setAdapter(myCollectionAdapter);
                }else{
                    myCollectionAdapter.notifyDataSetChanged();
                }
                // The listener reads list by position at click time, so it stays in step after
                // later pages and deletions. It is set again on every successful page.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Collection collection=list.get(position);
                        // One dialog is created lazily and reused; later clicks only swap the
                        // collection it shows and attach a new remove listener.
                        if (collectDialog==null){
                            collectDialog=new CollectDialog(Activity_MyCollections.this,collection);
                        }else{
                            collectDialog.setCollection(collection);
                        }
                        collectDialog.setCollectionListener(new CollectDialog.OnCollectionRemovedListener() {
                            @Override
                            public void onRemove(Collection collection) {
                                deleteCollection=collection;
                                 presenter.deleteCollection( collection.getId(),UserHelper.getUserId(Activity_MyCollections.this));
                            }
                        });
                        collectDialog.show();

                    }
                });
            }

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("isRefreshCollect",true);
        setResult(505,intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int request, int result, @Nullable Intent data) {
        super.onActivityResult(request, result, data);

        // Only request code 100 together with result code 100 triggers a reload from page 1; any
        // other pair is ignored.
        if (request==100){
            if (result==100){
                loadingPage=1;
                presenter.loadCollectionList(UserHelper.getUserId(Activity_MyCollections.this), pageSize, loadingPage);

            }
        }

    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }
}
