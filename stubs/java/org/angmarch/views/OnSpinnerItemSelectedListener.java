// Replacement for the NiceSpinner library (org.angmarch.views): called when an entry of a NiceSpinner is chosen.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
