/* Stand-in for the banner library's holder factory (com.bigkoo.convenientbanner, not served by any registry). */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
