/*
 * Shows a modal choice of route type and reports the pick to an optional listener as an integer
 * code before closing. Back and outside taps are disabled, so the only ways out are the close icon
 * and the three options.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class NavigationChooseDialog extends Dialog {

    @BindView(R.id.ll_car_line)
    LinearLayout llCarLine;
    @BindView(R.id.ll_walk_line)
    LinearLayout llWalkLine;
    /**
     * The listener is optional; with none set, a pick just closes the dialog.
     */
    private ChooseListener listener;

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    public NavigationChooseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation_choose);
        // Binding must come after setContentView, because the views are searched in the window
        // that this layout fills.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.ll_car_line, R.id.ll_walk_line, R.id.ll_ride_line, R.id.iv_close})
    public void onViewClicked(View view) {
        // The codes passed on are car 0, walk 1 and ride 2. The close icon reports nothing. In
        // each option the listener runs before dismiss.
        switch (view.getId()) {
            case R.id.ll_car_line:
                if (listener != null) {
                    listener.onChoose(0);
                }
                dismiss();
                break;
            case R.id.ll_walk_line:
                if (listener != null) {
                    listener.onChoose(1);
                }
                dismiss();

                break;
            case R.id.ll_ride_line:
                if (listener != null) {
                    listener.onChoose(2);
                }
                dismiss();

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface ChooseListener {
        void onChoose(int type);
    }
}
