package com.tallara.dbtlogin;

import android.content.DialogInterface;
import android.os.Handler;

import com.weltaria.common.utils.ToastUtil;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ThirdLoginCallback outer ;
    final String message ;

    ExitClickListener(ThirdLoginCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.getInstance().showToast(outer.activity, message);
        new Handler().postDelayed(new ExitRunnable(this), 0);
    }
}
