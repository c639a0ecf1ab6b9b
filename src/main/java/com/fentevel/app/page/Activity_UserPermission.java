/*
 * Runs a permission consent screen with three toggleable groups (location, storage, and
 * phone/network state), each starting selected. Tapping a row flips that group's flag and swaps
 * its check icon and border drawable. Tapping agree merges the still-selected groups onto a base
 * READ_LOGS entry and requests them all in one system call with request code 123. Any answer to
 * that request returns result code 111 with "rePermission" true and finishes, while disagree
 * returns 222 with "killapp" true. The two text links open Activity_UserRight with type 1 or 2.
 */
package com.fentevel.app.page;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_UserPermission extends BaseActivity {

    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.ll_disagree)
    LinearLayout llDisagree;


    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.rl_icon2)
    RelativeLayout rlIcon2;
    @BindView(R.id.rl_icon3)
    RelativeLayout rlIcon3;

    @BindView(R.id.iv_check1)
    ImageView ivCheck1;
    @BindView(R.id.iv_check2)
    ImageView ivCheck2;
    @BindView(R.id.iv_check3)
    ImageView ivCheck3;

    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_shebei)
    RelativeLayout rlShebei;


    /**
     * All three flags start true to match the rows' initial checked look; each is flipped only by
     * its own row click and read only by permissionRequest.
     */
    private boolean isAgreeLocation = true;
    private boolean isAgreeStore = true;
    private boolean isAgreeShebei = true;

    String[] locationPers = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    String[] storePers = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    String[] shishiPers = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };

    /**
     * Every request is built on this base entry, and permissionRequest replaces the field with the
     * merged array it sends.
     */
    String[] persAll = new String[]{
            Manifest.permission.READ_LOGS,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_permission;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Appends each selected group to persAll in the order location, storage, device. For example,
     * with storage unchecked the array becomes READ_LOGS, the two location entries,
     * READ_PHONE_STATE and ACCESS_NETWORK_STATE, which is 5 entries. Below API 23 (M) nothing is
     * requested, no result is set and the screen stays open.
     */
    private void permissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAgreeLocation) {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, persAll);
                Collections.addAll(list, locationPers);
                persAll = list.toArray(new String[0]);
            }
            if (isAgreeStore) {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, persAll);
                Collections.addAll(list, storePers);
                persAll = list.toArray(new String[0]);
            }

            if (isAgreeShebei) {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, persAll);
                Collections.addAll(list, shishiPers);
                persAll = list.toArray(new String[0]);
            }

            // Request code 123 must match the check in onRequestPermissionsResult, or the screen
            // never closes after the dialog.
            ActivityCompat.requestPermissions(Activity_UserPermission.this, persAll, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read, so the caller gets 111 whether the user granted or denied each
        // permission.
        if (requestCode == 123) {
            Intent intent = new Intent();
            intent.putExtra("rePermission", true);
            setResult(111, intent);
            finish();
        }
    }


    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_agree, R.id.ll_disagree, R.id.rl_location, R.id.rl_shebei, R.id.rl_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip1:
                Intent intentip1 = new Intent(this, Activity_UserRight.class);
                intentip1.putExtra("type", 1);
                startActivity(intentip1);
                break;
            case R.id.tv_ip2:
                Intent intentip2 = new Intent(this, Activity_UserRight.class);
                intentip2.putExtra("type", 2);
                startActivity(intentip2);
                break;
            case R.id.tv_agree:
                permissionRequest();
                break;
            // Result code 222 and the "killapp" extra let the caller tell a refusal apart from the
            // 111 path after a request.
            case R.id.ll_disagree:
                Intent intent = new Intent();
                intent.putExtra("killapp", true);
                setResult(222, intent);
                finish();
                break;

            // The branch reads the old flag value, because the flag is flipped only after the
            // drawables change. An agreed row turns gray and unchecked, and an unagreed row turns
            // blue and checked.
            case R.id.rl_location:
                if (isAgreeLocation) {
                    ivCheck1.setBackgroundResource(R.drawable.permission_uncheck);
                    rlLocation.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                } else {
                    ivCheck1.setBackgroundResource(R.drawable.permission_check);
                    rlLocation.setBackgroundResource(R.drawable.radiu_nocolor_blue_border_bg);
                }
                isAgreeLocation = !isAgreeLocation;
                break;
            case R.id.rl_store:
                if (isAgreeStore) {
                    ivCheck2.setBackgroundResource(R.drawable.permission_uncheck);
                    rlStore.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                } else {
                    ivCheck2.setBackgroundResource(R.drawable.permission_check);
                    rlStore.setBackgroundResource(R.drawable.radiu_nocolor_blue_border_bg);
                }
                isAgreeStore = !isAgreeStore;
                break;
            case R.id.rl_shebei:
                if (isAgreeShebei) {
                    ivCheck3.setBackgroundResource(R.drawable.permission_uncheck);
                    rlShebei.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                } else {
                    ivCheck3.setBackgroundResource(R.drawable.permission_check);
                    rlShebei.setBackgroundResource(R.drawable.radiu_nocolor_blue_border_bg);
                }
                isAgreeShebei = !isAgreeShebei;
                break;

        }
    }
}
