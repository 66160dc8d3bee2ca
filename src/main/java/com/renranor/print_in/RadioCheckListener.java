/*
 * Handles a radio group change, with a target that depends on type. For 0 (colour mode) and 1
 * (page range) the target is a NewPrintPageActivity and is passed back to itself with the group
 * and the checked id. For any other value it is a DocumentItem whose orientation is set directly.
 * A target of the wrong kind throws ClassCastException.
 */
package com.renranor.print_in;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public RadioCheckListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.type) {
            case 0:
                ((NewPrintPageActivity) this.target).onColorModeChanged((NewPrintPageActivity) this.target, group, checkedId);
                return;
            case 1:
                ((NewPrintPageActivity) this.target).onPageRangeClick((NewPrintPageActivity) this.target, group, checkedId);
                return;
            default:
                // The print settings dialog's orientation group; it does not refresh the cost.
                if (checkedId == R.id.portraitRadio) ((DocumentItem) this.target).getSettings().setOrientation(PrintSettings.Orientation.PORTRAIT);
                else if (checkedId == R.id.landscapeRadio) ((DocumentItem) this.target).getSettings().setOrientation(PrintSettings.Orientation.LANDSCAPE);
                return;
        }
    }
}
