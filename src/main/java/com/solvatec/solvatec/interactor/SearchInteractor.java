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
         * Searches by the car: brand and model ids, year and engine.
         */
        void getServices(String lang, int brandId, int modelId, String year, String engine);

        void getGoods(String lang, int serviceId, int carId);

        void addPublicService(int id);

        /**
         * Custom services send the requested goods as text for a car service; the position is
         * handed back on success.
         */
        void addCustomeService(int carId, String requestGoods, int position);
    }
}
