package com.solvatec.solvatec.view.adapter;

import android.content.Context;

import com.solvatec.solvatec.model.inprogressorder.Good;

import java.util.ArrayList;

/**
 * The goods of the services of an order: name and price of each.
 */
public class CustomeServiceOrderAdapter extends TitlePriceAdapter<Good> {

    public CustomeServiceOrderAdapter(Context context) {
        super(context, new ArrayList<Good>());
    }

    @Override
    String getTitle(Good item) {
        return item.getName();
    }

    @Override
    double getPrice(Good item) {
        return item.getPrice();
    }
}
