/*
 * Shows a list of map entries in a dialog so one can be picked for the given map view. The
 * constructor only stores the context, map view, model and tile string. onCreate inflates the
 * layout, binds mListView through ButterKnife and then fills the list. The adapter receives the
 * dialog itself, the map view, the entry list and the tile string.
 */
package com.fentevel.app.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_History_Map_Change;
import com.fentevel.app.bean.MapListModel;

import java.util.List;

import org.osmdroid.views.MapView;

public class HistoryMapChangeDialog extends Dialog {

    private Context context;
    private Adapter_History_Map_Change adapter_map_parent;
    private MapListModel mapListModel;
    private MapView osmMapView;

    @BindView(R.id.listView)
    ListView mListView;

    private String tile;

    public HistoryMapChangeDialog(@NonNull Context context, MapView osmMapView, MapListModel mapListModel, String tile) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.osmMapView = osmMapView;
        this.mapListModel = mapListModel;
        this.tile = tile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changemap);
        // Binding must come after setContentView, because the ListView is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        // If the model, its data or its map list is null, no adapter is set and the dialog opens
        // with an empty list.
        if (mapListModel != null && mapListModel.getData() != null
                && mapListModel.getData().getMap() != null) {
            List<MapListModel.DataBean.MapBean> mapBeanList=mapListModel.getData().getMap();
            adapter_map_parent = new Adapter_History_Map_Change(this, context, osmMapView, mapBeanList, tile);
            mListView.setAdapter(adapter_map_parent);
        }
    }

}
