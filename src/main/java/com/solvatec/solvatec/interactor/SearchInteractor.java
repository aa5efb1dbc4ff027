package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.goods.ServiceGoods;
import com.solvatec.solvatec.model.search.SearchModel;
import com.solvatec.solvatec.view.BaseView;

public interface SearchInteractor {

    interface iView extends BaseView {
        void onGetServices(SearchModel model);
    }

    /**
     * onEmptyGoods covers a load that returned no goods.
     */
    interface iGoodsView extends BaseView {
        void onEmptyGoods();

        void onGetGoods(ServiceGoods goods);

        /**
         * Passes the list position so the view can update that item.
         */
        void onAddedSuccessfully(int position);
    }

    interface iPublicView extends BaseView {
        void onAddedSuccessfully();
    }

    interface iPresenter {
        /**
         * Paged by page; search and keyword are separate filters.
         */
        void getServices(String token, int serviceId, int page, String search, String keyword);

        void getGoods(String token, int serviceId, int page);

        void addPublicService(int position);

        /**
         * Custom services add free text to a good id and quantity.
         */
        void addCustomeService(int goodId, String description, int quantity);
    }
}
