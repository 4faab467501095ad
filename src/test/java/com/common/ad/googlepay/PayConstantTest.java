/*
 * Checks PayItem's two lookups. A known pay id gives its item, and a known sku comes back as the
 * same text. An unknown or null pay id gives null, and an unknown sku gives empty text.
 */
package com.common.ad.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.common.ad.googlepay.PayConstant.PayItem;

import org.junit.Test;

public class PayConstantTest {

    @Test
    public void findsItemsByPayIdAndSku() {
        assertEquals(PayItem.AdMove, PayItem.getItemByPayId("com.word.blocks.puzzle.game.removeads"));
        assertEquals("com.word.blocks.puzzle.game.bank", PayItem.getProductIdBySku("com.word.blocks.puzzle.game.bank"));
    }

    @Test
    public void unknownIdsGiveNullAndUnknownSkusGiveEmptyText() {
        assertNull(PayItem.getItemByPayId("unknown"));
        assertNull(PayItem.getItemByPayId(null));
        assertEquals("", PayItem.getProductIdBySku("unknown"));
    }
}
