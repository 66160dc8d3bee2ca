package com.renranor.print_in;

// Click listener for NewPrintPageActivity; the action index selects which handler runs.
public final class NewPrintPageClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 13 each pick a handler; any other value, including a
     * negative one, runs the remove-promo-code handler.
     */
    public final int action;
    public final NewPrintPageActivity host;

    public NewPrintPageClickListener(NewPrintPageActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            // Only this index routes to NewPrintPageCall0 rather than NewPrintPageActivity. The
            // host is passed through unchanged either way.
            case 0:  NewPrintPageCall0.removePromoOnClick(host, v); break;
            case 1:  NewPrintPageActivity.onSetupClick2(host, v); break;
            case 2:  NewPrintPageActivity.onPrintClick(host, v); break;
            case 3:  NewPrintPageActivity.onViewClicked(host, v); break;
            case 4:  NewPrintPageActivity.onSetupClick3(host, v); break;
            case 5:  NewPrintPageActivity.onSetupClick4(host, v); break;
            case 6:  NewPrintPageActivity.onSaveClick(host, v); break;
            case 7:  NewPrintPageActivity.onSetupClick5(host, v); break;
            case 8:  NewPrintPageActivity.onCancelClick(host, v); break;
            case 9:  NewPrintPageActivity.onSetupClick(host, v); break;
            case 10: NewPrintPageActivity.onMultiDocumentViewClick(host, v); break;
            case 11: NewPrintPageActivity.onValidateCacheClick(host, v); break;
            case 12: NewPrintPageActivity.onPricingClick1(host, v); break;
            case 13: NewPrintPageActivity.onPricingClick2(host, v); break;
            default: NewPrintPageActivity.onRemovePromoCodeClicked(host, v); break;
        }
    }
}
