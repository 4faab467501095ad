/*
 * Receives the outcome of an age check as two boxed Boolean flags.
 */
package com.common.route.age;

public interface ShowAgeCallBack {

    void ageFinish(Boolean aboveAge13, Boolean abTestStatus);
}
