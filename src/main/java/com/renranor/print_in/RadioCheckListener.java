package com.renranor.print_in;

import android.widget.RadioGroup;

/**
 * target must fit type: a NewPrintPageActivity for 0 and 1 and a DocumentItem for any other value,
 * or the cast fails when the checked button changes.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public RadioCheckListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.type) {
            case 0:
                ((NewPrintPageActivity) this.target).onColorModeChanged((NewPrintPageActivity) this.target, radioGroup, i);
                return;
            case 1:
                ((NewPrintPageActivity) this.target).onPageRangeClick((NewPrintPageActivity) this.target, radioGroup, i);
                return;
            default:
                // The print settings dialog's orientation group; it does not refresh the cost.
                if (i == R.id.portraitRadio) ((DocumentItem) this.target).getSettings().setOrientation(PrintSettings.Orientation.PORTRAIT);
                else if (i == R.id.landscapeRadio) ((DocumentItem) this.target).getSettings().setOrientation(PrintSettings.Orientation.LANDSCAPE);
                return;
        }
    }
}
