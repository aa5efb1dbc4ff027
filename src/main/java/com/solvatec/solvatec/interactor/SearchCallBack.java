package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.goods.Good;
import com.solvatec.solvatec.model.search.Public;

public interface SearchCallBack {
    /**
     * Adding passes the item and its list position; removal passes the item's id.
     */
    void addGoodToBasket(Good good, int position);

    void addToBasket(Public item, int position);

    void removeFromBasket(int id);
}
