/*
 * Callbacks for a two-button dialog: cancel, or OK with isFromButton.
 */
package com.talsavel.cloudtutorial;

public interface TwoButtonDialogListener {
    void onCancel();
    void onOk(boolean isFromButton);
}
