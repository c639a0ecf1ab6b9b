/*
 * Non-cancelable prompt that explains a permission before requesting it. The caller passes a
 * permission code plus an optional title and description, may register an ActionListener, and then
 * shows the dialog. onCreate binds the views and fills in any non-empty texts. Tapping agree
 * notifies the listener, hands the code to a PermissionHelper request and dismisses. Tapping
 * cancel notifies the listener and dismisses.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.util.PermissionHelper;

public class RequestLocationDialog extends Dialog {

    private Activity activity;

    private String title;
    private String description;
    private int permissionType;

    @BindView(R.id.tv_permission_description)
    TextView tvPermissionDescription;
    @BindView(R.id.tv_permission_title)
    TextView tvPermissionTitle;

    public RequestLocationDialog(Activity activity, int permissionType, String title, String description) {
        super(activity);
        this.activity = activity;
        this.description = description;
        this.title = title;
        this.permissionType = permissionType;
    }

    /**
     * Runs only after ButterKnife.bind in onCreate, since both TextViews are null before that. A
     * null or empty title or description leaves the layout's own text in place.
     */
    private void applyTexts() {
        if (!TextUtils.isEmpty(title)){
            tvPermissionTitle.setText(title);
        }
        if (!TextUtils.isEmpty(description)){
            tvPermissionDescription.setText(description);
        }
    }

    /**
     * Optional: both click branches check it for null, so the dialog can be shown without calling
     * setListener.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onAgree();
        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_location);
        ButterKnife.bind(this);
        applyTexts();
        setCanceledOnTouchOutside(false);
        initViews();
        setCancelable(false);

    }

    public void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

    @OnClick({R.id.tv_agree, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree://同意
                if (null != listener) {
                    listener.onAgree();
                }

                // permissionType is compared against the RequestCodes constants in turn, and each
                // match issues one PermissionHelper request. An unmatched value requests nothing,
                // yet the dialog still dismisses. onAgree has already run by this point, before
                // any request is issued.
                if (permissionType == RequestCodes.requestCodeLocation) {
                    PermissionHelper.requestLocationPermission();
                } else if (permissionType == RequestCodes.requestCodeCamera) {
                    PermissionHelper.requestCameraPermission();
                } else if (permissionType == RequestCodes.requestCodeStorage) {
                    PermissionHelper.requestPhoneStatePermission(activity);
                } else if (permissionType == RequestCodes.requestCodeAudio) {
                    PermissionHelper.requestPhoneStatePermissionDirect(activity);
                } else if (permissionType == RequestCodes.requestCodeCall) {
                    PermissionHelper.requestLocationPermissionDirect(activity);
                }

                dismiss();
                break;
            // Cancel sends no permission request, only the listener callback, then closes the
            // dialog.
            case R.id.tv_cancel:

                if (listener != null) {
                    listener.onCancel();
                }

                dismiss();
                break;
        }
    }

    private void initViews() {

    }

}
