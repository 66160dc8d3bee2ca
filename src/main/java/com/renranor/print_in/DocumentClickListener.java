package com.renranor.print_in;

import android.view.View;

/**
 * Click handler whose holder and adapter reach every callback unchanged. Types 0 to 6 are listed,
 * and any other value, 7 included, runs onCreateViewHolder$lambda$31$lambda$24.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int type;
    public final DocumentListAdapter.DocumentViewHolder holder;
    public final DocumentListAdapter adapter;

    public DocumentClickListener(DocumentListAdapter.DocumentViewHolder documentViewHolder, DocumentListAdapter documentListAdapter, int i) {
        this.type = i;
        this.holder = documentViewHolder;
        this.adapter = documentListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These callbacks take holder before adapter, the reverse of the order the editor-action
        // callback takes, so keep that order when adding cases.
        switch (this.type) {
            case 0:
                DocumentListAdapter.onCreateViewHolder$lambda$31$lambda$26(this.holder, this.adapter, view);
                return;
            case 1:
                DocumentListAdapter.onCreateViewHolder$lambda$42$lambda$41$lambda$40$lambda$37$lambda$35(this.holder, this.adapter, view);
                return;
            case 2:
                DocumentListAdapter.onCreateViewHolder$lambda$42$lambda$41$lambda$40$lambda$37$lambda$36(this.holder, this.adapter, view);
                return;
            case 3:
                DocumentListAdapter.onCreateViewHolder$lambda$42$lambda$41$lambda$40$lambda$37$lambda$34(this.holder, this.adapter, view);
                return;
            case 4:
                DocumentListAdapter.onCreateViewHolder$lambda$42$lambda$41$lambda$40(this.holder, this.adapter, view);
                return;
            case 5:
                DocumentListAdapter.onCreateViewHolder$lambda$42$lambda$41(this.holder, this.adapter, view);
                return;
            case 6:
                DocumentListAdapter.onCreateViewHolder$lambda$31$lambda$25(this.holder, this.adapter, view);
                return;
            default:
                DocumentListAdapter.onCreateViewHolder$lambda$31$lambda$24(this.holder, this.adapter, view);
                return;
        }
    }
}
