/*
 * A confirmation popup for deleting the account. Confirming shows the loading overlay and posts
 * the stored username and token to the delete-account endpoint, and ApiResultCallback handles the
 * reply. Cancelling does nothing in this class.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.DeletePopup;

import http.HttpClient;
import http.HttpRequest;
import util.PrefsUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class DeleteAccountPopup extends DeletePopup {
    public final MainActivity hostActivity;
    public DeleteAccountPopup(MainActivity activity, Context context) {
        super(context);
        this.hostActivity = activity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        hostActivity.showLoading("注销中");

        // If a key is missing, the default is an empty string, so the request is still sent with
        // empty values.
        String username = PrefsUtil.getString(hostActivity.getApplicationContext(), "username", "");
        String token = PrefsUtil.getString(hostActivity.getApplicationContext(), "token", "");
        ApiResultCallback callback = new ApiResultCallback(0, this);
        ArrayList files = new ArrayList<>();
        // LinkedHashMap keeps the fields in insertion order: username first, then token.
        LinkedHashMap fields = new LinkedHashMap<>();
        fields.put("username", username);
        fields.put("token", token);
        new HttpClient(new HttpRequest("https://www.appsite.example/MmOPEZoLHr.php/api/deleteAccount", fields,null, files)).execute(callback);

    }
}
