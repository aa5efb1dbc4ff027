package com.solvatec.solvatec.view.adapter;

import android.content.Context;

import com.solvatec.solvatec.model.inprogressorder.OtherServ;

import java.util.ArrayList;

/**
 * The other services of an order: title and price of each.
 */
public class InProgressOrderAdapter extends TitlePriceAdapter<OtherServ> {

    public InProgressOrderAdapter(Context context) {
        super(context, new ArrayList<OtherServ>());
    }

    @Override
    String getTitle(OtherServ item) {
        return item.getTitle();
    }

    @Override
    double getPrice(OtherServ item) {
        return item.getPrice();
    }
}
