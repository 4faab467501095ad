/*
 * Reads a subscription query answer with Gson and checks the first order's fields. The end time
 * arrives as epoch milliseconds and comes back as formatted text, and a body without data leaves
 * getData null.
 */
package com.common.ad.googlepay.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

public class QuerySubsResponseV3Test {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void gsonReadsOrdersAndTheEndTimeIsFormatted() {
        // Fixes the zone to UTC so the expected end-time text does not depend on the machine;
        // restoreZone puts the saved zone back after each test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        QuerySubsResponseV3 response = new Gson().fromJson("{\"data\":{\"payOrderDtoList\":[{\"orderNo\":\"A1\","
                + "\"prodId\":\"vip\",\"endTimeOfPeriod\":1700000000000,\"isExpired\":1}]}}", QuerySubsResponseV3.class);
        QuerySubsResponseV3.DataDTO.PayOrderDtoListDTO order = response.getData().getPayOrderDtoList().get(0);
        assertEquals("A1", order.getOrderNo());
        assertEquals("vip", order.getProdId());
        assertEquals(1, order.getIsExpired());
        assertEquals("2023-11-14 22:13:20", order.getEndTimeOfPeriod());
    }

    @Test
    public void absentDataStaysNull() {
        assertNull(new Gson().fromJson("{}", QuerySubsResponseV3.class).getData());
    }
}
