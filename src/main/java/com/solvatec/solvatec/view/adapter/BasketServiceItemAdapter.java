package com.solvatec.solvatec.view.adapter;

import android.content.Context;

import com.solvatec.solvatec.model.search.Public;

import java.util.List;

/**
 * The goods of one service group in the basket: title and price of each.
 */
public class BasketServiceItemAdapter extends TitlePriceAdapter<Public> {

    public BasketServiceItemAdapter(Context context, List<Public> items) {
        super(context, items);
    }

    @Override
    String getTitle(Public item) {
        return item.getTitle();
    }

    @Override
    double getPrice(Public item) {
        return item.getPrice();
    }
}
