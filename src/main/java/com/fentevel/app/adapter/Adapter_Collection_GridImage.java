package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.page.Activity_CollectionDetail;

/**
 * The old layer's collection photo grid: Activity_CollectionDetail's grid adapter (pictures plus
 * an "add" cell) with the listener under its old name.
 */
public class Adapter_Collection_GridImage extends Activity_CollectionDetail.Adapter_CollectionGridView {

    public Adapter_Collection_GridImage(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    public interface onAddPicClickListener extends AddPicClickListener {
    }
}
