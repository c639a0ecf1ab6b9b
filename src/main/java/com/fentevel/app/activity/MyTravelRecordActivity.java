/*
 * Lists the user's travel records. initView asks the presenter for the list with the user's token,
 * and getListSuccess fills a ListView or shows an empty-state view. A successful delete reported
 * through deleteCollectionSuccess triggers the same list request again, so the screen reloads
 * after each successful removal. One ArrayList is cleared and refilled in place; it is the same
 * list given to the adapter when the adapter is first built, so later loads only notify the
 * adapter.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MyTravelRecord;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.MyTravelRecordResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.mvp.my_travel_record.MyTravelRecordPresenter;
import com.fentevel.app.mvp.my_travel_record.MyTravelRecordView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTravelRecordActivity extends BaseActivity<MyTravelRecordPresenter> implements MyTravelRecordView {

    /**
     * Owned by this activity and passed to the adapter. It changes only through the
     * clear-and-refill in getListSuccess.
     */
    private ArrayList<MyTravelRecordResponse.DataBean> list = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    private Adapter_MyTravelRecord adapter_myTravelRecord;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected MyTravelRecordPresenter createPresenter() {
        return new MyTravelRecordPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_travel_record;
    }

    @Override
    protected void initView() {

        // The second argument is 0 both here and in the reload after a delete.
        presenter.getTravelRecordList(UserUtils.getToken(this), 0);
    }

    @Override
    public void deleteCollectionSuccess(SimpleResponseResult result) {
        // On a null result nothing is shown. On a failed status the server's des text is toasted
        // and the list is left as it is.
        if (result == null || !result.getStatus()) {
            if (result != null) {
                ToastUtils.showShort(MyTravelRecordActivity.this, result.getDes());
            }
        } else {
            presenter.getTravelRecordList(UserUtils.getToken(this), 0);
        }
    }

    @Override
    public void getListSuccess(MyTravelRecordResponse result) {
        // A false status or null data leaves the current list and views unchanged.
        if (result.isStatus()) {

            if (result.getData() != null) {
                List<MyTravelRecordResponse.DataBean> data = result.getData();
                // Clearing before copying prevents duplicates across reloads. When the data list
                // is empty, list stays empty and the empty-state branch runs.
                list.clear();
                if (data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i));
                    }
                }

                if (list.size() != 0) {
                    noContent.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    // The adapter is built once, with this list and the presenter; later loads
                    // only notify it.
                    if (adapter_myTravelRecord == null) {
                        adapter_myTravelRecord = new Adapter_MyTravelRecord(this, list, presenter);
                        listview.setAdapter(adapter_myTravelRecord);
                    } else {
                        adapter_myTravelRecord.notifyDataSetChanged();
                    }

                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });

                } else {
                    noContent.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }
}
