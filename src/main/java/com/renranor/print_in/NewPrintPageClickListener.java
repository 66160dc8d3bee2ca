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
            // Index 0 removes the promo code, as the default one does.
            case 0:  host.removePromoCode(); break;
            case 1:  host.finish(); break;
            case 2:  host.initiatePayment(); break;
            case 3:  break; // The page has no generic view-click handler: nothing to do.
            case 4:  host.finish(); break;
            case 5:  host.pickDocumentFile(); break;
            case 6:  break; // No click on the page saves anything: nothing to do.
            case 7:  host.pickImageFile(); break;
            case 8:  host.finish(); break;
            case 9:  host.onWhatsAppClick(host, v); break;
            case 10: host.showFileSelectionDialog(); break;
            case 11: host.removePromoCode(); break;
            case 12: android.widget.Toast.makeText(host, "Image printing is currently disabled for this printer", android.widget.Toast.LENGTH_SHORT).show(); break;
            case 13: host.pickImageFile(); break;
            default: host.removePromoCode(); break;
        }
    }
}
