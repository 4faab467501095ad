package com.common.route.age;

import android.app.Activity;

/**
 * Asks the player's age once and answers whether the player is above 13.
 */
public interface AgeProvider {

    boolean getAgeVaule();

    void showAge(Activity activity, String checkWord, ShowAgeCallBack callback);
}
