package com.common.ad.googlepay;

import androidx.annotation.Keep;

/**
 * The base of the pay server's answers that Gson reads.
 */
@Keep
public class NetResultBean {
}
