/*
 * Defines the fixed in-app product catalogue as an enum. Each entry carries a purchase type, a
 * store product id, a display title and description, a price string and a SKU. Two linear lookups
 * go with it: one resolves an entry from a pay id, the other maps a SKU back to its product id.
 * Both scan values() in declaration order and stop at the first match.
 */
package com.common.ad.googlepay;

public class PayConstant {

    public enum PayItem {

        /**
         * In every entry payId equals sku and title equals des. AdMove is the only entry with type
         * 2; all others use 1. Prices are plain strings such as "0.99", not numeric values.
         */
        now300(1,"com.word.blocks.puzzle.game.coins660","新手特惠","新手特惠","0.99","com.word.blocks.puzzle.game.coins660"),
        now600(1,"com.word.blocks.puzzle.game.coins1440","双倍金币","双倍金币","0.99","com.word.blocks.puzzle.game.coins1440"),
        savingpot(1,"com.word.blocks.puzzle.game.bank","储蓄罐","储蓄罐","1.99","com.word.blocks.puzzle.game.bank"),
        AdMove(2,"com.word.blocks.puzzle.game.removeads","去广告","去广告","2.99","com.word.blocks.puzzle.game.removeads"),
        delicatebundle(1,"com.word.blocks.puzzle.game.coins1960","精致礼包","精致礼包","2.99","com.word.blocks.puzzle.game.coins1960"),
        richbundle(1,"com.word.blocks.puzzle.game.coins3560","丰富礼包","丰富礼包","4.99","com.word.blocks.puzzle.game.coins3560"),
        hugebundle(1,"com.word.blocks.puzzle.game.coins7160","巨大礼包","巨大礼包","8.99","com.word.blocks.puzzle.game.coins7160"),
        superbundle(1,"com.word.blocks.puzzle.game.coins14360","超大礼包","超大礼包","17.99","com.word.blocks.puzzle.game.coins14360"),
        luxurybundle(1,"com.word.blocks.puzzle.game.coins28880","无限礼包","无限礼包","35.99","com.word.blocks.puzzle.game.coins28880"),
        gold720(1,"com.word.blocks.puzzle.game.coins720","720gold","720gold","0.99","com.word.blocks.puzzle.game.coins720"),
        gold1380(1,"com.word.blocks.puzzle.game.coins1380","1380gold","1380gold","1.99","com.word.blocks.puzzle.game.coins1380"),
        gold2880(1,"com.word.blocks.puzzle.game.coins2880","2880gold","2880gold","3.99","com.word.blocks.puzzle.game.coins2880"),
        gold5880(1,"com.word.blocks.puzzle.game.coins5880","5880gold","5880gold","7.99","com.word.blocks.puzzle.game.coins5880"),
        gold12880(1,"com.word.blocks.puzzle.game.coins12880","12880gold","12880gold","15.99","com.word.blocks.puzzle.game.coins12880"),
        gold25880(1,"com.word.blocks.puzzle.game.coins25880","25880gold","25880gold","29.99","com.word.blocks.puzzle.game.coins25880");


        public final int type;
        public final String payId;
        public final String title;
        public final String des;
        public final String price;
        public final String sku;
        PayItem(int type ,String payId, String title, String des, String price,String sku) {
            this.type = type;
            this.payId=payId;
            this.title = title;
            this.des = des;
            this.price = price;
            this.sku=sku;
        }
        /**
         * Returns null on no match, including a null payId, because value.payId.equals(null) is
         * false for every entry.
         */
        public static PayItem getItemByPayId(String payId){
            for (PayItem value : PayItem.values()) {
                if (value.payId.equals(payId))return value;
            }
            return null;
        }
        /**
         * Since every sku equals its payId, a known SKU comes back unchanged:
         * "com.word.blocks.puzzle.game.bank" yields that same string. An unknown or null SKU gives
         * an empty string rather than null.
         */
        public static String getProductIdBySku(String sku){
            for (PayItem value : PayItem.values()) {
                if (value.sku.equals(sku))return value.payId;
            }
            return "";
        }
    }
}
