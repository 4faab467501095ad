package com.tallara.dbtlogin;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ThirdLoginCallback outer ;

    RetryClickListener(ThirdLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.reLoginThirdSDK(outer.activity, true, outer.callback);
    }
}
