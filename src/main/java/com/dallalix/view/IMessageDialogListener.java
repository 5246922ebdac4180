/*
 * Callbacks for a dialog's OK, cancel and close clicks, each passed an int type.
 */
package com.dallalix.view;

public interface IMessageDialogListener
{
    void onDialogClickOk(int nType);

    void onDialogClickCancel(int nType);

    void onDialogClickClose(int nType);
}
