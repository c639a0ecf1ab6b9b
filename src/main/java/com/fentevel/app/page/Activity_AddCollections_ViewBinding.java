/*
 * Binds the Activity_AddCollections form. Nine fields are bound: the title bar, the title and
 * description inputs, the type icon and label, the coordinate and address texts, a switch and a
 * picture list. Two clickable views, the add button and the type row, send debounced clicks to the
 * activity's onViewClicked. unbind clears the nine fields, detaches both listeners and drops the
 * views. A second call to unbind throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_AddCollections_ViewBinding implements Unbinder {
    private Activity_AddCollections target;

    private View addButtonView;

    private View collectTypeView;

    @UiThread
    public Activity_AddCollections_ViewBinding(Activity_AddCollections target) {
        // The decor-view lookup needs the activity's content view to be set already, otherwise the
        // required views are not found and binding throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_AddCollections_ViewBinding(final Activity_AddCollections target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.etCollectionTitle = Utils.findRequiredViewAsType(source, R.id.et_collect_title, "field 'etCollectionTitle'", EditText.class);
        target.etCollectionDescription = Utils.findRequiredViewAsType(source, R.id.et_collect_description, "field 'etCollectionDescription'", EditText.class);
        // The field is cast to ImageView. If the view with this id is of another class,
        // findRequiredViewAsType throws.
        target.ivCollectionTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_collect_type_icon, "field 'ivCollectionTypeIcon'", ImageView.class);
        target.tvCollectionLatlng = Utils.findRequiredViewAsType(source, R.id.tv_collect_latlon, "field 'tvCollectionLatlng'", TextView.class);
        target.tvCollectionAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_collect_address, "field 'tvCollectionAddressDetail'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
        target.rvCollectionPicture = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvCollectionPicture'", RecyclerView.class);
        target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collectType, "field 'tvCollectType'", TextView.class);
        // The local variable view is reused for each clickable view, and the field copy keeps it
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks here go to the same onViewClicked as the add button, so that method must check
        // the view's id to tell the type row from the button.
        view = Utils.findRequiredView(source, R.id.rl_collect_type, "method 'onViewClicked'");
        collectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_AddCollections target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etCollectionTitle = null;
        target.etCollectionDescription = null;
        target.ivCollectionTypeIcon = null;
        target.tvCollectionLatlng = null;
        target.tvCollectionAddressDetail = null;
        target.switchView = null;
        target.rvCollectionPicture = null;
        target.tvCollectType = null;

        // Each listener is detached before its field is set to null. Doing it in the other order
        // would call setOnClickListener on null.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        collectTypeView.setOnClickListener(null);
        collectTypeView = null;
    }
}
