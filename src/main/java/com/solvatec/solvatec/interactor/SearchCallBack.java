package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.goods.Good;
import com.solvatec.solvatec.model.search.Public;

public interface SearchCallBack {
    /**
     * Goods carry a quantity; public services are keyed by serviceId.
     */
    void addGoodToBasket(Good good, int quantity);

    void addToBasket(Public aPublic, int serviceId);

    /**
     * Removal uses the same serviceId passed to addToBasket.
     */
    void removeFromBasket(int serviceId);
}
