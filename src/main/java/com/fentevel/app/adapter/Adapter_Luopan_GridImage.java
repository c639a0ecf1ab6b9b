package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.page.Activity_CompassChange;

/**
 * The old layer's compass-image grid: Activity_CompassChange's grid adapter (images plus an
 * "add" cell) with the listeners under their old names.
 */
public class Adapter_Luopan_GridImage extends Activity_CompassChange.Adapter_Compass {

    public Adapter_Luopan_GridImage(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    public interface onAddPicClickListener extends OnAddPicClickListener {
    }

    public interface OnItemClickListener extends ItemClickListener {
    }
}
